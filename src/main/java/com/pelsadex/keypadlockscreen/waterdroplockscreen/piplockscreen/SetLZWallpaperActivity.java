/*
 * Lets the user choose a lock-screen background from twelve wallpapers, previewing it and saving
 * the chosen position under "wall". The done button goes through the pic-mode listener with
 * "Gallery", which opens ImageCropActivity for a result with action "action-gallery". On a
 * successful result, the returned image path is saved under "path" and passed to
 * SetLZMaskWallpaperActivity for masking. Storage write permission is requested at creation when
 * it is not already granted.
 */
package com.pelsadex.keypadlockscreen.waterdroplockscreen.piplockscreen;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

public class SetLZWallpaperActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener,
		PicModeSelectDialogFragment.IPicModeSelectListener {
	private ImageView done, fullimage;
	private HorizontalListView mHlvCustomListWithDividerAndFadingEdge;
	private PicModeSelectDialogFragment.IPicModeSelectListener iPicModeSelectListener;
	/**
	 * onPicModeSelected matches "Camera" case-insensitively and treats any other text as gallery.
	 */
	private String[] picMode = { "Camera", "Gallery" };

	/**
	 * images and mCustomData are parallel, twelve entries each, and the list position indexes
	 * both.
	 */
	private int[] images = { R.drawable.wall01, R.drawable.wall02, R.drawable.wall03, R.drawable.wall04, R.drawable.wall05,
			R.drawable.wall06, R.drawable.wall07, R.drawable.wall08, R.drawable.wall09, R.drawable.wall10, R.drawable.wall11,
			R.drawable.wall12 };

	private LZCustomData[] mCustomData = { new LZCustomData(R.drawable.wall01), new LZCustomData(R.drawable.wall02),
			new LZCustomData(R.drawable.wall03), new LZCustomData(R.drawable.wall04), new LZCustomData(R.drawable.wall05),
			new LZCustomData(R.drawable.wall06), new LZCustomData(R.drawable.wall07), new LZCustomData(R.drawable.wall08),
			new LZCustomData(R.drawable.wall09), new LZCustomData(R.drawable.wall10), new LZCustomData(R.drawable.wall11),
			new LZCustomData(R.drawable.wall12) };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.backgroundimage_activity);
		initialized();
		checkPermissions();
	}

	private void initialized() {
		done = (ImageView) findViewById(R.id.done);
		done.setOnClickListener(this);

		SharedPreferencesUtil.init(this);
		fullimage = (ImageView) findViewById(R.id.fullimage);
		mHlvCustomListWithDividerAndFadingEdge = (HorizontalListView) findViewById(R.id.hlvCustomListWithDividerAndFadingEdge);
		setupSimpleList();
	}

	private void setupSimpleList() {
		LZCustomArrayAdapter adapter = new LZCustomArrayAdapter(this, mCustomData);
		mHlvCustomListWithDividerAndFadingEdge.setAdapter(adapter);
		mHlvCustomListWithDividerAndFadingEdge.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Goes straight to the gallery picker
		setiPicModeSelectListener(this);
		Log.d("btnGallery", "called");
		if (iPicModeSelectListener != null) {
			iPicModeSelectListener.onPicModeSelected(picMode[1]);
		}

	}

	public void setiPicModeSelectListener(PicModeSelectDialogFragment.IPicModeSelectListener iPicModeSelectListener) {
		this.iPicModeSelectListener = iPicModeSelectListener;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		fullimage.setImageResource(images[position]);
		// Only the position is saved, and SetLZMaskWallpaperActivity resolves it against its own
		// wallpaper array in the same order.
		SharedPreferencesUtil.setWallInt("wall", position);
	}

	public static final String TAG = "ImageViewActivity";
	/**
	 * Tags the crop request so onActivityResult can tell its result apart.
	 */
	public static final int REQUEST_CODE_UPDATE_PIC = 0x1;
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";

	@SuppressLint("InlinedApi")
	private void checkPermissions() {
		String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
		if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
			// 1234 is the request code for this permission prompt.
			ActivityCompat.requestPermissions(this, new String[] { permission }, 1234);
		}
	}

	private void actionProfilePic(String action) {
		Intent intent = new Intent(this, ImageCropActivity.class);
		intent.putExtra("ACTION", action);
		startActivityForResult(intent, REQUEST_CODE_UPDATE_PIC);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent result) {
		// Results for other request codes are ignored.
		if (requestCode == REQUEST_CODE_UPDATE_PIC) {
			if (resultCode == RESULT_OK) {
				Log.d("OnResultActivity", "called");
				// The crop result's "image-path" is saved under "path" and also sent as the "path"
				// extra that SetLZMaskWallpaperActivity reads.
				String imagePath = result.getStringExtra("image-path");
				SharedPreferencesUtil.setImagePath("path", imagePath);
				Intent i = new Intent(SetLZWallpaperActivity.this, SetLZMaskWallpaperActivity.class);
				i.putExtra("path", imagePath);
				startActivity(i);
			} else if (resultCode != RESULT_CANCELED) {
				String errorMsg = result.getStringExtra("error_msg");
				Toast.makeText(this, errorMsg, Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	public void onPicModeSelected(String mode) {
		Log.d("onPicModeSelection", "called");
		// For example, "Gallery" becomes "action-gallery" and "camera" becomes "action-camera".
		String action = mode.equalsIgnoreCase("Camera") ? "action-camera"
				: "action-gallery";
		actionProfilePic(action);
	}

}
