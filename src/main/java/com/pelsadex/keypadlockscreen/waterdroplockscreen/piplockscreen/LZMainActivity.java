/*
 * Shows the lock screen over the keyguard, with a background chosen from
 * SetLZMaskWallpaperActivity.imagebg by the stored "wall" index and a ViewPager of two pages: the
 * slide fragment first, then the keypad fragment.
 */
package com.pelsadex.keypadlockscreen.waterdroplockscreen.piplockscreen;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.WindowManager;
import android.widget.ImageView;

/**
 * The lock screen: the stored wallpaper behind two pages, the slide page and then the keypad.
 */
public class LZMainActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		setContentView(R.layout.lzmain_activity);

		// Preferences must be initialised before the index is read; a missing index reads as 0 and
		// must lie within imagebg.
		SharedPreferencesUtil.init(this);
		ImageView fullimage = (ImageView) findViewById(R.id.fullimage);
		fullimage.setImageResource(SetLZMaskWallpaperActivity.imagebg[SharedPreferencesUtil.getWallInt("wall")]);

		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return position == 0 ? new LZSlidFragment() : new LZSecurityFragment();
			}

			@Override
			public int getCount() {
				return 2;
			}
		});
	}
}
