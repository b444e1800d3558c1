package com.pelsadex.keypadlockscreen.waterdroplockscreen.piplockscreen;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
	public final static boolean DEBUG = false;
}
