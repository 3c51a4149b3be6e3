// Stand-in for the ad service, which is not here: it loads no ad, so no interstitial or exit ad
// is ever ready.
package ads.manager;

import android.app.Activity;
import android.util.Log;

import elvelio.common.config.AppConfig;

public class AdManager {

	private static final String TAG = "AdManager";

	public static void initialize(Activity activity, AppConfig config) {
		Log.i(TAG, "initialize " + activity.getClass().getSimpleName());
	}

	public static void prepare(Activity activity) {
		Log.i(TAG, "prepare " + activity.getClass().getSimpleName());
	}

	public static void onResume(Activity activity) {
		Log.i(TAG, "resume " + activity.getClass().getSimpleName());
	}

	public static void onPause(Activity activity) {
		Log.i(TAG, "pause " + activity.getClass().getSimpleName());
	}

	public static boolean showInterstitial(Activity activity, Runnable onClosed) {
		return false;
	}

	public static boolean showExitAd(Activity activity) {
		return false;
	}
}
