/*
 * Splash screen that, on its first update, loads every shared image and both click sounds into
 * Assets and then hands over to TasbihScreen; paint draws only the splash image.
 */
package net.draronix.tasbih;

import com.dortanex.framework.Game;
import com.dortanex.framework.Graphics;
import com.dortanex.framework.Screen;

public class LoadingScreen extends Screen {

	private int cntTimer = 0;


	public LoadingScreen(Game game) {
		super(game);
	}

	@Override
	public void update(float deltaTime) {
		Graphics g = game.getGraphics();
		// All images use RGB565, a 16-bit format with no alpha channel.
		Assets.background =g.newImage("sejadahmat.jpg", Graphics.ImageFormat.RGB565);
		Assets.bead =g.newImage("blue.png", Graphics.ImageFormat.RGB565);
		Assets.beadmark =g.newImage("beadmark.png", Graphics.ImageFormat.RGB565);
		Assets.beaddiv =g.newImage("beaddiv.png", Graphics.ImageFormat.RGB565);
		Assets.tasbihTitle = g.newImage("tasbihtitle.png", Graphics.ImageFormat.RGB565);
		Assets.settings = g.newImage("menuicon.png", Graphics.ImageFormat.RGB565);
		Assets.settingsbackground = g.newImage("settingsbackground.jpg", Graphics.ImageFormat.RGB565);
		Assets.splash = g.newImage("splash.png", Graphics.ImageFormat.RGB565);
		Assets.fwdgame = g.newImage("fwdgame.png", Graphics.ImageFormat.RGB565);
		Assets.click=game.getAudio().createSound("click.mp3");
		Assets.clickmark=game.getAudio().createSound("clickmark.mp3");
		// The switch comes last so every Assets field is set before TasbihScreen or SettingScreen
		// uses it.
		game.setScreen(new TasbihScreen(game));		
	}

	@Override
	public void paint(float deltaTime) {
		Graphics g = game.getGraphics();
		g.drawImage(Assets.splash, 0, 0);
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

	@Override
	public void backButton() {

	}

	@Override
	public void settings() {
		
	}
}
