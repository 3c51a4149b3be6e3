package elvelio.a.l;

import android.view.View;

import com.google.android.gms.ads.AdSize;

/**
 * Readies a menu's ad areas. No ad service is here, so nothing is loaded into them.
 */
public class AdsHelper {

	public static void init(aaasokdfab menu) {
		if (menu.hasBanner()) {
			menu.bannerLayout.getLayoutParams().height = AdSize.SMART_BANNER.getHeightInPixels(menu);
		} else {
			menu.bannerLayout.setVisibility(View.GONE);
		}
	}
}
