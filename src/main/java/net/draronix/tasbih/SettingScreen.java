/*
 * Settings menu drawn as a column of text below posTop. Tapping rows toggles the sound and
 * vibration flags, starts the credits, opens the qibla activity, returns to TasbihScreen, or saves
 * and exits. Credits mode scrolls the whole column up by lowering posTop each update, then holds
 * it until the next tap, which restores the menu. Touch down shrinks the pressed row's text as
 * feedback, and touch up restores it and acts.
 */
package net.draronix.tasbih;

import android.graphics.Color;
import android.graphics.Paint;

import com.dortanex.framework.Game;
import com.dortanex.framework.Graphics;
import com.dortanex.framework.Input;
import com.dortanex.framework.Screen;

import java.util.List;

public class SettingScreen extends Screen {
	/**
	 * Both false shows the menu and accepts row taps; scrollCredits moves the column up each
	 * update; showCredits holds it still until the next tap returns to the menu.
	 */
	boolean showCredits = false;
	boolean scrollCredits = false;
	/**
	 * Baseline of the title, with every other line at a fixed offset below it; in menu mode it is
	 * always 100, which is what the fixed hit boxes in update are laid out for.
	 */
	int posTop = 100;
	/**
	 * Pixels per update; starting from 100, the scroll needs 161 updates to pass -700 (100 - 5 ×
	 * 161 = -705).
	 */
	int scrollSpeed = 5;

	Paint paintTitle, paintSoundEnabled, paintVibrateEnabled, paintCredits, paintQiblaDirection, paintBack, paintExit;
	Paint paintCreditTitle1, paintCreditName1, paintCreditTitle2, paintCreditName2, paintCreditTitle3, paintCreditName3;
	

	public SettingScreen(Game game) {
		super(game);
		
		// Menu rows use text size 50, which update drops to 40 under a finger as press feedback;
		// credit lines use 30 and 25.
		paintTitle =  new Paint();
		paintTitle.setTextSize(80);
		paintTitle.setTextAlign(Paint.Align.CENTER);
		paintTitle.setAntiAlias(true);
		paintTitle.setColor(Color.CYAN);
		
		paintSoundEnabled =  new Paint();
		paintSoundEnabled.setTextSize(50);
		paintSoundEnabled.setTextAlign(Paint.Align.CENTER);
		paintSoundEnabled.setAntiAlias(true);
		paintSoundEnabled.setColor(Color.WHITE);

		paintVibrateEnabled =  new Paint();
		paintVibrateEnabled.setTextSize(50);
		paintVibrateEnabled.setTextAlign(Paint.Align.CENTER);
		paintVibrateEnabled.setAntiAlias(true);
		paintVibrateEnabled.setColor(Color.WHITE);
		
		paintQiblaDirection =  new Paint();
		paintQiblaDirection.setTextSize(50);
		paintQiblaDirection.setTextAlign(Paint.Align.CENTER);
		paintQiblaDirection.setAntiAlias(true);
		paintQiblaDirection.setColor(Color.parseColor("#04F911"));
		
		paintCredits =  new Paint();
		paintCredits.setTextSize(50);
		paintCredits.setTextAlign(Paint.Align.CENTER);
		paintCredits.setAntiAlias(true);
		paintCredits.setColor(Color.WHITE);

		paintBack =  new Paint();
		paintBack.setTextSize(50);
		paintBack.setTextAlign(Paint.Align.CENTER);
		paintBack.setAntiAlias(true);
		paintBack.setColor(Color.YELLOW);
		
		paintExit =  new Paint();
		paintExit.setTextSize(50);
		paintExit.setTextAlign(Paint.Align.CENTER);
		paintExit.setAntiAlias(true);
		paintExit.setColor(Color.YELLOW);

		paintCreditTitle1 =  new Paint();
		paintCreditTitle1.setTextSize(30);
		paintCreditTitle1.setTextAlign(Paint.Align.CENTER);
		paintCreditTitle1.setAntiAlias(true);
		paintCreditTitle1.setColor(Color.YELLOW);

		paintCreditName1 =  new Paint();
		paintCreditName1.setTextSize(25);
		paintCreditName1.setTextAlign(Paint.Align.CENTER);
		paintCreditName1.setAntiAlias(true);
		paintCreditName1.setColor(Color.WHITE);
		
		paintCreditTitle2 =  new Paint();
		paintCreditTitle2.setTextSize(30);
		paintCreditTitle2.setTextAlign(Paint.Align.CENTER);
		paintCreditTitle2.setAntiAlias(true);
		paintCreditTitle2.setColor(Color.YELLOW);
		
		paintCreditName2 =  new Paint();
		paintCreditName2.setTextSize(25);
		paintCreditName2.setTextAlign(Paint.Align.CENTER);
		paintCreditName2.setAntiAlias(true);
		paintCreditName2.setColor(Color.WHITE);
		
		paintCreditTitle3 =  new Paint();
		paintCreditTitle3.setTextSize(30);
		paintCreditTitle3.setTextAlign(Paint.Align.CENTER);
		paintCreditTitle3.setAntiAlias(true);
		paintCreditTitle3.setColor(Color.YELLOW);
		
		paintCreditName3 =  new Paint();
		paintCreditName3.setTextSize(25);
		paintCreditName3.setTextAlign(Paint.Align.CENTER);
		paintCreditName3.setAntiAlias(true);
		paintCreditName3.setColor(Color.WHITE);
		

	}

	@Override
	public void update(float deltaTime) {
		
		// Events are handled first and the credit scroll is advanced afterwards, once per update
		// no matter how many events arrived.
		List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			Input.TouchEvent event = touchEvents.get(i);

			if (event.type == Input.TouchEvent.TOUCH_DOWN) {
				// Press feedback only in menu mode; boxes are tried top to bottom, so where they
				// overlap (Credits spans 400 to 550, Qibla starts at 500) the earlier row wins,
				// for example y 520 shrinks Credits.
				if ((scrollCredits==false)&&(showCredits==false)){
					if (inBounds(event, 0, 200, 480, 100)) {
						paintSoundEnabled.setTextSize(40);								
					}else if (inBounds(event, 0, 300, 480, 100)) {
						paintVibrateEnabled.setTextSize(40);
					}else if (inBounds(event, 0, 400, 480, 150)) {
						paintCredits.setTextSize(40);
					}else if (inBounds(event, 0, 500, 480, 150)) {
						paintQiblaDirection.setTextSize(40);
					}else if (inBounds(event, 0, 600, 480, 100)) {
						paintBack.setTextSize(40);
					}else if (inBounds(event, 0, 700, 480, 100)) {
						paintExit.setTextSize(40);
					}
				}
			} else if (event.type == Input.TouchEvent.TOUCH_UP) {
				// A release in credit modes never reaches the menu rows: while showing it resets
				// posTop and returns to the menu, while scrolling it stops the column where it is
				// and switches to showing.
				if (showCredits){
					posTop = 100;
					showCredits=false;					
				}else if (scrollCredits){
					scrollCredits=false;
					showCredits=true;
				}else{
					if ((scrollCredits==false)&&(showCredits==false)){
						
						// All sizes return to 50 on any release, so a finger that slides off a row
						// still clears its feedback.
						paintSoundEnabled.setTextSize(50);								
						paintVibrateEnabled.setTextSize(50);
						paintCredits.setTextSize(50);
						paintQiblaDirection.setTextSize(50);
						paintBack.setTextSize(50);
						paintExit.setTextSize(50);
					
						// The title band from 0 to 200 also goes back to TasbihScreen, like the
						// Tasbih row at 600.
						if (inBounds(event, 0, 0, 480, 200)) {
							game.setScreen(new TasbihScreen(game));
						}else if (inBounds(event, 0, 200, 480, 100)) {
							if (Assets.soundEnabled==1){
								Assets.soundEnabled=0;								
							}else{
								Assets.soundEnabled=1;	
							}
						}else if (inBounds(event, 0, 300, 480, 100)) {
							if (Assets.vibrateEnabled==1){
								Assets.vibrateEnabled=0;
							}else{
								Assets.vibrateEnabled=1;	
							}
						}else if (inBounds(event, 0, 400, 480, 150)) {
							scrollCredits = true;
						}else if (inBounds(event, 0, 500, 480, 150)) {
							((Mula) game).openQiblaDirection();
						}else if (inBounds(event, 0, 600, 480, 100)) {
							game.setScreen(new TasbihScreen(game));
						}else if (inBounds(event, 0, 700, 480, 100)) {
							((Mula) game).saveGamePref();
							// The flags are saved just before this because killProcess ends the
							// app at once, with no later callback to save them.
							android.os.Process.killProcess(android.os.Process.myPid());
						}						
					}
				}
			}
		}
		
		// Scrolling ends by itself once posTop drops below -700; at -705 the credit title sits at
		// y 95 and the closing image at y 345.
		if (scrollCredits){
			posTop-=scrollSpeed;
			if (posTop< -700){
				scrollCredits=false;
				showCredits=true;
			}
		}
		
		
	}

	@Override
	public void paint(float deltaTime) {
		// The background is drawn first so all text lands on top; x 240 is the text centre because
		// every paint uses CENTER alignment.
		Graphics g = game.getGraphics();
		g.drawImage(Assets.settingsbackground, 0, 0);
		g.drawString("Tasbih", 240, posTop, paintTitle);
		
		if (Assets.soundEnabled==1){
			g.drawString("Sound ON", 240, posTop + 200, paintSoundEnabled);				
		}else{
			g.drawString("Sound OFF", 240, posTop + 200, paintSoundEnabled);
		}
		
		if (Assets.vibrateEnabled==1){
			g.drawString("Vibrate ON", 240, posTop + 300, paintVibrateEnabled);				
		}else{
			g.drawString("Vibrate OFF", 240, posTop + 300, paintVibrateEnabled);
		}
		
		g.drawString("Credits", 240, posTop + 400, paintCredits);
		g.drawString("Qibla Direction", 240, posTop + 500, paintQiblaDirection);
		g.drawString("Tasbih", 240, posTop + 600, paintBack);
		g.drawString("Exit", 240, posTop + 700, paintExit);
		g.drawString("Programmer", 240, posTop + 800, paintCreditTitle1);
		g.drawString("Jordan Lee Carter", 240, posTop + 850, paintCreditName1);
		g.drawString("Sound FX", 240, posTop + 900, paintCreditTitle2);
		g.drawString("www.freesfx.co.uk", 240, posTop + 950, paintCreditName2);
		
		g.drawString("By", 240, posTop +1020, paintCreditTitle2);
		g.drawImage(Assets.fwdgame, 110, posTop + 1050);
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {

	}
	
	private boolean inBounds(Input.TouchEvent event, int x, int y, int width, int height) {
		// Bounds are exclusive on both ends and trimmed by one more pixel: a box at y 200 with
		// height 100 accepts y 201 to 298 only, so y 299 and 300 fall between the sound and
		// vibrate rows.
		if (event.x > x && event.x < x + width - 1 && event.y > y
                && event.y < y + height - 1)
            return true;
        else
            return false;
    }

	@Override
	public void backButton() {

	}

	@Override
	public void settings() {

	}

}
