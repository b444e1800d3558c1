/*
 * Wraps one private preferences file in static getters and setters keyed by caller-chosen strings.
 * init must run before any of them, since each one reads the field it sets. Missing keys read as
 * false, null or 0, and each setter saves in the background with apply.
 */
package com.pelsadex.keypadlockscreen.waterdroplockscreen.piplockscreen;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static access to the one preferences file that holds the lock flag, passcode, wallpaper, mask
 * and photo path.
 */
public class SharedPreferencesUtil {

	/**
	 * Null until init runs; a later init replaces it.
	 */
	private static SharedPreferences preferences;

	public static void init(Context context) {
		preferences = context.getSharedPreferences("lockscreen", Context.MODE_PRIVATE);
	}

	public static boolean get(String key) {
		return preferences.getBoolean(key, false);
	}

	public static void setBoolean(String key, boolean value) {
		preferences.edit().putBoolean(key, value).apply();
	}

	public static String getPassword(String key) {
		return preferences.getString(key, null);
	}

	public static void setPassword(String key, String value) {
		preferences.edit().putString(key, value).apply();
	}

	public static int getMaskInt(String key) {
		return preferences.getInt(key, 0);
	}

	public static void setMaskInt(String key, int value) {
		preferences.edit().putInt(key, value).apply();
	}

	/**
	 * Reads the same int store as getMaskInt, so only the key tells the two apart.
	 */
	public static int getWallInt(String key) {
		return preferences.getInt(key, 0);
	}

	public static void setWallInt(String key, int value) {
		preferences.edit().putInt(key, value).apply();
	}

	public static String getImagePath(String key) {
		return preferences.getString(key, null);
	}

	public static void setImagePath(String key, String value) {
		preferences.edit().putString(key, value).apply();
	}
}
