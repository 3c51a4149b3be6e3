package elvelio.a.b;

import elvelio.mi.a.miab;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Options screen. Its own content is not in this project, so it shows a placeholder with its word.
 */
public class aaasokdfspl extends miab {

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		TextView word = new TextView(this);
		word.setText("Options");
		word.setTextColor(Color.WHITE);
		word.setTextSize(32);
		word.setGravity(Gravity.CENTER);
		rootLayout.addView(word, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		setContentView(rootLayout);
	}
}
