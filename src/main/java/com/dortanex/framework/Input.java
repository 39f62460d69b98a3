/*
 * Screens poll getTouchEvents each frame to get the touches since the previous poll.
 */
package com.dortanex.framework;

import java.util.List;

/**
 * Touches since the last call, in frame-buffer coordinates.
 */
public interface Input {

	/**
	 * One touch step: type holds one of the three constants below, and x and y are frame-buffer
	 * pixels.
	 */
	public static class TouchEvent {
		public static final int TOUCH_DOWN = 0;
		public static final int TOUCH_UP = 1;
		public static final int TOUCH_DRAGGED = 2;

		public int type;
		public int x, y;
	}

	public List<TouchEvent> getTouchEvents();

}
