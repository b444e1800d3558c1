/*
 * Shows the settings screen: it turns the lock on and off, sets the four-digit passcode, opens the
 * wallpaper screen and links to a store listing. The "lock" flag in SharedPreferencesUtil is the
 * shared state. onCreate and onResume read it to draw the toggle and to start or stop
 * LZServiceClass, and a tap on the toggle row flips it, saves it and does the same. One
 * interstitial ad is requested at creation and requested again after each close, and it is shown
 * only when a load has finished.
 */
package com.pelsadex.keypadlockscreen.waterdroplockscreen.piplockscreen;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * A single onClick serves all four rows and dispatches on the clicked view's ID.
 */
public class LZSettingActivity extends Activity implements View.OnClickListener {

	private RelativeLayout setlockenable;
	private RelativeLayout setpasscode;
	private RelativeLayout setwallpaper;
	private RelativeLayout moreapps;
	private ImageView toggleBtn;
	/**
	 * Holds the last value read for "lock"; each use reads it from preferences again rather than
	 * relying on the field.
	 */
	private boolean check = false;
	private InterstitialAd mInterstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_activity);

		// Runs after setContentView because it looks up the ad view in the inflated layout.
		BannerAdmob();
		
		InterstitialAdmob();

		// Must run before the flag is read below, since it initialises SharedPreferencesUtil and
		// finds toggleBtn, and both are used right after.
		initialized();
		//get the status of check enable or disable last time 
		check = SharedPreferencesUtil.get("lock");
		
		// The service follows the stored flag each time the screen is created: it is stopped when
		// the flag is false and started when it is true.
		if(!check)
		{
			toggleBtn.setImageResource(R.drawable.uncheck);
			stopService(new Intent(this,LZServiceClass.class));
		}
		else
		{
			toggleBtn.setImageResource(R.drawable.check);
			startService(new Intent(this, LZServiceClass.class));
		}
	}
	
	private void initialized()
	{
		SharedPreferencesUtil.init(this);
		setlockenable = (RelativeLayout) findViewById(R.id.lockenablelay);
		setpasscode = (RelativeLayout) findViewById(R.id.passwordlay);
		setwallpaper = (RelativeLayout) findViewById(R.id.setwallpaperlay);
		moreapps = (RelativeLayout) findViewById(R.id.moreappslay);
		toggleBtn = (ImageView) findViewById(R.id.btnOnOff);
		
		setlockenable.setOnClickListener(this);
		setpasscode.setOnClickListener(this);
		setwallpaper.setOnClickListener(this);
		moreapps.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lockenablelay:
			// Reads the stored value, not the field, so a tap always inverts what is saved: false
			// becomes true with the service started, and true becomes false with it stopped.
			check = SharedPreferencesUtil.get("lock");
			Log.d("check 1 ", check+"");
			if(!check)
			{
				SharedPreferencesUtil.setBoolean("lock", true);
				check = SharedPreferencesUtil.get("lock");
				toggleBtn.setImageResource(R.drawable.check);
				startService(new Intent(this,LZServiceClass.class));
				// The interstitial is shown only if a load has completed; otherwise the tap just
				// toggles, without waiting for an ad.
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
				}
			}
			else
			{
				SharedPreferencesUtil.setBoolean("lock", false);
				check = SharedPreferencesUtil.get("lock");
				stopService(new Intent(this,LZServiceClass.class));
				toggleBtn.setImageResource(R.drawable.uncheck);
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
				}
			}
			break;
		case R.id.passwordlay:
			showFirstTimePasscodeDialog();
			break;
		case R.id.setwallpaperlay:
			// Opens SetLZWallpaperActivity without waiting for a result.
			startActivity(new Intent(this, SetLZWallpaperActivity.class));
			break;
		case R.id.moreappslay:
			
			String url = "https://play.google.com/store/apps/developer?id=Sample-Developer";
			// If no app can handle the view intent, the ActivityNotFoundException is caught and a
			// toast is shown instead of a crash.
			try {
				startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri
						.parse(url)));

			} catch (ActivityNotFoundException anfe) {
				Toast.makeText(this, "Couldn't launch the market", Toast.LENGTH_SHORT).show();
			}
			break;
		}

	}


	@Override
	protected void onResume() {
		super.onResume();
		check = SharedPreferencesUtil.get("lock");
		if(!check)
		{
			toggleBtn.setImageResource(R.drawable.uncheck);
			stopService(new Intent(this,LZServiceClass.class));
		}
		else
		{
			toggleBtn.setImageResource(R.drawable.check);
			startService(new Intent(this, LZServiceClass.class));
		}
	}
	
	
	
	/**
	 * Saves a four-digit entry as the password, the length that the keypad compares.
	 */
	public void showFirstTimePasscodeDialog() {
        // The dialog layout is inflated with no parent because the AlertDialog supplies its own
        // container for setView.
        LayoutInflater li = getLayoutInflater();
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        View dialogView = li.inflate(R.layout.passcode_dialog, null);
        dialogBuilder.setView(dialogView);

        final EditText edt = (EditText) dialogView.findViewById(R.id.edit1);

        dialogBuilder.setTitle("Passcode");
        dialogBuilder.setMessage("Enter passcode");
        // setCancelable(false) stops back presses and outside taps from closing the dialog, so it
        // ends only through Done or Cancel.
        dialogBuilder
                .setCancelable(false)
                .setPositiveButton("Done",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                    int whichButton) {
                                // matches needs the whole text to fit the pattern, so "0123" is
                                // saved while "123", "12345" and "12a4" are rejected.
                                String pass = edt.getText().toString();
                                // Any other entry leaves the old password unchanged.
                                if (pass.matches("[0-9]{4}")) {
                                	SharedPreferencesUtil.setPassword("password", pass);
                                    dialog.dismiss();
                                    if (mInterstitialAd.isLoaded()) {
            					      	mInterstitialAd.show();
            					    }
                                } else {
                                    // The Builder's buttons close the dialog after the click in
                                    // either case, so after a rejected entry this toast shows and
                                    // the dialog must be opened again.
                                    Toast.makeText(
                                    		LZSettingActivity.this, "Please Enter Passcode", 1000)
                                            .show();
                                }
                            }
                        })
                .setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                    int whichButton) {
                                dialog.dismiss();
                            }
                        });

        AlertDialog b = dialogBuilder.create();
        b.show();
    }
	
	public void InterstitialAdmob()
	{	
	    // Create the InterstitialAd and set the adUnitId.
	    mInterstitialAd = new InterstitialAd(this);
	    // The unit ID comes from LZUtils.ADMOBINIT and has to be set before the first loadAd call.
	    mInterstitialAd.setAdUnitId(LZUtils.ADMOBINIT);

	    mInterstitialAd.setAdListener(new AdListener() {
	      @Override
	      public void onAdClosed() {
	        // Load the next interstitial once this one is dismissed.
	        requestNewInterstitial();
	      }
	    });
	    // Starts the first load; every later load is triggered from onAdClosed.
	    requestNewInterstitial();
	}

	/**
	 * Builds a fresh default AdRequest on each call and loads it into the one shared interstitial.
	 */
	protected void requestNewInterstitial() {
	    AdRequest adRequest = new AdRequest.Builder().build();
	    mInterstitialAd.loadAd(adRequest);
	}
	
	public void BannerAdmob(){
		
        // Finds adView in the activity's layout, so it only works after setContentView.
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
	}
}
