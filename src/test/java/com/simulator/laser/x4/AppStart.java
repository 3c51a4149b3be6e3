/*
 * start opens the launch activity, then for each input finds the topmost window, injects the
 * event, runs the looper and follows any explicit activity that was started, so controller and
 * current always name the newest activity. An earlier activity is only paused and stopped, so its
 * window stays among the roots to the end.
 */
package com.simulator.laser.x4;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start, not a test (its name matches no Surefire include). It starts the activity that the
 * launch intent names, delivers the inputs of -Dinput ("tap:X,Y" and "back", space-separated) in
 * order, lets the main looper run in real time, prints the view tree and saves each window as
 * target/screens/window-N.png.
 * Run: mvn -q test -Dtest=AppStart -Dinput="tap:160,300 back"
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	private ActivityController<? extends Activity> controller;
	private Activity current;

	@Test
	public void start() throws Exception {
		String app = RuntimeEnvironment.getApplication().getPackageName();
		open(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(app));
		// With no -Dinput the split yields one empty string, so the loop still runs once, idles
		// the looper and checks for a started activity.
		for (String input : System.getProperty("input", "").trim().split("\\s+")) {
			// The last root is the newest window, such as a dialog above the activity, so inputs
			// go there.
			View top = roots().get(roots().size() - 1);
			if (input.startsWith("tap:")) {
				String[] xy = input.substring(4).split(",");
				int[] at = new int[2];
				top.getLocationOnScreen(at);
				// Screen coordinates become window-local ones: a tap at 160,300 on a window placed
				// at 0,24 lands at 160,276.
				float x = Float.parseFloat(xy[0]) - at[0], y = Float.parseFloat(xy[1]) - at[1];
				long now = SystemClock.uptimeMillis();
				top.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
				// A down and an up 50 ms apart make a click.
				top.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
			} else if (input.equals("back")) {
				top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
				top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			} else if (!input.isEmpty()) {
				System.out.println("unknown input: " + input);
			}
			run();
			Intent started = shadowOf(current).getNextStartedActivity();
			if (started != null) {
				System.out.println("started: " + started + " " + started.getExtras());
				// A chooser carries the shared intent in EXTRA_INTENT, so its extras are printed
				// too.
				Intent shared = started.getParcelableExtra(Intent.EXTRA_INTENT);
				if (shared != null) {
					System.out.println("  sharing: " + shared.getExtras());
				}
				// Only an intent naming a component is opened; implicit ones, such as a store page
				// view, are just printed.
				if (started.getComponent() != null) {
					open(started);
				}
			}
		}
		System.out.println("activity: " + current.getClass().getName() + (current.isFinishing() ? " (finishing)" : ""));
		new File("target/screens").mkdirs();
		// windows of the activities below the current one are not shown
		int first = roots().indexOf(current.getWindow().getDecorView());
		for (int i = 0; first + i < roots().size(); i++) {
			View root = roots().get(first + i);
			print(root, "");
			// A window not yet laid out has zero size, which createBitmap rejects, so each side is
			// at least 1 pixel.
			Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			try (FileOutputStream out = new FileOutputStream("target/screens/window-" + i + ".png")) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("saved target/screens/window-" + i + ".png");
		}
	}

	private void open(Intent intent) throws Exception {
		if (controller != null) {
			controller.pause().stop();
		}
		controller = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
		current = controller.get();
		run();
	}

	private void run() throws InterruptedException {
		// Waits 1500 ms of wall time, idling the main looper every 50 ms so work posted from other
		// threads, such as timers, also gets run.
		for (long end = System.currentTimeMillis() + 1500; System.currentTimeMillis() < end; ) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private static List<View> roots() {
		WindowManagerGlobal global = WindowManagerGlobal.getInstance();
		List<View> roots = new ArrayList<View>();
		for (String name : global.getViewRootNames()) {
			roots.add(global.getRootView(name));
		}
		return roots;
	}

	private static void print(View view, String indent) {
		int[] at = new int[2];
		view.getLocationOnScreen(at);
		// Views without a positive id print no id, since a resource name is only looked up for a
		// real one.
		String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		String shown = view.getVisibility() == View.VISIBLE ? "visible" : view.getVisibility() == View.GONE ? "gone" : "invisible";
		System.out.println(indent + view.getClass().getSimpleName() + " " + id + text + " [" + at[0] + "," + at[1] + " "
				+ view.getWidth() + "x" + view.getHeight() + "] " + shown);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
