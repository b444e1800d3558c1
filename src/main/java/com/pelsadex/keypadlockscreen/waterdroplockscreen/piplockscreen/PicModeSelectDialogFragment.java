package com.pelsadex.keypadlockscreen.waterdroplockscreen.piplockscreen;

/**
 * Holds the callback that receives the chosen picture source, "Camera" or "Gallery".
 */
public class PicModeSelectDialogFragment {

	public interface IPicModeSelectListener {
		void onPicModeSelected(String mode);
	}
}
