package elvelio.a.l;

import elvelio.mi.a.miab;

import android.os.Bundle;

/**
 * Store screen. Its own content is not in this project, so it shows a placeholder with its word.
 */
public class aaasokdfat extends miab {

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		showPlaceholder("Store");
	}
}
