/*
 * Shows a picked photo inside a shape mask, with a matching overlay frame, on top of the wallpaper
 * saved earlier. The photo's file path comes from the "path" intent extra. A horizontal list of
 * overlay thumbnails lets the user choose a shape, and the chosen position selects the matching
 * overlay and mask and is saved under "mask". The done button opens LZSettingActivity, shows an
 * interstitial ad if one is loaded, and closes this screen. The ad is requested at creation and
 * requested again each time one is closed.
 */
package com.pelsadex.keypadlockscreen.waterdroplockscreen.piplockscreen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class SetLZMaskWallpaperActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

	private MaskableFrameLayout maskableFrame;
	private ImageView imageForMask, frame, done,fullimage;
	private String imgUri;
	private Intent intent;
	private HorizontalListView mHlvCustomListWithDividerAndFadingEdge;
	/**
	 * images, mask and mCustomData are parallel arrays of eight entries, and one list position
	 * indexes all three, so they must keep the same length and order.
	 */
	private int[] images = { R.drawable.over_1, R.drawable.over_2, R.drawable.over_3, R.drawable.over_4, R.drawable.over_5,
			R.drawable.over_6, R.drawable.over_7, R.drawable.over_8 };

	private int[] mask = { R.drawable.m_1, R.drawable.m_2, R.drawable.m_3, R.drawable.m_4, R.drawable.m_5, R.drawable.m_6,
			R.drawable.m_7, R.drawable.m_8 };

	private LZCustomData[] mCustomData = { new LZCustomData(R.drawable.over_1), new LZCustomData(R.drawable.over_2),
			new LZCustomData(R.drawable.over_3), new LZCustomData(R.drawable.over_4), new LZCustomData(R.drawable.over_5),
			new LZCustomData(R.drawable.over_6), new LZCustomData(R.drawable.over_7), new LZCustomData(R.drawable.over_8) };
	private InterstitialAd mInterstitialAd;

	/**
	 * Same order as the wallpaper list in SetLZWallpaperActivity, which saves the chosen position
	 * under "wall", so that saved index maps to the same drawable here.
	 */
	static int[] imagebg = { R.drawable.wall01, R.drawable.wall02, R.drawable.wall03, R.drawable.wall04, R.drawable.wall05,
			R.drawable.wall06, R.drawable.wall07, R.drawable.wall08, R.drawable.wall09, R.drawable.wall10, R.drawable.wall11,
			R.drawable.wall12 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.maskbackgroundimage_activity);
		InterstitialAdmob();
		initialized();
	}

	private void initialized() {
		intent = getIntent();
		imgUri = intent.getStringExtra("path");

		// Initialised before getWallInt reads the saved wallpaper index below.
		SharedPreferencesUtil.init(this);
		fullimage = (ImageView) findViewById(R.id.fullimage);
		imageForMask = (ImageView) findViewById(R.id.maskeimage);
		// An index saved outside 0–11 would throw ArrayIndexOutOfBoundsException here.
		fullimage.setImageResource(imagebg[SharedPreferencesUtil.getWallInt("wall")]);

		frame = (ImageView) findViewById(R.id.frame);
		maskableFrame = (MaskableFrameLayout) findViewById(R.id.maskableFrame);
		// The first overlay and mask are shown until the user picks one, and nothing is saved
		// under "mask" before that pick.
		frame.setImageResource(images[0]);
		maskableFrame.setMask(mask[0]);

		showCroppedImage(imgUri);
		done = (ImageView) findViewById(R.id.done);
		done.setOnClickListener(this);

		mHlvCustomListWithDividerAndFadingEdge = (HorizontalListView) findViewById(R.id.hlvCustomListWithDividerAndFadingEdge);
		setupSimpleList();
	}

	@SuppressLint("NewApi")
	private void showCroppedImage(String mImagePath) {
		// With no "path" extra, the masked image stays empty; a file that can't be decoded gives a
		// null bitmap, which clears the view.
		if (mImagePath != null) {
			Bitmap myBitmap = BitmapFactory.decodeFile(mImagePath);
			imageForMask.setImageBitmap(myBitmap);
		}
	}

	private void setupSimpleList() {
		LZCustomArrayAdapter adapter = new LZCustomArrayAdapter(this, mCustomData);
		mHlvCustomListWithDividerAndFadingEdge.setAdapter(adapter);
		mHlvCustomListWithDividerAndFadingEdge.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Settings is started before the ad is shown; if no ad has finished loading, it is skipped
		// without notice.
		startActivity(new Intent(this, LZSettingActivity.class));
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		}
		finish();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// For example, position 2 shows over_3, masks with m_3 and saves 2 under "mask".
		frame.setImageResource(images[position]);
		SharedPreferencesUtil.setMaskInt("mask", position);
		maskableFrame.setMask(mask[position]);
		// The photo is decoded from the file again on every pick.
		showCroppedImage(imgUri);
	}

	public void InterstitialAdmob() {
		mInterstitialAd = new InterstitialAd(this);
		// The listener below reloads after each close, so a later done tap can show a fresh ad.
		mInterstitialAd.setAdUnitId(LZUtils.ADMOBINIT);

		// Load the next ad as soon as the current one is dismissed
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				requestNewInterstitial();
			}
		});

		requestNewInterstitial();
	}

	protected void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest);
	}

}
