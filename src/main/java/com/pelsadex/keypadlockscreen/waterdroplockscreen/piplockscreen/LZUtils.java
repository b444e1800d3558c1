/*
 * Holds the interstitial ad unit ID read by LZSettingActivity, and turns a file path into a file
 * Uri.
 */
package com.pelsadex.keypadlockscreen.waterdroplockscreen.piplockscreen;

import android.net.Uri;

import java.io.File;

public class LZUtils {
	public static String ADMOBINIT="ca-app-pub-0000000000000000/0000000000";
	public static Uri getImageUri(String path) {
		return Uri.fromFile(new File(path));
	}
}
