/*
 * Wraps the decoded Bitmap so that AndroidGraphics.drawImage can reach it through the
 * package-private field.
 */
package com.dortanex.framework.implementation;

import android.graphics.Bitmap;

import com.dortanex.framework.Image;

/**
 * An Image held as a Bitmap.
 */
public class AndroidImage implements Image {
	Bitmap bitmap;

	public AndroidImage(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
}
