package elvelio.a.l.l;

/**
 * Counters of the current session.
 */
public class aaasokdfas {

	public static int levelsThisSession = 0;
	public static int gamesThisSession = 0;
	public static int adsThisSession = 0;
}
