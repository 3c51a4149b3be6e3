package elvelio.a.b;

import elvelio.mi.a.miab;

import android.os.Bundle;

/**
 * Options screen. Its own content is not in this project, so it shows a placeholder with its word.
 */
public class aaasokdfspl extends miab {

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		showPlaceholder("Options");
	}
}
