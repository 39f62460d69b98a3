/*
 * Owns the shared frame buffer and builds everything around it in onCreate: graphics that draw
 * into it, the render view that shows it, input that scales touches to its size, and audio and the
 * vibrator. The subclass supplies the first screen through getInitScreen. The Activity lifecycle
 * then drives the screen and the render thread together, and setScreen swaps one screen for the
 * next.
 */
package com.dortanex.framework.implementation;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.os.Bundle;
import android.os.Vibrator;

import com.dortanex.framework.Audio;
import com.dortanex.framework.FileIO;
import com.dortanex.framework.Game;
import com.dortanex.framework.Graphics;
import com.dortanex.framework.Input;
import com.dortanex.framework.Screen;

/**
 * Activity that runs a Game: screens draw into a 480x800 frame buffer that the render view
 * scales onto the display, frame by frame from onResume to onPause.
 */
public abstract class AndroidGame extends Activity implements Game {
	AndroidFastRenderView renderView;
	Bitmap frameBuffer;
	Graphics graphics;
	Audio audio;
	Input input;
	Screen screen;
	Vibrator vibrator;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Created first because the render view, the graphics and the input all take it. RGB_565
		// matches the format that newImage asks for.
		frameBuffer = Bitmap.createBitmap(480, 800, Config.RGB_565);
		renderView = new AndroidFastRenderView(this, frameBuffer);
		graphics = new AndroidGraphics(getAssets(), frameBuffer);
		audio = new AndroidAudio(this);
		input = new AndroidInput(renderView, frameBuffer.getWidth(), frameBuffer.getHeight());
		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		// Called only after graphics, audio and input exist, so the first screen can already reach
		// them.
		screen = getInitScreen();
		setContentView(renderView);
	}

	@Override
	public void onResume() {
		super.onResume();
		screen.resume();
		// The screen resumes before the thread starts, so the first frame never updates a paused
		// screen.
		renderView.resume();
	}

	@Override
	public void onPause() {
		super.onPause();
		// The thread stops first, so no update or paint runs while the screen pauses or after it.
		renderView.pause();
		screen.pause();

		// A plain pause keeps the screen for the next resume; only finishing disposes it.
		if (isFinishing())
			screen.dispose();
	}

	@Override
	public Input getInput() {
		return input;
	}

	/**
	 * No screen of this game reads files, so there is no FileIO behind it.
	 */
	@Override
	public FileIO getFileIO() {
		return null;
	}

	@Override
	public Graphics getGraphics() {
		return graphics;
	}

	@Override
	public Audio getAudio() {
		return audio;
	}

	@Override
	public void setScreen(Screen screen) {
		// The old screen is paused and disposed, and the new one resumed, before the field
		// changes, so the render loop's next getCurrentScreen only ever sees a resumed screen. A
		// null argument fails at resume.
		this.screen.pause();
		this.screen.dispose();
		screen.resume();
		this.screen = screen;
	}

	@Override
	public Screen getCurrentScreen() {
		return screen;
	}

	/**
	 * The frame buffer the screens draw into.
	 */
	public Bitmap getFrameBuffer() {
		return frameBuffer;
	}

	@Override
	public void vibrate() {
		// Default length is 100 ms.
		vibrator.vibrate(100);
	}

	@Override
	public void vibrate(int milliseconds) {
		vibrator.vibrate(milliseconds);
	}
}
