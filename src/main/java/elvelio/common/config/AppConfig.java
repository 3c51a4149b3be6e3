package elvelio.common.config;

/**
 * The app's settings, handed to the ad manager.
 */
public class AppConfig {

	private static final AppConfig INSTANCE = new AppConfig();

	public static AppConfig get() {
		return INSTANCE;
	}
}
