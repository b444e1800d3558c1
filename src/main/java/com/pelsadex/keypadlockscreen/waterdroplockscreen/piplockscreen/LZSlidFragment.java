/*
 * Shows a clock and date that refresh about once a second, a shimmering text, a banner ad and a
 * saved picture clipped by a mask. The index stored under "mask" picks both the overlay frame and
 * the matching mask from two parallel arrays, and the path stored under "path" supplies the
 * picture. onCreateView sets all of this up, and onDestroyView stops the repeating clock posts and
 * the shimmer, so the two must stay paired.
 */
package com.pelsadex.keypadlockscreen.waterdroplockscreen.piplockscreen;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Timer;

public class LZSlidFragment extends Fragment {

	private TextView tv_Date, tv_Time;
	private SimpleDateFormat sdf_date, sdf_time;
	private String formateDate;
	private String formateTime;
	private ShimmerTextView shimmer_textview;
	private Shimmer shimmer;

	private MaskableFrameLayout maskableFrame;
	private String imgUri;
	private ImageView imageForMask, frame;
	
	/**
	 * images and mask are read with the same stored index, so both arrays must keep the same
	 * length and order, and the index must stay within 0 to 7.
	 */
	private int[] images = { R.drawable.over_1, R.drawable.over_2,R.drawable.over_3, R.drawable.over_4,R.drawable.over_5,
			R.drawable.over_6, R.drawable.over_7, R.drawable.over_8 };
	
	private int[] mask = { R.drawable.m_1, R.drawable.m_2, R.drawable.m_3, R.drawable.m_4, R.drawable.m_5,
			R.drawable.m_6, R.drawable.m_7, R.drawable.m_8, };

	private View rootView;
	Timer timer;
	/**
	 * Created on the thread that builds the fragment, normally the main thread, so the runnables
	 * it posts can update views.
	 */
	private final Handler handler = new Handler();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// attachToRoot is false because the fragment manager attaches the returned view itself.
		rootView = inflater
				.inflate(R.layout.slid_fragment, container, false);

		// Must follow the inflate because it looks up the ad view inside rootView.
		BannerAdmob();
		initialized();

		return rootView;
	}

	// Initialized the all views
	private void initialized() {
		tv_Date = (TextView) rootView.findViewById(R.id.current_date);
		tv_Time = (TextView) rootView.findViewById(R.id.current_time);
		shimmer_textview = (ShimmerTextView) rootView
				.findViewById(R.id.shimmer_tv);

		shimmer = new Shimmer();
		// Shimmer starts as soon as the view exists and is cancelled with the view.
		shimmer.start(shimmer_textview);

		timeAndDate();
		
		imageForMask = (ImageView) rootView.findViewById(R.id.maskeimage);
		frame = (ImageView) rootView.findViewById(R.id.frame);
		maskableFrame = (MaskableFrameLayout) rootView.findViewById(R.id.maskableFrame);
		
		// The same stored index is read twice so that the frame overlay and the clipping mask
		// always match.
		frame.setImageResource(images[SharedPreferencesUtil.getMaskInt("mask")]);
		maskableFrame.setMask(mask[SharedPreferencesUtil.getMaskInt("mask")]);

		showCroppedImage(SharedPreferencesUtil.getImagePath("path"));
	}

	@SuppressLint("NewApi")
	private void showCroppedImage(String mImagePath) {
		// With a null path nothing is decoded, and the ImageView keeps whatever its layout set.
		if (mImagePath != null) {
			// decodeFile returns null for a missing or unreadable file, and passing that on clears
			// the image.
			Bitmap myBitmap = BitmapFactory.decodeFile(mImagePath);
			imageForMask.setImageBitmap(myBitmap);
		}
	}

	public void timeAndDate() {
		// Reschedules itself about every second until onDestroyView cancels it.
		handler.postDelayed(new Runnable() {

			public void run() {
				
				// A new Calendar and new formatters are made on every tick, so each run reads the
				// current time; both formats use the device's default locale.
				Calendar c1 = Calendar.getInstance();
				// Twelve-hour "hh:mm", so 14:05 shows as "02:05".
				sdf_time = new SimpleDateFormat("hh:mm");
				// Produces the full weekday and month names followed by a two-digit day.
				sdf_date = new SimpleDateFormat("EEEE, MMMM dd");
				formateTime = sdf_time.format(c1.getTime());
				formateDate = sdf_date.format(c1.getTime());
				String[] time = formateTime.split(":");    //Storing the Time in a string array
				// For "02:05" the split gives hour 2 and min 5, so hoursLeft is 22 and minutesLeft
				// is 55; with hh the hour stays between 1 and 12.
				int hour = Integer.parseInt(time[0]);       //Separating hour
				int hoursLeft = 24-hour;                    //Calculating hours left in the day
				int min = Integer.parseInt(time[1]);        //Separating minutes
				int minutesLeft = 60-min;                   //Calculating minutes left in the hour
				
				tv_Time.setGravity(Gravity.CENTER);
				tv_Date.setText(formateDate);
				tv_Time.setText(formateTime);
				// Each run queues exactly one follow-up post, so the loop continues without posts
				// piling up.
				timeAndDate();

			}
		}, 999);
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Passing null removes every pending runnable of this handler, which ends the clock loop
		// once the views are gone.
		handler.removeCallbacksAndMessages(null);
		// Stops the shimmer animation that initialized started on the now-destroyed text view.
		shimmer.cancel();
	}

	public void BannerAdmob(){
		
        AdView mAdView = (AdView) rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
	}
}
