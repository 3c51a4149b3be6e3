/*
 * Reads an image from the app's assets and returns it scaled, with filtering, to the requested
 * size; an unreadable asset surfaces as an IllegalStateException naming its path.
 */
package ads.crosspromo;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class ImageLoader {

	/**
	 * Decodes the asset at assetPath, scaled to width x height.
	 */
	public static Bitmap loadBitmap(Resources resources, String assetPath, int width, int height) {
		try (InputStream in = resources.getAssets().open(assetPath)) {
			return Bitmap.createScaledBitmap(BitmapFactory.decodeStream(in), width, height, true);
		} catch (IOException e) {
			throw new IllegalStateException("asset " + assetPath, e);
		}
	}
}
