/*
 * Turns an asset file name into a Sound that can be played.
 */
package com.dortanex.framework;

/**
 * Loads sound effects from the assets.
 */
public interface Audio {

	public Sound createSound(String file);

}
