/*
 * Obtains one photo, from the camera when the ACTION extra is "action-camera" and from the gallery
 * otherwise, decodes it into mBitmap and shows it. The done button cuts the largest centred square
 * from that bitmap, writes it as a JPEG over mFileTemp and finishes with that path under
 * "image-path". A cancel finishes with RESULT_CANCELED, and an unreadable or unsavable photo
 * finishes with RESULT_FIRST_USER and an "error_msg" extra.
 */
package com.pelsadex.keypadlockscreen.waterdroplockscreen.piplockscreen;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Gets a photo from the gallery or the camera, shows the centre square that is kept, and on done
 * saves that square as a JPEG and returns its path under "image-path".
 */
public class ImageCropActivity extends Activity implements View.OnClickListener {

	private static final int REQUEST_CODE_PICK_GALLERY = 0x1;
	private static final int REQUEST_CODE_TAKE_PICTURE = 0x2;

	private ImageView cropImage;
	private File mFileTemp;
	private Bitmap mBitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.imagecrop_activity);
		cropImage = (ImageView) findViewById(R.id.crop_image);
		findViewById(R.id.done).setOnClickListener(this);
		// The camera writes its photo into this file and the crop is later written over it, so
		// both steps share one file in the app's files directory.
		mFileTemp = new File(getFilesDir(), SetLZWallpaperActivity.TEMP_PHOTO_FILE_NAME);

		// A recreated activity does not launch the camera or picker a second time.
		if (savedInstanceState == null) {
			if ("action-camera".equals(getIntent().getStringExtra("ACTION"))) {
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, LZUtils.getImageUri(mFileTemp.getPath()));
				startActivityForResult(intent, REQUEST_CODE_TAKE_PICTURE);
			} else {
				Intent intent = new Intent(Intent.ACTION_PICK);
				intent.setType("image/*");
				startActivityForResult(intent, REQUEST_CODE_PICK_GALLERY);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent result) {
		if (resultCode != RESULT_OK) {
			setResult(RESULT_CANCELED);
			finish();
			return;
		}
		try {
			// Any other request code is treated as the camera, whose photo is read from the temp
			// file rather than from the result intent.
			if (requestCode == REQUEST_CODE_PICK_GALLERY) {
				InputStream in = getContentResolver().openInputStream(result.getData());
				mBitmap = BitmapFactory.decodeStream(in);
				in.close();
			} else {
				mBitmap = BitmapFactory.decodeFile(mFileTemp.getPath());
			}
		} catch (IOException e) {
			LZLogs.e(e);
		}
		// BitmapFactory returns null for data it cannot decode, and an IOException while opening
		// skips the assignment; both cases end with an error result.
		if (mBitmap == null) {
			finishWithError("Couldn't read the image");
			return;
		}
		cropImage.setImageBitmap(mBitmap);
	}

	@Override
	public void onClick(View v) {
		// For a 60 x 40 photo, size is 40 and the square starts at x = (60 - 40) / 2 = 10, y = 0;
		// an odd difference rounds down toward the left or top.
		int size = Math.min(mBitmap.getWidth(), mBitmap.getHeight());
		Bitmap square = Bitmap.createBitmap(mBitmap, (mBitmap.getWidth() - size) / 2,
				(mBitmap.getHeight() - size) / 2, size, size);
		try {
			FileOutputStream out = new FileOutputStream(mFileTemp);
			square.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
		} catch (IOException e) {
			LZLogs.e(e);
			finishWithError("Couldn't save the image");
			return;
		}
		setResult(RESULT_OK, new Intent().putExtra("image-path", mFileTemp.getPath()));
		finish();
	}

	private void finishWithError(String msg) {
		LZLogs.e(msg);
		// A code distinct from RESULT_CANCELED lets the caller tell a failure from a cancel and
		// show the message.
		setResult(RESULT_FIRST_USER, new Intent().putExtra("error_msg", msg));
		finish();
	}
}
