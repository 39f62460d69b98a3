/*
 * Drives the counting screen through MulaDriver. Downward swipes count up with a click and a short
 * vibration. The 33rd gives the mark sound and a long vibration and starts over. Upward swipes
 * count back down and never go below 0. Bead movement is checked through the gold pixels of the
 * mark bead.
 */
package net.draronix.tasbih;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CountingTest {

	@Test
	public void swipeDownCountsToThirtyThreeAndStartsAgain() {
		MulaDriver app = new MulaDriver();
		// A 100 px drag does not count, while the 150 px drag below does.
		app.swipe(200, 300);
		assertEquals(0, app.vibrated());
		assertTrue(app.played.isEmpty());

		app.swipe(200, 350);
		assertEquals(50, app.vibrated());
		assertEquals(Collections.singletonList("click"), app.played);
		app.frames(5);
		// The mark bead moves from 440 down to 540 over ten frames and is halfway there after
		// five.
		assertTrue(app.isGold(280, 490));
		app.frames(5);
		assertTrue(app.isGold(280, 540));
		assertFalse(app.isGold(280, 440));

		// Quick swipes, each before the last move ends.
		for (int n = 2; n < 33; n++) {
			app.swipe(200, 350);
			app.frames(3);
		}
		// Still the 50 ms of the last count, because counts 2 to 32 vibrate the same length.
		assertEquals(50, app.vibrated());
		app.swipe(200, 350);
		assertEquals(400, app.vibrated());
		// Index 32 is the 33rd sound.
		assertEquals("clickmark", app.played.get(32));
		// After the long run of frames, the mark bead is back at 440.
		app.frames(400);
		assertTrue(app.isGold(280, 440));

		app.swipe(200, 350);
		assertEquals(50, app.vibrated());
		app.frames(10);
		assertTrue(app.isGold(280, 540));
		app.swipe(350, 200);
		// Index 33 is the click for count 1, and index 34 is the mark sound for going back to 0.
		assertEquals(Arrays.asList("click", "clickmark"), app.played.subList(33, 35));
	}

	@Test
	public void swipeUpTakesOneBackAndStopsAtZero() {
		MulaDriver app = new MulaDriver();
		app.swipe(200, 350);
		app.swipe(200, 350);
		app.frames(30);
		app.played.clear();

		app.swipe(350, 200);
		app.frames(10);
		assertTrue(app.isGold(280, 540));
		assertTrue(app.played.isEmpty());

		// Down to 0, and at once one more from 0: the count stays 0 and the beads reset.
		app.swipe(350, 200);
		assertEquals(Collections.singletonList("clickmark"), app.played);
		app.swipe(350, 200);
		app.frames(30);
		assertEquals(Arrays.asList("clickmark", "clickmark"), app.played);
		assertTrue(app.isGold(280, 440));

		app.swipe(200, 350);
		assertEquals("click", app.played.get(2));
	}
}
