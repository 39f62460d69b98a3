/*
 * Static images and sounds used by the screens, filled by LoadingScreen, plus the sound and
 * vibration flags that Mula saves and restores, where 1 means on.
 */
package net.draronix.tasbih;

import com.dortanex.framework.Image;
import com.dortanex.framework.Sound;

public class Assets {

	// graphics
	public static Image background;
	public static Image settingsbackground;
	public static Image fwdgame;
	public static Image splash;
	public static Image bead;
	public static Image beadmark;
	public static Image beaddiv;
	public static Image tasbihTitle;
	public static Image settings;
	
	// sounds	
	public static Sound click;
	public static Sound clickmark;
	
	public static int soundEnabled = 1; 
	public static int vibrateEnabled = 1;
	
}
