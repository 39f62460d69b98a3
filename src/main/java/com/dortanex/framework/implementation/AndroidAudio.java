/*
 * Loads asset sounds into one shared SoundPool of up to 20 simultaneous streams, and hands each
 * one back as an AndroidSound that plays through that pool.
 */
package com.dortanex.framework.implementation;

import android.app.Activity;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;

import com.dortanex.framework.Audio;
import com.dortanex.framework.Sound;

import java.io.IOException;

/**
 * Audio that loads sounds from the assets into a SoundPool.
 */
public class AndroidAudio implements Audio {
	AssetManager assets;
	SoundPool soundPool;

	public AndroidAudio(Activity activity) {
		// The device volume keys change the music stream while this activity is in front.
		activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		this.assets = activity.getAssets();
		this.soundPool = new SoundPool.Builder().setMaxStreams(20).build();
	}

	@Override
	public Sound createSound(String filename) {
		try {
			// The 0 is the load priority. A missing or unreadable asset becomes a RuntimeException
			// that names the file, so a bad name shows up at load time, not at play time.
			return new AndroidSound(soundPool, soundPool.load(assets.openFd(filename), 0));
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load sound '" + filename + "'", e);
		}
	}
}
