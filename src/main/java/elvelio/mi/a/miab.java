/*
 * Abstract fullscreen Activity base. onCreate measures the screen, starts the ad manager, and
 * creates the ad session, preferences, analytics tracker, smart-banner height and a black root
 * layout that subclasses fill. The lifecycle methods then forward resume and pause to AdManager
 * and start or stop the session. onStart and onStop report to EasyTracker only while
 * trackingEnabled holds. onDestroy recycles the drawables gathered in loadedDrawables. Subclasses
 * must call super.onCreate before using any of these fields.
 */
package elvelio.mi.a;

import ads.manager.AdManager;

import elvelio.common.config.AppConfig;
import ads.crosspromo.MiAnalyticsTracker;
import ads.crosspromo.AdSession;
import ads.crosspromo.BitmapRecycler;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdSize;
import com.simulator.laser.x4.R;

import java.util.ArrayList;
import java.util.HashSet;

public abstract class miab extends Activity {
	
	protected MiAnalyticsTracker analyticsTracker;
	/**
	 * Read in onStart and onStop, so a subclass must clear it before onStart to skip analytics
	 * reporting.
	 */
	protected boolean trackingEnabled = true;
	protected int screenWidth;
	protected int screenHeight;
	protected Resources resources;
	protected SharedPreferences preferences;
	protected RelativeLayout rootLayout;
	/**
	 * Drawables added here are recycled in onDestroy and must not be used after that.
	 */
	protected ArrayList<BitmapDrawable> loadedDrawables = new ArrayList<BitmapDrawable>();
	
	// action names and set
	protected AdSession session = null;
	private static final String
		ACTION_NAMES[] = {"null", "compartir", "valorar", "cerrar", "intersticial", "video", "rvideo", "moreapps"};
	private static HashSet<String> actionCache = null;
	
	//smart banner height in pixels
	protected int bannerHeight;

	@Override
	protected void onCreate(Bundle bundle) {
		// Window features must be requested before content is set, and content is only set later,
		// by showPlaceholder or a subclass.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(bundle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
			WindowManager.LayoutParams.FLAG_FULLSCREEN,
			WindowManager.LayoutParams.FLAG_FULLSCREEN
		);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay()
			.getMetrics(displayMetrics);
		// Raw pixel size of the default display, for example 1080 by 1920 on such a screen.
		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;
		// AdManager is initialized with the app configuration before prepare is called on this
		// Activity.
		AdManager.initialize(this, AppConfig.get());
		AdManager.prepare(this);
		session = new AdSession();
		resources = getResources();
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		analyticsTracker = MiAnalyticsTracker.create(
			this,
			this,
			getString(R.string.ga_trackingId),
			getPackageName()
		);
		// Height in pixels of a smart banner for this device's current configuration, which
		// subclasses can use to leave room for the ad.
		bannerHeight = AdSize.SMART_BANNER.getHeightInPixels(this);
		rootLayout = new RelativeLayout(this);
		rootLayout.setBackgroundColor(Color.BLACK);
	}

	/**
	 * Shows word as the only content, for screens whose own content is not in this project.
	 */
	protected void showPlaceholder(String word) {
		TextView text = new TextView(this);
		text.setText(word);
		text.setTextColor(Color.WHITE);
		text.setTextSize(32);
		text.setGravity(Gravity.CENTER);
		// Each call adds another view to the shared root layout, then makes that layout the
		// content.
		rootLayout.addView(text, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		setContentView(rootLayout);
	}
	
	@Override
	protected void onStart() {
		super.onStart();		
		if (trackingEnabled) {
			EasyTracker.getInstance(this).activityStart(this);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		AdManager.onResume(this);
		// session is set in onCreate, so this guard only matters if a subclass cleared it.
		if (session != null) {
			session.start();
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		AdManager.onPause(this);
		if (session != null) {
			// The static flag is cleared for every instance before this session stops.
			AdSession.active = false;
			session.stop();
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		if (trackingEnabled) {
			EasyTracker.getInstance(this).activityStop(this);
		}
	}
	
	@Override
	protected void onDestroy() {
		//ensure any bitmaps in use by this Activity are recycled
		BitmapRecycler.recycle(loadedDrawables);
		super.onDestroy();
	}

}
