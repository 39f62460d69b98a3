package com.dortanex.framework;

/**
 * File access a Game offers its screens; the tasbih screens read nothing through it.
 */
public interface FileIO {
}
