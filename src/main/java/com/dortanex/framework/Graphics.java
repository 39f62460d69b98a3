/*
 * Lets screens load images from assets once through newImage, then draw those images, text and
 * full-buffer fills into the frame buffer.
 */
package com.dortanex.framework;

import android.graphics.Paint;

/**
 * Draws into the game's frame buffer and loads images from the assets.
 */
public interface Graphics {

	/**
	 * RGB565 is the only format, and newImage uses it to ask for 16-bit decoding.
	 */
	public static enum ImageFormat {
		RGB565
	}

	public Image newImage(String fileName, ImageFormat format);

	public void drawImage(Image image, int x, int y);

	public void drawString(String text, int x, int y, Paint paint);

	public void drawARGB(int a, int r, int g, int b);

}
