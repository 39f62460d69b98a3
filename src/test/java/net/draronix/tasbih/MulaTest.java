/*
 * Covers Mula as a whole: the first frame of the counting screen and the flags saved at start, the
 * back-key exit dialog, and the render thread stopping on pause and then carrying on with the same
 * screen. Each test starts Mula through MulaDriver and checks the results through frame-buffer
 * colours, saved preferences, and Robolectric's dialog and process shadows.
 */
package net.draronix.tasbih;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.dortanex.framework.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MulaTest {

	@Test
	public void startShowsCountingScreenAndKeepsFlags() {
		MulaDriver app = new MulaDriver();
		SharedPreferences pref = app.mula.getSharedPreferences("tasbih", Context.MODE_PRIVATE);
		// The default of -1 makes a missing key fail the check.
		assertEquals(1, pref.getInt("soundEnabled", -1));
		assertEquals(1, pref.getInt("vibrateEnabled", -1));

		app.frames(1);
		// Colours are checked by which channel dominates rather than by exact values: a green
		// background, a menu icon with red close to blue, the gold mark bead at 440, and beads at
		// 540 and 640 with equal blue.
		int background = app.pixel(100, 100), menu = app.pixel(15, 725);
		assertTrue(Color.green(background) > 2 * Color.red(background));
		assertTrue(Math.abs(Color.red(menu) - Color.blue(menu)) < 10 && Color.red(menu) > 60);
		assertTrue(app.isGold(280, 440));
		assertEquals(Color.blue(app.pixel(280, 640)), Color.blue(app.pixel(280, 540)));
		assertTrue(Color.blue(app.pixel(280, 640)) > 2 * Color.red(app.pixel(280, 640)));
		boolean countShown = false;
		// The count text shows as at least one pixel in this block with both red and blue above
		// 150.
		for (int x = 180; x < 240; x++)
			for (int y = 260; y < 400; y++)
				countShown |= Color.red(app.pixel(x, y)) > 150 && Color.blue(app.pixel(x, y)) > 150;
		assertTrue(countShown);
		app.controller.destroy();

		// With 0 saved, a fresh start must load 0, even though MulaDriver sets both flags to 1
		// first.
		pref.edit().putInt("soundEnabled", 0).putInt("vibrateEnabled", 0).commit();
		MulaDriver again = new MulaDriver();
		assertEquals(0, Assets.soundEnabled);
		assertEquals(0, Assets.vibrateEnabled);
		again.controller.destroy();
	}

	@Test
	public void backKeyAsksBeforeExitAndYesSavesFlags() {
		MulaDriver app = new MulaDriver();
		// The menu icon opens settings, 250 turns sound off and 670 returns to counting, so the
		// exit has a changed flag to save.
		app.tap(50, 750);
		app.frames(1);
		app.tap(240, 250);
		app.tap(240, 670);
		backKey(app);

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Tasbih 1.0", shadowOf(dialog).getTitle());
		assertEquals("Are you sure to EXIT?", shadowOf(dialog).getMessage());
		// No closes the dialog and leaves the process running.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));

		backKey(app);
		// Yes kills the process and saves soundEnabled as 0.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		assertEquals(0, app.mula.getSharedPreferences("tasbih", Context.MODE_PRIVATE).getInt("soundEnabled", -1));
	}

	private void backKey(MulaDriver app) {
		app.mula.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		app.mula.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// Runs the main looper so the dialog raised by the key is shown before the caller looks
		// for it.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void renderLoopStopsOnPauseAndGoesOnWithTheSameScreen() throws Exception {
		MulaDriver app = new MulaDriver();
		Screen counting = app.mula.getCurrentScreen();
		// No frame runs while the app is paused, so this tap only waits in the touch buffer and
		// the screen stays the same.
		app.touch(MotionEvent.ACTION_DOWN, 50, 750);
		app.touch(MotionEvent.ACTION_UP, 50, 750);
		Thread.sleep(200);
		assertSame(counting, app.mula.getCurrentScreen());

		// The restarted loop takes the waiting tap in its first frame and switches to settings.
		app.controller.resume();
		app.waitFor(SettingScreen.class);
		app.controller.pause();
		assertTrue(app.mula.getCurrentScreen() instanceof SettingScreen);
	}
}
