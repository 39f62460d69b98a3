/*
 * Drives the settings screen, reached from the counting screen's menu icon. It covers the sound
 * and vibrate toggles and their effect on counting, the scrolling credits, the items that return
 * to counting, and exit. Toggles are checked by comparing 60 px bands of the frame buffer before
 * and after a tap.
 */
package net.draronix.tasbih;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Process;

import com.dortanex.framework.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest {

	/** Starts Mula and opens the settings from the menu icon. */
	private static MulaDriver settings() {
		MulaDriver app = new MulaDriver();
		// A tap to the right of the icon leaves the counting screen as it is.
		app.tap(150, 750);
		app.frames(1);
		assertTrue(app.mula.getCurrentScreen() instanceof TasbihScreen);
		app.tap(50, 750);
		app.frames(1);
		assertTrue(app.mula.getCurrentScreen() instanceof SettingScreen);
		return app;
	}

	private static Bitmap band(MulaDriver app, int y) {
		// A new 480x60 bitmap copied from rows y to y+59, so later drawing does not change it.
		return Bitmap.createBitmap(app.mula.getFrameBuffer(), 0, y, 480, 60);
	}

	@Test
	public void soundAndVibrateOffSilenceCounting() {
		MulaDriver app = settings();
		Bitmap soundOn = band(app, 250), vibrateOn = band(app, 350);
		app.tap(240, 250);
		// Taps at 250 and 350 toggle sound and vibrate, and each toggle redraws its row.
		app.tap(240, 350);
		assertFalse(band(app, 250).sameAs(soundOn));
		assertFalse(band(app, 350).sameAs(vibrateOn));

		// 670 goes back to counting, and a counting swipe must now play and vibrate nothing.
		app.tap(240, 670);
		app.swipe(200, 350);
		assertTrue(app.played.isEmpty());
		assertEquals(0, app.vibrated());

		app.tap(50, 750);
		app.frames(1);
		app.tap(240, 250);
		app.tap(240, 350);
		// Toggling both again restores the rows pixel for pixel.
		assertTrue(band(app, 250).sameAs(soundOn));
		assertTrue(band(app, 350).sameAs(vibrateOn));
	}

	@Test
	public void creditsScrollStopOnTapAndReturnToMenu() {
		MulaDriver app = settings();
		Bitmap menu = band(app, 250);
		app.tap(240, 450);
		app.frames(98);
		// 99 updates of 5 px: the closing image stands at 655.
		assertTrue(isBrown(app.pixel(240, 690)));
		app.tap(240, 450);
		app.frames(20);
		// The tap stopped the scroll, so twenty more frames leave the image where it was.
		assertTrue(isBrown(app.pixel(240, 690)));

		app.tap(240, 450);
		// The next tap leaves the credits for the menu.
		assertTrue(band(app, 250).sameAs(menu));
		app.tap(240, 450);
		// 300 frames is more than the scroll needs to reach its end.
		app.frames(300);
		// Scrolling ends past -700: the image rests at 345.
		assertTrue(isBrown(app.pixel(240, 385)));
		app.tap(240, 450);
		assertTrue(band(app, 250).sameAs(menu));
	}

	private static boolean isBrown(int p) {
		// The colour of the closing image.
		return Color.red(p) > 100 && Color.blue(p) < 50;
	}

	@Test
	public void tasbihAndTitleStartCountingAgain() {
		MulaDriver app = settings();
		Screen first = app.mula.getCurrentScreen();
		// A tap at 649 also returns to counting.
		app.tap(240, 649);
		assertTrue(app.mula.getCurrentScreen() instanceof TasbihScreen);
		app.swipe(200, 350);
		app.swipe(350, 200);
		// The new counting screen starts at 0, so one swipe down and one up reach 0 again and play
		// the mark sound.
		assertEquals("clickmark", app.played.get(1));

		app.tap(50, 750);
		app.frames(1);
		// Each menu visit builds a new settings screen.
		assertNotSame(first, app.mula.getCurrentScreen());
		// The title at the top also returns to counting.
		app.tap(240, 100);
		assertTrue(app.mula.getCurrentScreen() instanceof TasbihScreen);
	}

	@Test
	public void exitSavesFlagsAndNextStartRestoresThem() {
		MulaDriver app = settings();
		app.tap(240, 350);
		// Exit at 750 kills the process and saves the changed vibrate flag.
		app.tap(240, 750);
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		assertEquals(0, app.mula.getSharedPreferences("tasbih", Context.MODE_PRIVATE).getInt("vibrateEnabled", -1));
		app.controller.destroy();

		// A fresh start reloads the saved flags, so vibrate stays off and sound stays on.
		new MulaDriver().controller.destroy();
		assertEquals(0, Assets.vibrateEnabled);
		assertEquals(1, Assets.soundEnabled);
	}
}
