/*
 * Builds the two click listeners of the cross-promo dialog; each logs its action through
 * MiAnalyticsTracker with value 1 and count 1, then dismisses the dialog.
 */
package ads.crosspromo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * The cross-promo dialog's buttons: each reports its click under the given label and category.
 */
public class CrossPromoClickListeners {

	public static View.OnClickListener createLaterListener(final Dialog dialog, final String label, final String category) {
		return new View.OnClickListener() {
			public void onClick(View v) {
				MiAnalyticsTracker.trackEvent(category, "click_later", label, 1L, 1);
				dialog.dismiss();
			}
		};
	}

	public static View.OnClickListener createCheckAppListener(final Activity activity, final Dialog dialog, final String label, final String category,
			final String packageId, String title, String message, String laterText, String checkAppText) {
		return new View.OnClickListener() {
			public void onClick(View v) {
				// Logging comes before the dismissal and the store launch; the view intent's
				// address is the store details prefix followed by packageId, as the dialog test
				// checks with com.example.other.
				MiAnalyticsTracker.trackEvent(category, "click_check_app", label, 1L, 1);
				dialog.dismiss();
				activity.startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("https://play.google.com/store/apps/details?id=" + packageId)));
			}
		};
	}
}
