/*
 * Drives LZSettingActivity under Robolectric and checks what each row leaves behind: the lock
 * toggle's image, the stored "lock" flag and the start or stop of LZServiceClass, the passcode
 * dialog's effect on the stored "password", and the more-apps row's view intent or its toast when
 * nothing can handle it.
 */
package com.pelsadex.keypadlockscreen.waterdroplockscreen.piplockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LZSettingActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Returns the drawable resource id an ImageView was given, so tests compare ids instead of
	 * pixels; the other test classes reuse it.
	 */
	static int shownResId(ImageView view) {
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void opensWithToggleFromStoredFlagAndResyncsOnResume() {
		// The flag is stored before the activity is built, so its creation reads true.
		SharedPreferencesUtil.init(app);
		SharedPreferencesUtil.setBoolean("lock", true);
		ActivityController<LZSettingActivity> controller = Robolectric.buildActivity(LZSettingActivity.class).setup();
		ImageView toggle = controller.get().findViewById(R.id.btnOnOff);
		assertEquals(R.drawable.check, shownResId(toggle));
		// Opening with the flag on also starts the lock service.
		assertEquals(LZServiceClass.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

		// Changing the flag while paused and then resuming shows that the toggle is read again on
		// resume, not only at creation.
		controller.pause();
		SharedPreferencesUtil.setBoolean("lock", false);
		controller.resume();
		assertEquals(R.drawable.uncheck, shownResId(toggle));
	}

	@Test
	public void lockRowFlipsFlagImageAndService() {
		LZSettingActivity activity = Robolectric.setupActivity(LZSettingActivity.class);
		ImageView toggle = activity.findViewById(R.id.btnOnOff);
		// Drops the start made during setup, so the next start found is the one the click caused.
		shadowOf(app).clearStartedServices();

		activity.findViewById(R.id.lockenablelay).performClick();
		assertTrue(SharedPreferencesUtil.get("lock"));
		assertEquals(R.drawable.check, shownResId(toggle));
		assertEquals(LZServiceClass.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

		// A second click reverses all three: flag false, unchecked image, service stopped.
		activity.findViewById(R.id.lockenablelay).performClick();
		assertFalse(SharedPreferencesUtil.get("lock"));
		assertEquals(R.drawable.uncheck, shownResId(toggle));
		assertEquals(LZServiceClass.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
	}

	@Test
	public void passcodeDialogStoresFourDigitsAndRefusesOthers() {
		LZSettingActivity activity = Robolectric.setupActivity(LZSettingActivity.class);
		enterPasscode(activity, "1234");
		assertEquals("1234", SharedPreferencesUtil.getPassword("password"));

		// An empty entry shows a toast and keeps the earlier passcode.
		enterPasscode(activity, "");
		assertEquals("Please Enter Passcode", ShadowToast.getTextOfLatestToast());
		assertEquals("1234", SharedPreferencesUtil.getPassword("password"));

		// Five digits also leave "1234" stored.
		enterPasscode(activity, "12345");
		assertEquals("1234", SharedPreferencesUtil.getPassword("password"));
	}

	private static void enterPasscode(LZSettingActivity activity, String passcode) {
		activity.findViewById(R.id.passwordlay).performClick();
		// The edit text is looked up inside the dialog the click just opened, not in the activity.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.edit1)).setText(passcode);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs whatever the OK button posted to the main looper before the caller checks
		// preferences or toasts.
		shadowOf(activity.getMainLooper()).idle();
	}

	@Test
	public void moreAppsOpensStoreOrToastsWhenNothingHandlesIt() {
		LZSettingActivity activity = Robolectric.setupActivity(LZSettingActivity.class);
		activity.findViewById(R.id.moreappslay).performClick();
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// The row must open a view intent for the store's developer page.
		assertEquals(Uri.parse("https://play.google.com/store/apps/developer?id=Sample-Developer"), view.getData());

		// With this on, Robolectric refuses starts that no activity resolves, so the same click
		// now takes the toast path.
		shadowOf(app).checkActivities(true);
		activity.findViewById(R.id.moreappslay).performClick();
		assertEquals("Couldn't launch the market", ShadowToast.getTextOfLatestToast());
	}
}
