/*
 * A short sound effect that is played at a given volume and then released.
 */
package com.dortanex.framework;

public interface Sound {
    public void play(float volume);

    public void dispose();
}
