/*
 * Static helpers for a screen: start another activity by its class, send plain text through the
 * system chooser, and recycle the bitmaps behind a list of drawables.
 */
package ads.crosspromo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;

import java.util.List;

/**
 * Screen helpers: opening activities, sharing, and freeing the bitmaps a screen loaded.
 */
public class BitmapRecycler {

	public static void openActivity(Activity activity, Class<? extends Activity> screen) {
		activity.startActivity(new Intent(activity, screen));
	}

	public static void share(Activity activity, String chooserTitle, String subject, String text) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		activity.startActivity(Intent.createChooser(intent, chooserTitle));
	}

	/**
	 * Recycles each bitmap, then empties the list so a second call finds nothing to recycle twice;
	 * the drawables must not be drawn afterwards.
	 */
	public static void recycle(List<BitmapDrawable> drawables) {
		for (BitmapDrawable drawable : drawables) {
			drawable.getBitmap().recycle();
		}
		drawables.clear();
	}
}
