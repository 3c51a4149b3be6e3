/*
 * Shows the cross-promo dialog over a menu activity and checks its buttons: back and outside taps
 * leave it open, later closes it, check app closes it and opens the store page, and each click is
 * the newest MiAnalyticsTracker log entry.
 */
package ads.crosspromo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import com.simulator.laser.x4.R;
import elvelio.a.l.l.aaasokdfamp;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CrossPromoDialogTest {

	/**
	 * JUnit makes a new instance per test, so each test gets a fresh activity, which close tears
	 * down.
	 */
	private final ActivityController<aaasokdfamp> controller = Robolectric.buildActivity(aaasokdfamp.class).setup();
	private final Activity activity = controller.get();

	@After
	public void close() {
		controller.pause().stop().destroy();
	}

	private Dialog show() {
		Dialog dialog = CrossPromoDialog.createCrossPromoDialog(activity, android.R.style.Theme_Dialog,
				"sc_main_menu", "com.example.other", "Other", "Try it", "Later", "Check app");
		// Creating the dialog does not show it.
		assertFalse(dialog.isShowing());
		dialog.show();
		return dialog;
	}

	private void assertReported(String action) {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("MiAnalyticsTracker");
		// The log line is category, action, label, value and count joined by slashes; the dialog
		// reports under the label dialog_crosspi.
		assertEquals("sc_main_menu/" + action + "/dialog_crosspi/1/1", logs.get(logs.size() - 1).msg);
	}

	@Test
	public void backAndOutsideTapsDoNotCloseAndLaterDoes() {
		Dialog dialog = show();
		dialog.onBackPressed();
		assertTrue(dialog.isShowing());
		assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
		dialog.findViewById(R.id.button_later).performClick();
		assertFalse(dialog.isShowing());
		assertReported("click_later");
	}

	@Test
	public void checkAppOpensThePromotedAppsStorePage() {
		Dialog dialog = show();
		dialog.findViewById(R.id.button_check_app).performClick();
		assertFalse(dialog.isShowing());
		assertReported("click_check_app");
		Intent page = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.example.other", page.getDataString());
	}
}
