/*
 * Runs the lock flow under Robolectric with the passcode "2580" stored before each test. It covers
 * screen broadcasts reaching the service's receiver, a boot broadcast, the lock screen's
 * wallpaper, pages, mask, clock and keypad, and unlocking by tapping keypad buttons. Keypad state
 * is read from LZSecurityFragment's static fields, so the block after a wrong code and its later
 * reset are checked directly.
 */
package com.pelsadex.keypadlockscreen.waterdroplockscreen.piplockscreen;

import static com.pelsadex.keypadlockscreen.waterdroplockscreen.piplockscreen.LZSettingActivityTest.shownResId;
import static com.pelsadex.keypadlockscreen.waterdroplockscreen.piplockscreen.WallpaperFlowTest.writePng;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class LockFlowTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void storeSettings() {
		SharedPreferencesUtil.init(app);
		SharedPreferencesUtil.setPassword("password", "2580");
	}

	/**
	 * Idles the main looper first so broadcasts and posted work have run, then returns the next
	 * started activity, or null if none.
	 */
	private Intent nextStarted() {
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void serviceTurnsScreenOffIntoLockScreenWhileRunning() {
		SharedPreferencesUtil.setBoolean("lock", true);
		ServiceController<LZServiceClass> service = Robolectric.buildService(LZServiceClass.class).create();
		// With the flag on, screen off starts the lock screen and records the screen as off.
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		assertEquals(LZMainActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertFalse(LZLockScreenReciever.wasScreenOn);

		// Screen on with the flag off starts nothing but still sets wasScreenOn, so screen state
		// is tracked whatever the flag says.
		SharedPreferencesUtil.setBoolean("lock", false);
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		assertNull(nextStarted());
		assertTrue(LZLockScreenReciever.wasScreenOn);

		// Once the service is destroyed its receiver is gone, so screen off starts nothing even
		// with the flag on.
		service.destroy();
		SharedPreferencesUtil.setBoolean("lock", true);
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		assertNull(nextStarted());
	}

	@Test
	public void bootCompletedStartsServiceAndLockScreen() {
		SharedPreferencesUtil.setBoolean("lock", true);
		// A boot broadcast alone, without the service created, starts both the lock screen and the
		// service.
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		assertEquals(LZMainActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertEquals(LZServiceClass.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void lockScreenShowsWallpaperSlidePageAndKeypad() throws Exception {
		// Wall 3, mask 2 and a 30 x 30 photo path give each indexed resource something to check.
		File photo = writePng(new File(app.getFilesDir(), "photo.png"), 30, 30);
		SharedPreferencesUtil.setWallInt("wall", 3);
		SharedPreferencesUtil.setMaskInt("mask", 2);
		SharedPreferencesUtil.setImagePath("path", photo.getPath());

		ActivityController<LZMainActivity> controller = Robolectric.buildActivity(LZMainActivity.class).setup();
		LZMainActivity activity = controller.get();
		// Index 3 shows wall04 and mask 2 shows over_3: stored indexes are zero-based while the
		// resource names count from 1.
		assertEquals(R.drawable.wall04, shownResId((ImageView) activity.findViewById(R.id.fullimage)));
		ViewPager pager = activity.findViewById(R.id.pager);
		assertEquals(2, pager.getAdapter().getCount());
		// Page 0 is the slide page and page 1 the keypad.
		assertTrue(pager.getAdapter().instantiateItem(pager, 0) instanceof LZSlidFragment);
		assertTrue(pager.getAdapter().instantiateItem(pager, 1) instanceof LZSecurityFragment);

		assertEquals(R.drawable.over_3, shownResId((ImageView) activity.findViewById(R.id.frame)));
		assertNotNull(((ImageView) activity.findViewById(R.id.maskeimage)).getDrawable());
		TextView time = activity.findViewById(R.id.current_time);
		// The clock reads two digits, a colon and two digits.
		assertTrue(time.getText().toString().matches("\\d\\d:\\d\\d"));
		assertNotNull(activity.findViewById(R.id.button0));

		// After destroy the clock is blanked and two seconds pass; staying blank shows that its
		// updates stop with the activity.
		controller.pause().stop().destroy();
		time.setText("");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals("", time.getText().toString());
	}

	/**
	 * Finds each digit's button by the resource name "button" plus the digit and clicks them in
	 * order.
	 */
	private static void tap(LZMainActivity activity, String code) {
		for (char digit : code.toCharArray()) {
			activity.findViewById(activity.getResources().getIdentifier("button" + digit, "id", activity.getPackageName()))
					.performClick();
		}
	}

	@Test
	public void rightCodeUnlocks() {
		LZMainActivity activity = Robolectric.setupActivity(LZMainActivity.class);
		// Three right digits leave the screen open; the fourth completes "2580" and finishes the
		// activity.
		tap(activity, "258");
		assertFalse(activity.isFinishing());
		tap(activity, "0");
		assertTrue(activity.isFinishing());
	}

	@Test
	public void wrongCodeBlocksKeypadUntilLockKeypadOperationResetsIt() throws Exception {
		LZMainActivity activity = Robolectric.setupActivity(LZMainActivity.class);
		ImageView dots = activity.findViewById(R.id.dot_image);
		// Four wrong digits show the wrong image on the dots, animate them, vibrate and disable
		// the keypad.
		tap(activity, "1234");
		assertEquals(R.drawable.wrong, shownResId(dots));
		assertNotNull(dots.getAnimation());
		assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
		assertTrue(LZSecurityFragment.keypad_disabled);
		// A tap while disabled is ignored, so the entry stays "1234".
		tap(activity, "2");
		assertEquals("1234", LZSecurityFragment.user_password_entered);

		// Waits in real time, in 50 ms steps for up to about 5 seconds, idling the main looper
		// after each step, until the keypad is enabled again.
		for (int i = 0; i < 100 && LZSecurityFragment.keypad_disabled; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertFalse(LZSecurityFragment.keypad_disabled);
		// The reset clears the entry and counter and returns the dots to their first image, after
		// which the right code unlocks.
		assertEquals("", LZSecurityFragment.user_password_entered);
		assertEquals(0, LZSecurityFragment.counter);
		assertEquals(R.drawable.one, shownResId(dots));
		tap(activity, "2580");
		assertTrue(activity.isFinishing());
	}
}
