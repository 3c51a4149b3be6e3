/*
 * Main-menu screen built on aaasokdfab. initViews scales and loads the background, then builds the
 * three rows of buttons and the store and info icons. Each row keeps two copies of its button, one
 * visible and one gone, so that blinkButtons can swap them on each call. Buttons open other
 * activities or the info dialog, and back press tries an interstitial, then an exit ad, before
 * falling back to an exit dialog. Static helpers keep the coin balance and best levels in default
 * shared preferences, which are shared across instances; loadCoins needs s_Prefs set first, so
 * initViews assigns it just before calling it.
 */
package elvelio.a.l.l;

import ads.manager.AdManager;

import elvelio.a.b.aaasokdfspl;
import elvelio.a.l.AdsHelper;
import elvelio.a.l.aaasokdfab;
import elvelio.a.l.aaasokdfajl;
import elvelio.a.l.aaasokdfat;
import ads.crosspromo.BitmapRecycler;
import ads.crosspromo.EventTracker;
import ads.crosspromo.ImageLoader;
import ads.crosspromo.MiAnalyticsTracker;
import ads.crosspromo.SessionStats;
import elvelio.mi.a.miapa;

import com.simulator.laser.x4.R;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class aaasokdfamp extends aaasokdfab {

    /**
     * Checked in onActivityResult, where a result with this code and RESULT_OK closes the menu.
     */
    private static final int PURCHASE_REQUEST_CODE = 89547774;
    /**
     * Static, so the session counters reset and MM_INI is logged only on the first initViews in
     * the process, not each time the menu is recreated.
     */
    private static boolean s_FirstPass = true;
    private static boolean s_FirstResume = true;

    private int iconHeight;
    private int iconWidth;
    private int buttonWidth;
    private int buttonHeight;

    private int row1Y;
    private int row2Y;
    private int row3Y;
    private int row1X;
    private int row2X;
    private int row3X;
    private int marginX;
    private int marginY;

    private LinearLayout mainLayout;
    private RelativeLayout storeLayout;
    private LinearLayout row1Layout;
    private LinearLayout row2Layout;
    private LinearLayout row3Layout;
    private ImageView storeImage;
    private ImageView infoImage;

    /**
     * Shared by the static coin and level helpers; set by initViews and onResume, and lazily by
     * the save methods, so those methods also work before any menu instance exists.
     */
    private static SharedPreferences s_Prefs;

    /**
     * Reward for a new best ball level; a new best arcade level pays double, 30 coins with this
     * value.
     */
    public static int coinReward = 15;
    private static String s_BestBallLevelKey = "max_nivel_bolas";
    private static String s_BestArcadeLevelKey = "max_nivel_arcade";
    public static String coinsKey = "monedas";
    /**
     * In-memory balance, read from prefs by loadCoins and written back by saveCoins after every
     * addCoins.
     */
    private static int s_Coins = 0;

    private BitmapDrawable[] row1_Drawables = new BitmapDrawable[2];
    private BitmapDrawable[] row2_Drawables = new BitmapDrawable[2];
    private BitmapDrawable[] store_Drawables = new BitmapDrawable[2];
    private BitmapDrawable[] spare_A_Drawables = new BitmapDrawable[2];
    private BitmapDrawable[] spare_B_Drawables = new BitmapDrawable[2];
    private BitmapDrawable[] row3_Drawables = new BitmapDrawable[2];
    private BitmapDrawable[] info_Drawables = new BitmapDrawable[2];

    /**
     * Two copies per row: index 0 starts GONE and index 1 VISIBLE, so toggling both in
     * blinkButtons keeps one of the pair on screen and swaps which one.
     */
    private ImageView[] row1_buttons = new ImageView[2];
    private ImageView[] row2_buttons = new ImageView[2];
    private ImageView[] store_buttons = new ImageView[2];
    private ImageView[] spare_A_buttons = new ImageView[2];
    private ImageView[] spare_B_buttons = new ImageView[2];
    private ImageView[] row3_buttons = new ImageView[2];
    private ImageView[] info_buttons = new ImageView[2];

    /**
     * Built in initViews; any touch or key on it dismisses it.
     */
    private Dialog infoDialog = null;
    private int spareCounter = 0;
    /**
     * Cleared when back shows an interstitial or tries an exit ad; set again only when no exit ad
     * could be shown and the exit dialog appears instead.
     */
    private boolean backButtonEnabled = true;

    @Override
    protected int getMenuId() {
        return 1;
    }

    @Override
    protected void initViews() {
        if (s_FirstPass) {
            s_FirstPass = false;
            aaasokdfas.levelsThisSession = 0;
            aaasokdfas.gamesThisSession = 0;
            aaasokdfas.adsThisSession = 0;

            EventTracker.logEvent(this, "MM_INI");
            // The second field is the count SessionStats holds under coinsKey, sent as text.
            MiAnalyticsTracker.trackEvent("session", "" + SessionStats.getCount(coinsKey), "", 1L, 1);
        }

        this.mainLayout = findViewById(R.id.mp_ll_main);
        this.storeLayout = findViewById(R.id.mp_ll_store);

        // miniAdsLayout and bannerLayout are inherited fields assigned here; hasBanner returns
        // true for this screen.
        this.miniAdsLayout = findViewById(R.id.mp_ll_miniads);
        this.row1Layout = findViewById(R.id.mp_ll_buttons_1);
        this.row2Layout = findViewById(R.id.mp_ll_buttons_2);
        this.row3Layout = findViewById(R.id.mp_ll_buttons_3);
        this.bannerLayout = findViewById(R.id.mp_ll_banner);

        this.storeImage = findViewById(R.id.mp_iv_store);
        this.infoImage = findViewById(R.id.mp_iv_info);

        AdsHelper.init(this);

        // Must precede loadCoins, which reads s_Prefs without a null check.
        aaasokdfamp.s_Prefs = PreferenceManager.getDefaultSharedPreferences(this);
        aaasokdfamp.loadCoins();

        // Fondo del menú principal
        int wi = 1024;
        int hi = 1980;
        
        // Keeps the 1024:1980 ratio in 32-pixel width steps: shrink while both sides exceed the
        // screen, then grow until both cover it. For a 720x1280 screen, shrinking stops at
        // 704x1361, and growing gives 736x1423 with 1423 >= 1280.
        while ((wi > screenWidth) && (hi > screenHeight)) {
        	wi = wi - 32;
        	hi = wi*1980/1024;
        }
        while ((wi < screenWidth) || (hi < screenHeight)) {
        	wi = wi + 32;
        	hi = wi*1980/1024;
        }
        // Decoded at half the computed size, 368x711 in the 720x1280 example, and kept in
        // loadedDrawables with the other images.
        BitmapDrawable bgDrawable = new BitmapDrawable(resources, ImageLoader.loadBitmap(resources, "x4/tobds/ilabhxkrby", wi/2, hi/2));
        loadedDrawables.add(bgDrawable);
        mainLayout.setBackgroundDrawable(bgDrawable);

        // Any touch dismisses the dialog, and returning false leaves the event unconsumed.
        infoDialog = new Dialog(aaasokdfamp.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {
                aaasokdfamp.this.infoDialog.dismiss();
                return false;
            }
        };
        infoDialog.setContentView(R.layout.dialog_info);
        // Any key, back included, dismisses the dialog and is consumed.
        infoDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                dialog.dismiss();
                return true;
            }
        });

        this.marginX = screenWidth * 2 / 100;
        this.marginY = screenWidth * 2 / 100;

        // Square icons one eleventh of screen height; buttons 19% of height with width kept at the
        // 518:244 ratio. On a 1280-high screen: icons 116, buttons 243 high and 243*518/244 = 515
        // wide.
        this.iconWidth = screenHeight / 11;
        this.iconHeight = screenHeight / 11;
        this.buttonHeight = screenHeight * 19 / 100;
        this.buttonWidth = this.buttonHeight * 518 / 244;

        String imagePath;

        // Two passes build the copies; both indices load the same image path, so the two copies of
        // a button look the same.
        for (int idx = 0; idx < 2; idx++) {
            // Instanciar dibujables
            imagePath = idx == 0 ? "x4/mdtstj/sjhamvyeev" : idx == 1 ? "x4/mdtstj/sjhamvyeev" : "";
            row1_Drawables[idx] = new BitmapDrawable(resources, ImageLoader.loadBitmap(resources, imagePath, this.buttonWidth, this.buttonHeight));
            loadedDrawables.add(row1_Drawables[idx]);

            // Primera fila de botones
            row1_buttons[idx] = createButton(row1X, row1Y, buttonWidth, buttonHeight, row1_Drawables[idx], null);
            // Index 0 starts hidden and index 1 shown, the starting state that blinkButtons
            // toggles.
            row1_buttons[idx].setVisibility(idx == 0 ? View.GONE : View.VISIBLE);
            row1_buttons[idx].setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    aaasokdfamp.this.openLevels();
                }
            });
            row1_buttons[idx].setVisibility(idx == 0 ? View.GONE : View.VISIBLE);
            // Added with explicit width and height so the row lays the button out at the computed
            // size.
            row1Layout.addView(row1_buttons[idx], buttonWidth, buttonHeight);

            // Instanciar dibujables
            imagePath = idx == 0 ? "x4/feksqncwsb/pjxphqy" : idx == 1 ? "x4/feksqncwsb/pjxphqy" : imagePath;
            row2_Drawables[idx] = new BitmapDrawable(resources, ImageLoader.loadBitmap(resources, imagePath, this.buttonWidth, this.buttonHeight));
            loadedDrawables.add(row2_Drawables[idx]);

            // Segunda fila de botones
            row2_buttons[idx] = createButton(row2X, row2Y, buttonWidth, buttonHeight, row2_Drawables[idx], null);
            row2_buttons[idx].setVisibility(idx == 0 ? View.GONE : View.VISIBLE);
            row2_buttons[idx].setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    aaasokdfamp.this.openOptions();
                }
            });
            row2_buttons[idx].setVisibility(idx == 0 ? View.GONE : View.VISIBLE);
            row2Layout.addView(row2_buttons[idx], buttonWidth, buttonHeight);

            // Instanciar dibujables
            imagePath = idx == 0 ? "x4/feksqncwsb/gdknm" : idx == 1 ? "x4/feksqncwsb/gdknm" : imagePath;
            row3_Drawables[idx] = new BitmapDrawable(resources, ImageLoader.loadBitmap(resources, imagePath, this.buttonWidth, this.buttonHeight));
            loadedDrawables.add(row3_Drawables[idx]);

            // Tercera fila de botones
            row3_buttons[idx] = createButton(row3X, row3Y, buttonWidth, buttonHeight, row3_Drawables[idx], null);
            row3_buttons[idx].setVisibility(idx == 0 ? View.GONE : View.VISIBLE);
            row3_buttons[idx].setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                	// Logs the click before the activity is opened.
                	MiAnalyticsTracker.trackEvent("click_btn", "sc_main_menu", "sc_piano", 1L, 1);
                	BitmapRecycler.openActivity(aaasokdfamp.this, miapa.class);
                }
            });
            row3_buttons[idx].setVisibility(idx == 0 ? View.GONE : View.VISIBLE);
            row3Layout.addView(row3_buttons[idx], buttonWidth, buttonHeight);

            // Instanciar dibujables
            imagePath = idx == 0 ? "x4/feksqncwsb/lvpkxn" : idx == 1 ? "x4/feksqncwsb/lvpkxn" : imagePath;
            store_Drawables[idx] = new BitmapDrawable(resources, ImageLoader.loadBitmap(resources, imagePath, iconWidth, iconHeight));
            loadedDrawables.add(store_Drawables[idx]);

            //Botón tienda
            this.store_buttons[idx] = findViewById(R.id.mp_iv_store);
            // Size goes through the existing layout params, which the next layout pass applies.
            this.store_buttons[idx].getLayoutParams().width = iconWidth;
            this.store_buttons[idx].getLayoutParams().height = iconHeight;
            this.store_buttons[idx].setImageDrawable(store_Drawables[idx]);
            this.store_buttons[idx].setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    aaasokdfamp.this.openStore();
                }
            });

            // Instanciar dibujables
            imagePath = idx == 0 ? "x4/rbedaips/fxrf" : idx == 1 ? "x4/rbedaips/fxrf" : imagePath;
            info_Drawables[idx] = new BitmapDrawable(resources, ImageLoader.loadBitmap(resources, imagePath, iconWidth, iconHeight));
            loadedDrawables.add(info_Drawables[idx]);

            //Botón info
            this.info_buttons[idx] = findViewById(R.id.mp_iv_info);
            this.info_buttons[idx].getLayoutParams().width = iconWidth;
            this.info_buttons[idx].getLayoutParams().height = iconHeight;
            this.info_buttons[idx].setImageDrawable(info_Drawables[idx]);
            this.info_buttons[idx].setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    MiAnalyticsTracker.trackEvent("click_btn", "sc_main_menu", "info", 1L, 1);
                    aaasokdfamp.this.showInfoDialog();
                }
            });
        }

        // timer
        this.timerInterval = 600;
    }

    private void showInfoDialog() {
        infoDialog.show();
    }

    private void openStore() {
        BitmapRecycler.openActivity(this, aaasokdfat.class);
    }

    private void openLevels() {
        BitmapRecycler.openActivity(this, aaasokdfajl.class);
    }

    private void openOptions() {
        // Uses startActivity directly, unlike the other buttons, which go through
        // BitmapRecycler.openActivity.
        startActivity(new Intent(this.getApplicationContext(), aaasokdfspl.class));
    }

    @Override
    protected boolean hasBanner() {
        return true;
    }

    @Override
    protected void blinkButtons(float step) {

        // Visibility changes are posted to the UI thread, since Android views must be changed only
        // there.
        runOnUiThread(new Runnable() {
            public void run() {
                for (int idx = 0; idx < 2; idx++) {
                    // Flips each copy between GONE and VISIBLE; info buttons are not toggled and
                    // stay visible.
                    row1_buttons[idx].setVisibility(row1_buttons[idx].getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                    row2_buttons[idx].setVisibility(row2_buttons[idx].getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                    store_buttons[idx].setVisibility(store_buttons[idx].getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                    row3_buttons[idx].setVisibility(row3_buttons[idx].getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Logged on every back press, before either branch runs.
        MiAnalyticsTracker.trackEvent("click_back_finish", "sc_main_menu", "sc_main_menu", 1L, 1);
        
        // An interstitial is tried only while backButtonEnabled is set; after that, each back
        // press goes to the exit-ad branch.
        if (backButtonEnabled && AdManager.showInterstitial(this, null)) {
            backButtonEnabled = false;
        } else {
            backButtonEnabled = false;
            
            // If no exit ad is shown, back is re-enabled and the exit dialog is shown instead.
            if (!AdManager.showExitAd(this)) {
				backButtonEnabled = true;
				showExitDialog();
			}
        }
    }

	private void showExitDialog() {
        String message = this.getResources().getString(R.string.asokdf_sure_exit);
        String okBtn = this.getResources().getString(R.string.asokdf_dialogYes);
        String cancelBtn = this.getResources().getString(R.string.asokdf_dialogNo);
        String shareBtn = this.getResources().getString(R.string.asokdf_share_app);
        // The title comes from the app_name string of the zlibutil module's resources, not this
        // app's R.
        AlertDialog exitDialog = buildExitDialog(this.getResources().getString(miutil.util.zlibutil.R.string.app_name), message, okBtn, cancelBtn, shareBtn);
        exitDialog.show();
        // Incremented before tracking, so the logged count includes this impression.
        SessionStats.increment(this, "IMPRES_END_THIS_SS");
        MiAnalyticsTracker.trackEvent("dialog_end", "" + SessionStats.getCount("IMPRES_END_THIS_SS"), "impression", 1L, 1);
    }

    /**
     * Exit, share and cancel buttons each log a dialog_end event with the current impression count
     * before acting.
     */
    private AlertDialog buildExitDialog(String title, String message, String okBtn, String cancelBtn, String shareBtn) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(okBtn,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    	MiAnalyticsTracker.trackEvent("dialog_end", "" + SessionStats.getCount("IMPRES_END_THIS_SS"), "click_end", 1L, 1);
                        // Ends only this activity.
                        aaasokdfamp.this.finish();
                    }
                });
        builder.setNeutralButton(shareBtn, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            	MiAnalyticsTracker.trackEvent("dialog_end", "" + SessionStats.getCount("IMPRES_END_THIS_SS"), "click_share", 1L, 1);
                // Shares the share text followed by a store link built from this app's package
                // name.
                BitmapRecycler.share(aaasokdfamp.this, aaasokdfamp.this.getString(R.string.asokdf_share_app), aaasokdfamp.this.getString(R.string.asokdf_subject_share_text),
                        aaasokdfamp.this.getString(R.string.asokdf_share_text) + "\n\nhttps://play.google.com/store/apps/details?id=" + aaasokdfamp.this.getPackageName());
            }
        });
        builder.setNegativeButton(cancelBtn,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    	MiAnalyticsTracker.trackEvent("dialog_end", "" + SessionStats.getCount("IMPRES_END_THIS_SS"), "click_close", 1L, 1);
                        dialog.dismiss();
                    }
                });
        return builder.create();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the purchase request code with RESULT_OK finishes the menu; other results are
        // ignored.
        if (requestCode == PURCHASE_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                finish();
            }
        }
    }

    /**
     * Only a strictly higher level is stored and rewarded. With a stored best of 4, level 5 saves
     * 5 and adds 15 coins, while level 4 again changes nothing; commit writes synchronously.
     */
    public static void saveBestBallLevel(Activity activity, int level) {
        if (s_Prefs == null) {
            s_Prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        }

        if (level > s_Prefs.getInt(s_BestBallLevelKey, 0)) {
            s_Prefs.edit().putInt(s_BestBallLevelKey, level).commit();
            aaasokdfamp.addCoins(activity, coinReward);
        }
    }

    /**
     * Same rule as the ball level, kept under its own key and paying coinReward * 2.
     */
    public static void saveBestArcadeLevel(Activity activity, int level) {
        if (s_Prefs == null) {
            s_Prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        }

        if (level > s_Prefs.getInt(s_BestArcadeLevelKey, 0)) {
            s_Prefs.edit().putInt(s_BestArcadeLevelKey, level).commit();
            aaasokdfamp.addCoins(activity, coinReward * 2);
        }
    }

    /**
     * Needs s_Prefs set first; a missing key yields 0.
     */
    public static void loadCoins() {
        s_Coins = s_Prefs.getInt(coinsKey, 0);
    }

    /**
     * Without prefs nothing is written, and the balance stays only in memory.
     */
    public static void saveCoins() {
        if (s_Prefs != null) {
            s_Prefs.edit().putInt(coinsKey, s_Coins).commit();
        }
    }

    /**
     * aaasokdfajl.onCoinsChanged gets the old and new balance before s_Coins changes. The amount
     * is not range-checked, so a negative value lowers the balance. Returns the new total after
     * saving and adding the amount to N_COINS_SESSION.
     */
    public static int addCoins(Activity activity, int coinsToAdd) {
        aaasokdfajl.onCoinsChanged(activity, s_Coins, s_Coins + coinsToAdd);
        s_Coins += coinsToAdd;
        saveCoins();

        SessionStats.add("N_COINS_SESSION", coinsToAdd);

        return s_Coins;
    }

    public static int getCoins() {
        return s_Coins;
    }

    @Override
    public void onStateChanged(int state, int code) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reassigns the shared prefs on each resume, so the static helpers have them even if the
        // menu was rebuilt.
        aaasokdfamp.s_Prefs = PreferenceManager.getDefaultSharedPreferences(this);

        if (aaasokdfamp.s_FirstResume) {
            aaasokdfamp.s_FirstResume = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
