/*
 * Gives tests one started Mula whose frames run only when the test calls frames, on the test
 * thread. touch, swipe and tap inject MotionEvents scaled from frame-buffer coordinates to the
 * view, and pixel and isGold read the frame buffer back. played and vibrated record the sounds and
 * vibrations the app produced.
 */
package net.draronix.tasbih;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dortanex.framework.Screen;
import com.dortanex.framework.Sound;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts Mula under Robolectric and drives it the way a person would: touches on the render
 * view, given in frame-buffer coordinates, and frames of the current screen.
 */
class MulaDriver {
	final ActivityController<Mula> controller;
	final Mula mula;
	/** The sounds played since the start, by their names in Assets. */
	final List<String> played = new ArrayList<String>();

	/**
	 * Starts Mula in a new process, with Assets' defaults, and lets its own render loop run until
	 * the counting screen is up; the loop is then stopped and the test runs the frames.
	 */
	MulaDriver() {
		// Static, so they are reset before each start; Mula then replaces them from its saved
		// preferences, as MulaTest checks.
		Assets.soundEnabled = 1;
		Assets.vibrateEnabled = 1;
		controller = Robolectric.buildActivity(Mula.class).setup();
		mula = controller.get();
		waitFor(TasbihScreen.class);
		// Pausing joins the render thread, so from here on no frame runs except the ones the test
		// asks for.
		controller.pause();
		// SoundPool gives every asset sound the same id here, so the two sounds are told apart
		// by name.
		Assets.click = new Played("click");
		Assets.clickmark = new Played("clickmark");
	}

	class Played implements Sound {
		final String name;

		Played(String name) {
			this.name = name;
		}

		@Override
		public void play(float volume) {
			played.add(name);
		}

		@Override
		public void dispose() {
		}
	}

	/** Length of the last vibration, 0 if none. */
	long vibrated() {
		// Robolectric's shadow keeps the length of the last vibrate call, so a value shows only
		// that the latest vibration had that length.
		return shadowOf((Vibrator) mula.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds();
	}

	void waitFor(Class<? extends Screen> screen) {
		long end = System.currentTimeMillis() + 10000;
		// Polls every 10 ms and gives up silently after 10 s, so the caller's next assertion is
		// what fails.
		while (!screen.isInstance(mula.getCurrentScreen()) && System.currentTimeMillis() < end) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Runs frames as the render loop does: update, then paint of the screen current after it. */
	void frames(int n) {
		for (int i = 0; i < n; i++) {
			// deltaTime is 1 on every frame, so moves timed in frames come out the same on every
			// run.
			mula.getCurrentScreen().update(1f);
			mula.getCurrentScreen().paint(1f);
		}
	}

	View view() {
		// The render view, which is the only child set by setContentView.
		return ((ViewGroup) mula.findViewById(android.R.id.content)).getChildAt(0);
	}

	void touch(int action, int x, int y) {
		View v = view();
		// The +0.5 puts the point mid-pixel, so MultiTouchHandler's truncating scale-back returns
		// x and y exactly. In a 1080-wide view, x 240 becomes 541.125, and 541.125 * 480 / 1080 =
		// 240.5 truncates to 240.
		MotionEvent e = MotionEvent.obtain(0, 0, action, (x + 0.5f) * v.getWidth() / 480, (y + 0.5f) * v.getHeight() / 800, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
	}

	/** Press at y0, drag, release at y1, then one frame to take the touches in. */
	void swipe(int y0, int y1) {
		touch(MotionEvent.ACTION_DOWN, 240, y0);
		// One drag step at the midpoint, which is 275 for a swipe from 200 to 350.
		touch(MotionEvent.ACTION_MOVE, 240, (y0 + y1) / 2);
		touch(MotionEvent.ACTION_UP, 240, y1);
		// The frame lets the current screen read the buffered touches.
		frames(1);
	}

	void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(1);
	}

	int pixel(int x, int y) {
		return mula.getFrameBuffer().getPixel(x, y);
	}

	/** The gold of the mark bead: red and green well above blue. */
	boolean isGold(int x, int y) {
		int p = pixel(x, y);
		return Color.red(p) > 2 * Color.blue(p) && Color.green(p) > 2 * Color.blue(p);
	}
}
