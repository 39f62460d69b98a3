/*
 * Contract a game host provides: input, file, graphics and audio services, screen switching, level
 * and preference storage, vibration, settings and exit.
 */
package com.dortanex.framework;

public interface Game {
	
	public Input getInput();
	
	public FileIO getFileIO();

	public Graphics getGraphics();

	public Audio getAudio();

	public void setScreen(Screen screen);
	
	public void saveGameLevel(int level);
	
	public int retrieveGameLevel();
	
	public int retrieveGameHighestLevel();
	
	public Screen getCurrentScreen();

	public Screen getInitScreen();
	
	public void exit();
	
	public void vibrate();
	
	public void vibrate(int milliseconds);
	
	public void saveGamePref();
	
	public void retrieveGamePref();
	
	public void settings();
	
}
