package elvelio.a.l;

import elvelio.mi.a.miab;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

/**
 * Levels screen. Its own content is not in this project, so it shows a placeholder with its word.
 */
public class aaasokdfajl extends miab {

	/**
	 * Tells the player how many coins were won.
	 */
	public static void onCoinsChanged(Activity activity, int oldCoins, int newCoins) {
		Toast.makeText(activity, "+" + (newCoins - oldCoins) + " coins", Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		showPlaceholder("Levels");
	}
}
