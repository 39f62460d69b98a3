/*
 * Shows a vertical string of 45 bead images and counts vertical swipes, from 1 up to 33, with a
 * vibration and click for each step. update routes the frame's touch events by state: Running goes
 * to countingBead, Paused to handlePaused, and Setting to doSettings, which leaves for
 * SettingScreen. countingBead pairs consecutive non-drag events into a start and end Y to measure
 * a swipe, then moves every bead and changes counter. paint draws the background, settings icon,
 * beads and counter, then a dark overlay for the state. The bead array and background are static,
 * so every instance shares them, and nullify clears them before leaving.
 */
package net.draronix.tasbih;

import android.graphics.Color;
import android.graphics.Paint;

import com.dortanex.framework.Game;
import com.dortanex.framework.Graphics;
import com.dortanex.framework.Input.TouchEvent;
import com.dortanex.framework.Screen;

import java.util.List;

public class TasbihScreen extends Screen
{
	enum GameState {
		Ready, Running, Paused, Setting, GameOver
	}
	
	GameState state = GameState.Ready;

	private static Background bg1;
	private static Bead[] bead;
	/**
	 * The array is static, so building a new screen replaces the beads of any earlier instance.
	 */
	private static int beadNumbers = 45; // -- Number of beads

	Paint paintCounter, paintZikr;
	Paint paintResume, paintQuit;

	private boolean stopped = true, dragstop = true;
	/**
	 * dragno indexes touchY and cycles 0, 1, 0, so every two non-drag events make one swipe.
	 */
	private int dragno = 0; 
	private int touchY1 = 0, touchY2 = 0;
	private int[] touchY = new int[2];
	/**
	 * After each handled swipe counter is between 0 and 33.
	 */
	private int counter = 0;

	public TasbihScreen(Game game)
	{
		super(game);

		// Initialize game objects here
		bead = new Bead[beadNumbers];
		// Beads sit at x 240 and 100 pixels apart, from y 800 to -3600, so most start above y 0
		// and scroll down into view as moveDown is applied.
		bead[0] = new Bead(240, 800, Assets.bead);
		bead[1] = new Bead(240, 700, Assets.bead);
		bead[2] = new Bead(240, 600, Assets.bead);
		bead[3] = new Bead(240, 500, Assets.bead);
		bead[4] = new Bead(240, 400, Assets.beadmark);
		bead[5] = new Bead(240, 300, Assets.bead);
		bead[6] = new Bead(240, 200, Assets.bead);
		bead[7] = new Bead(240, 100, Assets.bead);
		bead[8] = new Bead(240, 0, Assets.bead);
		bead[9] = new Bead(240, -100, Assets.bead);
		bead[10] = new Bead(240, -200, Assets.bead);
		bead[11] = new Bead(240, -300, Assets.bead);
		bead[12] = new Bead(240, -400, Assets.bead);
		bead[13] = new Bead(240, -500, Assets.bead);
		bead[14] = new Bead(240, -600, Assets.beaddiv);
		bead[15] = new Bead(240, -700, Assets.bead);
		bead[16] = new Bead(240, -800, Assets.bead);
		bead[17] = new Bead(240, -900, Assets.bead);
		bead[18] = new Bead(240, -1000, Assets.bead);
		bead[19] = new Bead(240, -1100, Assets.bead);
		bead[20] = new Bead(240, -1200, Assets.bead);
		bead[21] = new Bead(240, -1300, Assets.bead);
		bead[22] = new Bead(240, -1400, Assets.bead);
		bead[23] = new Bead(240, -1500, Assets.bead);
		bead[24] = new Bead(240, -1600, Assets.beaddiv);
		bead[25] = new Bead(240, -1700, Assets.bead);
		bead[26] = new Bead(240, -1800, Assets.bead);
		bead[27] = new Bead(240, -1900, Assets.bead);
		bead[28] = new Bead(240, -2000, Assets.bead);
		bead[29] = new Bead(240, -2100, Assets.bead);
		bead[30] = new Bead(240, -2200, Assets.bead);
		bead[31] = new Bead(240, -2300, Assets.bead);
		bead[32] = new Bead(240, -2400, Assets.bead);
		bead[33] = new Bead(240, -2500, Assets.bead);
		bead[34] = new Bead(240, -2600, Assets.beaddiv);
		bead[35] = new Bead(240, -2700, Assets.bead);
		bead[36] = new Bead(240, -2800, Assets.bead);
		bead[37] = new Bead(240, -2900, Assets.beadmark);
		bead[38] = new Bead(240, -3000, Assets.bead);
		bead[39] = new Bead(240, -3100, Assets.bead);
		bead[40] = new Bead(240, -3200, Assets.bead);
		bead[41] = new Bead(240, -3300, Assets.bead);
		bead[42] = new Bead(240, -3400, Assets.bead);
		bead[43] = new Bead(240, -3500, Assets.bead);
		bead[44] = new Bead(240, -3600, Assets.bead);
		

		bg1 = new Background(0, 0);
		
		// Defining a paint object
		paintCounter = new Paint();
		paintCounter.setTextSize(200);
		paintCounter.setTextAlign(Paint.Align.CENTER);
		paintCounter.setAntiAlias(true);
		paintCounter.setColor(Color.WHITE);

		paintZikr = new Paint();
		paintZikr.setTextSize(50);
		paintZikr.setTextAlign(Paint.Align.CENTER);
		paintZikr.setAntiAlias(true);
		paintZikr.setColor(Color.WHITE);

		// The constructor ends in Running, so update never sees Ready.
		state = GameState.Running;
	}

	@Override
	public void update(float deltaTime)
	{
		List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
		
		// Ready and GameOver do nothing, and their fetched touch events are dropped.
		if (state == GameState.Running) {
			countingBead(touchEvents);
		}
		else if (state == GameState.Paused) {
			handlePaused(touchEvents);
		}
		else if (state == GameState.Setting) {
			doSettings(touchEvents);
		}
	}
	
	// ======== doSettings
	private void doSettings(List<TouchEvent> touchEvents) {
		// Release the sprites before leaving this screen
		nullify();

		// After nullify the bead entries are null, so this screen must not be painted or updated
		// again.
		game.setScreen( new SettingScreen(game) );
	}

	// ======== handlePaused
	private void handlePaused(List<TouchEvent> touchEvents) {
		int len = touchEvents.size();

		for (int i = 0; i < len; i++) {
			TouchEvent event = touchEvents.get(i);

			if (event.type == TouchEvent.TOUCH_DOWN) {
				// Top area resumes counting
				if (inBounds(event, 0, 0, 480, 200)) {
					state = GameState.Running;
				}
				// This bottom-left square covers the settings icon drawn at (10, 720).
				if (inBounds(event, 0, 700, 100, 100)) {
					game.setScreen(new SettingScreen(game));
				}
			}
		}
	}

	// ======== countingBead
	private void countingBead(List<TouchEvent> touchEvents) {
		// ===== Update the beads =====

		int len = bead.length;
		for(int n=0;n<len;n++)
			bead[n].update();

		// ===== Handle user input =====

		len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			stopped = false;
			TouchEvent event = touchEvents.get(i);

			// Setting
			if (event.type == TouchEvent.TOUCH_UP) {
				// The state change takes effect on the next update, and the rest of this loop
				// still treats the event as a swipe end.
				if (inBounds(event, 0, 700, 100, 100)) {
					state = GameState.Setting;
				}
			}

			// == Drag
			if (event.type == TouchEvent.TOUCH_DRAGGED) {
				dragstop = false;
			}
			else {
				// Record the start and end Y of a swipe
				touchY[dragno] = event.y;
				dragno++;

				if (dragno == 2) {
					dragno = 0;
					dragstop = true;
					// A swipe of 100 pixels or less in either direction uses up the pair and
					// changes nothing.
					if (touchY[1] - touchY[0] > 100) {
						// == move down
						//---- if already at 33 - restart
						if (counter == 33)
						{
							counter = 0;
							//--- reset the bead position
							int wi = bead.length;
							for(int w=0;w<wi;w++)
							bead[w].resetMove();
						}
						
						counter = counter + 1;
						// Reaching 33 gives a 400 ms vibration and the mark click instead of 50 ms
						// and the plain click.
						if (counter == 33) {
							game.vibrate(400);
							// bump one click
							int xi = bead.length;
							for(int x=0;x<xi;x++)
								bead[x].moveDown();
							PlaySound.play(Assets.clickmark);
						} else {
							game.vibrate(50);
							// bump one click
							int ci = bead.length;
							for(int c=0;c<ci;c++)
								bead[c].moveDown();
							PlaySound.play(Assets.click);
						}

					} else if (touchY[0] - touchY[1] > 100) {
						// == move up
						counter = counter - 1;
						// Counter is lowered first: from 1 it becomes 0, the beads move up and the
						// mark click plays; from 0 it becomes -1, so the else branch sets it back
						// to 0 and resets the beads.
						if (counter > -1) {
							//--- bump one click
							int ui = bead.length;
							for(int u=0;u<ui;u++)
								bead[u].moveUp();
							if (counter == 0)
							{
								PlaySound.play(Assets.clickmark);
							}
						} else {
							//--- reset the bead position
							counter = 0;
							int ui = bead.length;
							for(int u=0;u<ui;u++)
								bead[u].resetMove();
							PlaySound.play(Assets.clickmark);
						}
					}
				}
			}

		} // === end for loop

		stopped = true;
	}

	@Override
	public void paint(float deltaTime)
	{
		Graphics g = game.getGraphics();
		g.drawImage(Assets.background, bg1.getBgX(), bg1.getBgY());
		g.drawImage(Assets.settings, 10, 720);
		
		int ii = bead.length;
		for(int i=0;i<ii;i++)
			g.drawImage(bead[i].getImage(), bead[i].getTopX(), bead[i].getTopY());
		
		// The counter is drawn after the beads, so it stays on top at the centre.
		g.drawString(Integer.toString(counter), 240, 400, paintCounter);
		
		if (state == GameState.Running) {
			// Running gets a light tint (alpha 55); Paused gets a darker one (alpha 155) from
			// drawPausedUI.
			g.drawARGB(55, 0, 0, 0);
		}
		else if (state == GameState.Paused) {
			drawPausedUI();
		}
		
		
	}

	@Override
	public void pause()
	{
	}

	@Override
	public void resume()
	{
	}

	@Override
	public void dispose()
	{
	}

	@Override
	public void backButton()
	{
		// The back button exits the game in any state.
		game.exit();
	}
	
	private void drawPausedUI() {
		Graphics g = game.getGraphics();
		g.drawARGB(155, 0, 0, 0);
		g.drawString("Teruskan", 240, 165, paintResume);
		g.drawString("Keluar", 240, 360, paintQuit);
	}

	@Override
	public void settings() {
	}
	
	// =======
	private boolean inBounds(TouchEvent event, int x, int y, int width,
			int height)
	{
		// Because the comparisons are strict and subtract 1, with x 0 and width 480 only x 1 to
		// 478 match.
		if (event.x > x && event.x < x + width - 1 && event.y > y
				&& event.y < y + height - 1)
			return true;
		else
			return false;
	}
	
	private void nullify() {
		// The static fields are cleared, so a new instance must rebuild them in its constructor.
		bg1 = null;
		int ci = bead.length;
		for(int c=0;c<ci;c++)
			bead[c] = null;
	}


}
