/*
 * Plays a sound only while Assets.soundEnabled is 1: play at volume 0.05, play2 at 0.90.
 */
package net.draronix.tasbih;

import com.dortanex.framework.Sound;

public class PlaySound {
	
	public static void play(Sound s){
		if (Assets.soundEnabled == 1){
			s.play(0.05f);			
		}
	}
	
	public static void play2(Sound s){
		if (Assets.soundEnabled == 1){
			s.play(0.90f);			
		}
	}

}
