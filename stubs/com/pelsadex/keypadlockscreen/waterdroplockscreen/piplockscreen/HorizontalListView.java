// Stand-in for the HorizontalListView widget (not served by a registry): the platform's Gallery
// already shows an adapter's items in a row and reports taps to setOnItemClickListener.
package com.pelsadex.keypadlockscreen.waterdroplockscreen.piplockscreen;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

public class HorizontalListView extends Gallery {

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
