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

	/**
	 * Same order as the wallpaper list in SetLZWallpaperActivity, because the saved "wall" index
	 * is read back against this array.
	 */
	private int[] imagebg = { R.drawable.wall01, R.drawable.wall02, R.drawable.wall03, R.drawable.wall04, R.drawable.wall05,
			R.drawable.wall06, R.drawable.wall07, R.drawable.wall08, R.drawable.wall09, R.drawable.wall10, R.drawable.wall11,
			R.drawable.wall12 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		setContentView(R.layout.lzmain_activity);

		SharedPreferencesUtil.init(this);
		ImageView fullimage = (ImageView) findViewById(R.id.fullimage);
		fullimage.setImageResource(imagebg[SharedPreferencesUtil.getWallInt("wall")]);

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
