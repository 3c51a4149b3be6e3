package ads.crosspromo;

import android.content.Context;
import android.util.Log;

/**
 * Logs the app's events to the Android log, as no event server is here.
 */
public class EventTracker {

	public static void logEvent(Context context, String event) {
		Log.i("EventTracker", context.getPackageName() + " " + event);
	}
}
