/*
 * Checks the coin rules of the main menu activity through its static methods: a new best level
 * pays and toasts, and coins are kept in preferences and in a session counter.
 */
package elvelio.a.l.l;

import static org.junit.Assert.*;

import ads.crosspromo.SessionStats;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CoinsTest {

	/**
	 * Not final, since the second test replaces it with a fresh activity, which close then
	 * destroys.
	 */
	private ActivityController<aaasokdfamp> controller = Robolectric.buildActivity(aaasokdfamp.class).setup();
	private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(controller.get());

	@After
	public void close() {
		controller.pause().stop().destroy();
	}

	@Test
	public void onlyAStrictlyHigherLevelPaysAndArcadePaysDouble() {
		int coins = aaasokdfamp.getCoins();
		aaasokdfamp.saveBestBallLevel(controller.get(), 3);
		assertEquals(coins + 15, aaasokdfamp.getCoins());
		assertEquals("+15 coins", ShadowToast.getTextOfLatestToast());
		// An equal or lower ball level pays nothing: the total stays 15 above the start.
		aaasokdfamp.saveBestBallLevel(controller.get(), 3);
		aaasokdfamp.saveBestBallLevel(controller.get(), 2);
		assertEquals(coins + 15, aaasokdfamp.getCoins());
		// Arcade level 1 pays 30 more, bringing the total to 45 above the start.
		aaasokdfamp.saveBestArcadeLevel(controller.get(), 1);
		assertEquals(coins + 45, aaasokdfamp.getCoins());
		assertEquals(3, prefs.getInt("max_nivel_bolas", 0));
		assertEquals(1, prefs.getInt("max_nivel_arcade", 0));
	}

	@Test
	public void addedCoinsAreStoredCountedAndLoadedOnANewStart() {
		int coins = aaasokdfamp.getCoins();
		int session = SessionStats.getCount("N_COINS_SESSION");
		assertEquals(coins + 7, aaasokdfamp.addCoins(controller.get(), 7));
		assertEquals("+7 coins", ShadowToast.getTextOfLatestToast());
		assertEquals(coins + 7, prefs.getInt("monedas", 0));
		assertEquals(session + 7, SessionStats.getCount("N_COINS_SESSION"));
		// The value written after destroying is what the new start loads, so getCoins reflects
		// preferences read on creation rather than the old count.
		controller.pause().stop().destroy();
		prefs.edit().putInt("monedas", 42).commit();
		controller = Robolectric.buildActivity(aaasokdfamp.class).setup();
		assertEquals(42, aaasokdfamp.getCoins());
	}
}
