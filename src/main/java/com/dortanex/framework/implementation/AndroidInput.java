/*
 * Hands touch polling to a MultiTouchHandler, which registers itself as the given view's touch
 * listener and scales positions to the frame-buffer size passed in here.
 */
package com.dortanex.framework.implementation;

import android.view.View;

import com.dortanex.framework.Input;

import java.util.List;

/**
 * Input from the render view's touches, scaled to the frame buffer.
 */
public class AndroidInput implements Input {
	TouchHandler touchHandler;

	public AndroidInput(View view, int frameBufferWidth, int frameBufferHeight) {
		touchHandler = new MultiTouchHandler(view, frameBufferWidth, frameBufferHeight);
	}

	@Override
	public List<TouchEvent> getTouchEvents() {
		// Each call drains the handler's buffer, so a second call in the same frame gets only
		// newer touches.
		return touchHandler.getTouchEvents();
	}
}
