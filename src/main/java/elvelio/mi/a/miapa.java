package elvelio.mi.a;

import android.os.Bundle;

/**
 * Piano screen. Its own content is not in this project, so it shows a placeholder with its word.
 */
public class miapa extends miab {

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		showPlaceholder("Piano");
	}
}
