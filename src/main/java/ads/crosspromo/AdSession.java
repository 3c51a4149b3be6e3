package ads.crosspromo;

/**
 * Marks whether a screen with ads is in the foreground.
 */
public class AdSession {

	public static boolean active = false;

	public void start() {
		active = true;
	}

	public void stop() {
		active = false;
	}
}
