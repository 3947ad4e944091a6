package com.libVigame;

import android.util.Log;

import java.util.HashMap;

/**
 * Stand-in for the game's native channel values: nativeGetValue answers what a run or test put in
 * with putValue, "" for a key never put (or put as null). Each call is logged with its arguments.
 */
public class MmChnlManager {
	private static final String TAG = "MmChnlManager";
	private static final HashMap<String, String> values = new HashMap<>();

	public static void putValue(String key, String value) {
		values.put(key, value);
	}

	public static String nativeGetValue(String key) {
		String value = values.get(key);
		Log.i(TAG, "nativeGetValue " + key + " = " + value);
		return value == null ? "" : value;
	}
}
