/*
 * Follows the wallpaper path from the settings screen: choosing a built-in wallpaper, picking a
 * photo through ImageCropActivity and carrying its square crop back, and choosing a mask on
 * SetLZMaskWallpaperActivity. Results between activities are passed by hand, feeding the crop
 * activity's result code and intent to the wallpaper screen through Robolectric's receiveResult.
 * The PNG writer here is reused by LockFlowTest.
 */
package com.pelsadex.keypadlockscreen.waterdroplockscreen.piplockscreen;

import static com.pelsadex.keypadlockscreen.waterdroplockscreen.piplockscreen.LZSettingActivityTest.shownResId;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.AdapterView;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WallpaperFlowTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Writes a blank ARGB_8888 bitmap of the given size as a PNG and returns the same file, so
	 * callers choose the proportions the crop sees.
	 */
	static File writePng(File file, int width, int height) throws Exception {
		FileOutputStream out = new FileOutputStream(file);
		Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return file;
	}

	private SetLZWallpaperActivity openWallpaperScreen() {
		LZSettingActivity settings = Robolectric.setupActivity(LZSettingActivity.class);
		settings.findViewById(R.id.setwallpaperlay).performClick();
		// Builds the wallpaper screen from the intent the settings row started, so it receives the
		// same extras.
		SetLZWallpaperActivity activity = Robolectric
				.buildActivity(SetLZWallpaperActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
		// Opening the screen asks for a permission with request code 1234.
		assertEquals(1234, shadowOf(activity).getLastRequestedPermission().requestCode);
		// Consumes the start recorded while opening, so later checks see only starts caused by the
		// test.
		shadowOf(activity).getNextStartedActivity();
		return activity;
	}

	private static void tapItem(Activity activity, int position) {
		AdapterView<?> list = activity.findViewById(R.id.hlvCustomListWithDividerAndFadingEdge);
		// Clicks the item at position with no view and with the position as its id too.
		list.performItemClick(null, position, position);
	}

	@Test
	public void wallpaperTapShowsAndStoresIt() {
		SetLZWallpaperActivity activity = openWallpaperScreen();
		// Position 4 shows wall05 and stores 4, so the stored index is the zero-based position.
		tapItem(activity, 4);
		assertEquals(R.drawable.wall05, shownResId((ImageView) activity.findViewById(R.id.fullimage)));
		assertEquals(4, SharedPreferencesUtil.getWallInt("wall"));
	}

	/** Starts the crop screen from the wallpaper screen's done button and answers its image pick. */
	private ImageCropActivity pickImage(SetLZWallpaperActivity wallpaper, int resultCode, Uri image) {
		wallpaper.findViewById(R.id.done).performClick();
		Intent crop = shadowOf(wallpaper).getNextStartedActivity();
		assertEquals("action-gallery", crop.getStringExtra("ACTION"));
		ImageCropActivity activity = Robolectric.buildActivity(ImageCropActivity.class, crop).setup().get();
		Intent pick = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals("image/*", pick.getType());
		// Answers the gallery request with the given code and an intent whose data is the image; a
		// null image gives an intent with no data.
		shadowOf(activity).receiveResult(pick, resultCode, new Intent().setData(image));
		return activity;
	}

	private static void returnResult(SetLZWallpaperActivity wallpaper, ImageCropActivity crop) {
		assertTrue(crop.isFinishing());
		// Replays the crop's finish into the wallpaper screen, with the crop's starting intent as
		// the request it answers.
		shadowOf(wallpaper).receiveResult(crop.getIntent(), shadowOf(crop).getResultCode(),
				shadowOf(crop).getResultIntent());
	}

	@Test
	public void pickedPhotoComesBackCroppedSquareAndOpensMaskScreen() throws Exception {
		// 60 x 40 forces the crop to cut a 40 x 40 square from the middle, checked on the saved
		// file below.
		File picked = writePng(new File(app.getCacheDir(), "picked.png"), 60, 40);
		SetLZWallpaperActivity wallpaper = openWallpaperScreen();
		ImageCropActivity crop = pickImage(wallpaper, Activity.RESULT_OK, Uri.fromFile(picked));
		assertNotNull(((ImageView) crop.findViewById(R.id.crop_image)).getDrawable());
		crop.findViewById(R.id.done).performClick();

		assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
		String path = shadowOf(crop).getResultIntent().getStringExtra("image-path");
		assertEquals(new File(app.getFilesDir(), SetLZWallpaperActivity.TEMP_PHOTO_FILE_NAME).getPath(), path);
		Bitmap saved = BitmapFactory.decodeFile(path);
		assertEquals(40, saved.getWidth());
		assertEquals(40, saved.getHeight());

		returnResult(wallpaper, crop);
		// The wallpaper screen stores the crop path under "path" and opens the mask screen with
		// the same path.
		assertEquals(path, SharedPreferencesUtil.getImagePath("path"));
		Intent mask = shadowOf(wallpaper).getNextStartedActivity();
		assertEquals(SetLZMaskWallpaperActivity.class.getName(), mask.getComponent().getClassName());
		assertEquals(path, mask.getStringExtra("path"));
	}

	@Test
	public void cancelledPickChangesNothingAndUnreadableImageToastsError() {
		SetLZWallpaperActivity wallpaper = openWallpaperScreen();
		ImageCropActivity crop = pickImage(wallpaper, Activity.RESULT_CANCELED, null);
		// A cancelled pick cancels the crop; the wallpaper screen then starts nothing and shows no
		// toast.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).getResultCode());
		returnResult(wallpaper, crop);
		assertNull(shadowOf(wallpaper).getNextStartedActivity());
		assertNull(ShadowToast.getLatestToast());

		// A file that does not exist gives no bitmap, so the crop returns an error message, which
		// the wallpaper screen shows as a toast without storing a path.
		crop = pickImage(wallpaper, Activity.RESULT_OK, Uri.fromFile(new File(app.getCacheDir(), "missing.png")));
		String error = shadowOf(crop).getResultIntent().getStringExtra("error_msg");
		assertNotNull(error);
		returnResult(wallpaper, crop);
		assertEquals(error, ShadowToast.getTextOfLatestToast());
		assertNull(SharedPreferencesUtil.getImagePath("path"));
	}

	@Test
	public void maskTapStoresItAndDoneOpensSettings() {
		SharedPreferencesUtil.init(app);
		// Wall 5 is stored before the mask screen opens, so its background is wall06.
		SharedPreferencesUtil.setWallInt("wall", 5);
		SetLZMaskWallpaperActivity activity = Robolectric.setupActivity(SetLZMaskWallpaperActivity.class);
		assertEquals(R.drawable.wall06, shownResId((ImageView) activity.findViewById(R.id.fullimage)));
		// Tapping position 3 stores mask 3 and frames the image with over_4.
		tapItem(activity, 3);
		assertEquals(3, SharedPreferencesUtil.getMaskInt("mask"));
		assertEquals(R.drawable.over_4, shownResId((ImageView) activity.findViewById(R.id.frame)));

		// Done opens the settings screen and finishes the mask screen.
		activity.findViewById(R.id.done).performClick();
		assertEquals(LZSettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}
}
