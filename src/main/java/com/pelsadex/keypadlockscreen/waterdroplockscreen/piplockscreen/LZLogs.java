/*
 * Writes errors to the Android log under one fixed tag, either from a Throwable with its stack
 * trace or as plain text.
 */
package com.pelsadex.keypadlockscreen.waterdroplockscreen.piplockscreen;

import android.util.Log;

public class LZLogs {
	private static final String TAG = "ImageZoomCrop";

	public static void e(Throwable throwable) {
		Log.e(TAG, throwable.getMessage(), throwable);
	}

	public static void e(String msg) {
		Log.e(TAG, msg);
	}
}
