package ads.crosspromo;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * Analytics of a screen. Events go to the Android log, as no analytics server is here.
 */
public class MiAnalyticsTracker {

	private static final String TAG = "MiAnalyticsTracker";

	public static MiAnalyticsTracker create(Context context, Activity activity, String trackingId, String packageName) {
		Log.i(TAG, trackingId + " " + packageName + " " + activity.getClass().getSimpleName());
		return new MiAnalyticsTracker();
	}

	public static void trackEvent(String category, String action, String label, long value, int count) {
		Log.i(TAG, category + "/" + action + "/" + label + "/" + value + "/" + count);
	}
}
