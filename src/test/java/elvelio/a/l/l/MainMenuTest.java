/*
 * Runs the main menu activity under Robolectric and checks its sizing, button blinking, the
 * screens its buttons open, the info and exit dialogs and purchase results. Helpers find the
 * visible button of a row, open a screen and press back, and each test starts with a menu built in
 * its field.
 */
package elvelio.a.l.l;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import ads.crosspromo.AdSession;
import ads.crosspromo.SessionStats;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import com.simulator.laser.x4.R;
import elvelio.a.b.aaasokdfspl;
import elvelio.a.l.aaasokdfajl;
import elvelio.a.l.aaasokdfat;
import elvelio.mi.a.miapa;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	private final ActivityController<aaasokdfamp> controller = Robolectric.buildActivity(aaasokdfamp.class).setup();
	private final aaasokdfamp menu = controller.get();

	@After
	public void close() {
		// One test destroys the menu itself, so close only destroys a menu still alive.
		if (!menu.isDestroyed()) {
			controller.pause().stop().destroy();
		}
	}

	/**
	 * Each row holds two buttons of which exactly one is visible; blinking swaps them, so this
	 * returns whichever shows now.
	 */
	private View shownButton(int rowId) {
		ViewGroup row = menu.findViewById(rowId);
		assertEquals(2, row.getChildCount());
		assertNotEquals(row.getChildAt(0).getVisibility(), row.getChildAt(1).getVisibility());
		return row.getChildAt(0).getVisibility() == View.VISIBLE ? row.getChildAt(0) : row.getChildAt(1);
	}

	@Test
	public void menuOpensSizedAndRecyclesItsBitmapsOnDestroy() {
		int height = menu.getResources().getDisplayMetrics().heightPixels;
		for (int rowId : new int[] {R.id.mp_ll_buttons_1, R.id.mp_ll_buttons_2, R.id.mp_ll_buttons_3}) {
			View button = shownButton(rowId);
			// Integer steps in this order: at height 470, 470*19/100 is 89 and 89*518/244 is 188,
			// so each button is 188x89.
			assertEquals(height * 19 / 100 * 518 / 244, button.getLayoutParams().width);
			assertEquals(height * 19 / 100, button.getLayoutParams().height);
		}
		for (int iconId : new int[] {R.id.mp_iv_store, R.id.mp_iv_info}) {
			// At height 470, 470/11 gives 42 pixels.
			assertEquals(height / 11, menu.findViewById(iconId).getLayoutParams().width);
		}
		// 320x470 at mdpi: a 50 dp smart banner
		assertEquals(50, menu.findViewById(R.id.mp_ll_banner).getLayoutParams().height);
		// 320x470: the 32 px loops give 320x618, decoded at half size
		Bitmap background = ((BitmapDrawable) menu.findViewById(R.id.mp_ll_main).getBackground()).getBitmap();
		assertEquals(160, background.getWidth());
		assertEquals(309, background.getHeight());
		// Destroying the menu recycles the background bitmap.
		controller.pause().stop().destroy();
		assertTrue(background.isRecycled());
	}

	@Test
	public void buttonsBlinkEveryInterval() throws InterruptedException {
		int[] rows = {R.id.mp_ll_buttons_1, R.id.mp_ll_buttons_2, R.id.mp_ll_buttons_3};
		View[] before = {shownButton(rows[0]), shownButton(rows[1]), shownButton(rows[2])};
		long deadline = System.currentTimeMillis() + 3000;
		// Waits up to 3 s of wall time for the first row to swap, idling the main looper so blink
		// work posted to it runs.
		while (shownButton(rows[0]) == before[0] && System.currentTimeMillis() < deadline) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		for (int i = 0; i < 3; i++) {
			// All three rows must have swapped by then.
			assertNotSame(before[i], shownButton(rows[i]));
		}
	}

	/**
	 * Clicks the button, checks the started intent names the screen, starts that screen from it
	 * and checks its first text reads the word.
	 */
	private Activity assertOpens(View button, Class<? extends Activity> screen, String word) {
		button.performClick();
		Intent intent = shadowOf(menu).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		Activity opened = Robolectric.buildActivity(screen, intent).setup().get();
		ViewGroup root = (ViewGroup) ((ViewGroup) opened.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(word, ((TextView) root.getChildAt(0)).getText().toString());
		return opened;
	}

	@Test
	public void rowsAndStoreOpenTheirScreens() {
		assertOpens(shownButton(R.id.mp_ll_buttons_1), aaasokdfajl.class, "Levels");
		assertOpens(shownButton(R.id.mp_ll_buttons_2), aaasokdfspl.class, "Options");
		assertOpens(menu.findViewById(R.id.mp_iv_store), aaasokdfat.class, "Store");
		Activity piano = assertOpens(shownButton(R.id.mp_ll_buttons_3), miapa.class, "Piano");
		// The piano screen is full screen on opaque black.
		assertTrue((piano.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		View root = ((ViewGroup) piano.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(0xff000000, ((ColorDrawable) root.getBackground()).getColor());
		// The first analytics entry carries the tracking id resource, and the ad session is marked
		// active.
		assertTrue(ShadowLog.getLogsForTag("MiAnalyticsTracker").get(0).msg.contains(piano.getString(R.string.ga_trackingId)));
		assertTrue(AdSession.active);
	}

	@Test
	public void infoDialogClosesOnTouchOrKey() {
		// The first pass closes by a touch, the second by the back key.
		for (int closing = 0; closing < 2; closing++) {
			menu.findViewById(R.id.mp_iv_info).performClick();
			Dialog info = ShadowDialog.getLatestDialog();
			assertTrue(info.isShowing());
			if (closing == 0) {
				info.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
			} else {
				info.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			}
			assertFalse(info.isShowing());
		}
	}

	private AlertDialog pressBack() {
		// Each back press shows the exit dialog and raises IMPRES_END_THIS_SS by one.
		int shown = SessionStats.getCount("IMPRES_END_THIS_SS");
		menu.onBackPressed();
		AlertDialog exit = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(exit.isShowing());
		assertEquals(shown + 1, SessionStats.getCount("IMPRES_END_THIS_SS"));
		return exit;
	}

	@Test
	public void backShowsExitDialogWhoseYesClosesTheMenu() {
		AlertDialog exit = pressBack();
		assertEquals("Laser X4", shadowOf(exit).getTitle().toString());
		assertEquals(menu.getString(R.string.asokdf_sure_exit), shadowOf(exit).getMessage().toString());
		exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling runs whatever the click posted to the main looper before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(menu.isFinishing());
	}

	@Test
	public void exitDialogNoClosesOnlyItAndShareSharesTheStoreLink() {
		AlertDialog exit = pressBack();
		exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(exit.isShowing());
		assertFalse(menu.isFinishing());
		// A fresh back press gives a new dialog whose neutral button shares.
		pressBack().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent chooser = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
		// The shared text is the share string, a blank line, then the store link for the app's own
		// package.
		assertEquals(menu.getString(R.string.asokdf_share_text)
				+ "\n\nhttps://play.google.com/store/apps/details?id=com.simulator.laser.x4", text);
	}

	@Test
	public void onlyAnAcceptedPurchaseClosesTheMenu() {
		// A cancelled result with that request code and an accepted one with another code leave
		// the menu open; only an accepted result with that code finishes it.
		menu.onActivityResult(89547774, Activity.RESULT_CANCELED, null);
		menu.onActivityResult(1, Activity.RESULT_OK, null);
		assertFalse(menu.isFinishing());
		menu.onActivityResult(89547774, Activity.RESULT_OK, null);
		assertTrue(menu.isFinishing());
	}
}
