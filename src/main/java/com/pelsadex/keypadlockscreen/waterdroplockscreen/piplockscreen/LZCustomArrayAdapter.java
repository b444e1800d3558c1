/*
 * Binds an array of LZCustomData to a row of image views, each showing the drawable resource that
 * its item's getImage returns.
 */
package com.pelsadex.keypadlockscreen.waterdroplockscreen.piplockscreen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

/**
 * Shows each LZCustomData as one image in a row of choices.
 */
public class LZCustomArrayAdapter extends ArrayAdapter<LZCustomData> {

	public LZCustomArrayAdapter(Context context, LZCustomData[] values) {
		super(context, R.layout.custom_data_view, values);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is reused as it is; the layout's root must be an ImageView or the casts
		// fail.
		ImageView image = (ImageView) convertView;
		if (image == null) {
			image = (ImageView) LayoutInflater.from(getContext()).inflate(R.layout.custom_data_view, parent, false);
		}
		image.setImageResource(getItem(position).getImage());
		return image;
	}
}
