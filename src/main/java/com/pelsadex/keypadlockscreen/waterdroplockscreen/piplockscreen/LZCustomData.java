/*
 * Wraps a single int image value, fixed at construction and read back through getImage.
 */
package com.pelsadex.keypadlockscreen.waterdroplockscreen.piplockscreen;

public class LZCustomData {
	
	// Row
	private int image; 

	public LZCustomData(int _image){
		
		this.image = _image;
	}

	public int getImage() {
		return image;
	}
}
