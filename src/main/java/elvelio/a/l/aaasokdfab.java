/*
 * Base activity of the menus: onCreate sets the menu layout and then calls initViews, and while
 * resumed a timer calls blinkButtons every timerInterval ms with the step in seconds, so 500 ms
 * gives 0.5.
 */
package elvelio.a.l;

import elvelio.mi.a.miab;

import com.simulator.laser.x4.R;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Base of the menus: sets the menu layout, lets the subclass build its views and blinks its
 * buttons every timerInterval ms while the menu is showing.
 */
public abstract class aaasokdfab extends miab {

	protected LinearLayout miniAdsLayout;
	protected LinearLayout bannerLayout;
	protected int timerInterval;
	private Timer timer;

	protected abstract int getMenuId();

	protected abstract void initViews();

	protected abstract boolean hasBanner();

	protected abstract void blinkButtons(float step);

	public abstract void onStateChanged(int state, int code);

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.main_menu);
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A cancelled Timer cannot be scheduled again, so each resume makes a new one;
		// timerInterval must be positive by now, or scheduling throws.
		timer = new Timer();
		timer.scheduleAtFixedRate(new TimerTask() {
			public void run() {
				// Runs on the timer's own thread, not the main thread.
				blinkButtons(timerInterval / 1000f);
			}
		}, timerInterval, timerInterval);
	}

	@Override
	protected void onPause() {
		super.onPause();
		timer.cancel();
	}

	/**
	 * Places the button at absolute x, y in its parent and stretches the drawable to fill width by
	 * height.
	 */
	protected ImageView createButton(int x, int y, int width, int height, BitmapDrawable drawable, View.OnClickListener listener) {
		ImageView button = new ImageView(this);
		button.setLayoutParams(new ViewGroup.LayoutParams(width, height));
		button.setX(x);
		button.setY(y);
		button.setScaleType(ImageView.ScaleType.FIT_XY);
		button.setImageDrawable(drawable);
		button.setOnClickListener(listener);
		return button;
	}
}
