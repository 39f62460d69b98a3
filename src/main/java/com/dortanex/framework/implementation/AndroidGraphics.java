/*
 * Implements Graphics with one Canvas wrapped around the frame buffer, so every draw call lands in
 * the bitmap that the render view later scales onto the display. Images are decoded from assets
 * into AndroidImage.
 */
package com.dortanex.framework.implementation;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.dortanex.framework.Graphics;
import com.dortanex.framework.Image;

import java.io.IOException;
import java.io.InputStream;

/**
 * Graphics that draws with a Canvas into the frame buffer.
 */
public class AndroidGraphics implements Graphics {
	AssetManager assets;
	Canvas canvas;

	public AndroidGraphics(AssetManager assets, Bitmap frameBuffer) {
		this.assets = assets;
		this.canvas = new Canvas(frameBuffer);
	}

	@Override
	public Image newImage(String fileName, ImageFormat format) {
		Options options = new Options();
		// Only RGB565 changes the decode config; a null format keeps BitmapFactory's default.
		if (format == ImageFormat.RGB565)
			options.inPreferredConfig = Config.RGB_565;

		// try-with-resources closes the asset stream whether or not decoding works, and an
		// IOException becomes a RuntimeException that names the file.
		try (InputStream in = assets.open(fileName)) {
			return new AndroidImage(BitmapFactory.decodeStream(in, null, options));
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load bitmap from asset '" + fileName + "'", e);
		}
	}

	@Override
	public void drawImage(Image image, int x, int y) {
		// Only an AndroidImage works here, because any other Image fails the cast. x and y place
		// the bitmap's top-left corner, unscaled.
		canvas.drawBitmap(((AndroidImage) image).bitmap, x, y, null);
	}

	@Override
	public void drawString(String text, int x, int y, Paint paint) {
		// y is the text baseline, not the top of the text.
		canvas.drawText(text, x, y, paint);
	}

	@Override
	public void drawARGB(int a, int r, int g, int b) {
		// Fills the whole frame buffer with one colour.
		canvas.drawARGB(a, r, g, b);
	}
}
