/*
 * Launches whatever activity the package's launch intent names, with that intent, and prints its
 * title and simple class name. It then walks the window's views depth first and prints one line
 * per shown view, skipping any subtree whose root is not visible.
 */
package com.pelsadex.keypadlockscreen.waterdroplockscreen.piplockscreen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start, not a test: runs the app in Robolectric, opens what the launcher would open and
 * prints what that screen shows. Run with: mvn -B -ntp test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(screen, launch).setup().get();
		System.out.println("== " + activity.getTitle() + " (" + screen.getSimpleName() + ")");
		print(activity.getWindow().getDecorView());
	}

	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// A TextView with text prints its text; another leaf with an id prints its id's resource
		// name in brackets; groups print nothing themselves and recurse into their children in
		// order.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		} else if (view.getId() != View.NO_ID && !(view instanceof ViewGroup)) {
			System.out.println("  [" + view.getResources().getResourceEntryName(view.getId()) + "]");
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
