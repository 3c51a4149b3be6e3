/*
 * Keeps named integer counters in a static map for the life of the process; a key never added
 * reads as 0, so add(key, 5) on it stores 5.
 */
package ads.crosspromo;

import android.content.Context;

import java.util.HashMap;

/**
 * Counters kept for the running process.
 */
public class SessionStats {

	private static final HashMap<String, Integer> counts = new HashMap<String, Integer>();

	public static int getCount(String key) {
		Integer count = counts.get(key);
		return count == null ? 0 : count;
	}

	public static void increment(Context context, String key) {
		add(key, 1);
	}

	public static void add(String key, int amount) {
		counts.put(key, getCount(key) + amount);
	}
}
