/*
 * Collects touches on the UI thread and passes them to the render thread. onTouch records each
 * relevant pointer as a TouchEvent in a buffer and keeps per-pointer state, and getTouchEvents
 * swaps the buffer out. Every method locks on this object, which keeps the two threads from
 * touching the arrays and the buffer at the same time.
 */
package com.dortanex.framework.implementation;

import android.view.MotionEvent;
import android.view.View;

import com.dortanex.framework.Input.TouchEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * TouchHandler for up to ten fingers; view coordinates are scaled to the frame buffer's.
 */
public class MultiTouchHandler implements TouchHandler {
	private static final int MAX_TOUCHPOINTS = 10;

	/**
	 * Indexed by pointer id 0 to 9; any id outside that range throws in the getters below.
	 */
	boolean[] isTouched = new boolean[MAX_TOUCHPOINTS];
	int[] touchX = new int[MAX_TOUCHPOINTS];
	int[] touchY = new int[MAX_TOUCHPOINTS];
	List<TouchEvent> touchEventsBuffer = new ArrayList<TouchEvent>();
	int frameBufferWidth, frameBufferHeight;

	public MultiTouchHandler(View view, int frameBufferWidth, int frameBufferHeight) {
		view.setOnTouchListener(this);
		this.frameBufferWidth = frameBufferWidth;
		this.frameBufferHeight = frameBufferHeight;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		synchronized (this) {
			int action = event.getActionMasked();
			// For DOWN, UP and their POINTER_ variants, only the pointer at this index changed,
			// while MOVE reports every pointer.
			int pointerIndex = event.getActionIndex();
			int pointerCount = event.getPointerCount();
			for (int i = 0; i < pointerCount; i++) {
				int pointerId = event.getPointerId(i);
				// Ids from 10 up are dropped, and a non-MOVE action skips the pointers that did
				// not change.
				if (pointerId >= MAX_TOUCHPOINTS
						|| (action != MotionEvent.ACTION_MOVE && i != pointerIndex))
					continue;

				TouchEvent touchEvent = new TouchEvent();
				// View pixels become frame-buffer pixels: in a 1080-wide view, x 540 becomes 540 *
				// 480 / 1080 = 240, truncated toward zero.
				touchEvent.x = touchX[pointerId] = (int) (event.getX(i) * frameBufferWidth / v.getWidth());
				touchEvent.y = touchY[pointerId] = (int) (event.getY(i) * frameBufferHeight / v.getHeight());
				switch (action) {
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_POINTER_DOWN:
					touchEvent.type = TouchEvent.TOUCH_DOWN;
					isTouched[pointerId] = true;
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_POINTER_UP:
				// A cancelled gesture ends like a lift, so the pointer is no longer marked down.
				case MotionEvent.ACTION_CANCEL:
					touchEvent.type = TouchEvent.TOUCH_UP;
					isTouched[pointerId] = false;
					break;
				case MotionEvent.ACTION_MOVE:
					touchEvent.type = TouchEvent.TOUCH_DRAGGED;
					isTouched[pointerId] = true;
					break;
				default:
					// Other actions add no event, but the position arrays were already updated
					// above.
					continue;
				}
				touchEventsBuffer.add(touchEvent);
			}
			// Consumes the event, so the view keeps getting the rest of the gesture.
			return true;
		}
	}

	@Override
	public boolean isTouchDown(int pointer) {
		synchronized (this) {
			return isTouched[pointer];
		}
	}

	@Override
	public int getTouchX(int pointer) {
		synchronized (this) {
			return touchX[pointer];
		}
	}

	@Override
	public int getTouchY(int pointer) {
		synchronized (this) {
			return touchY[pointer];
		}
	}

	/**
	 * The events since the last call; the buffer starts empty again.
	 */
	@Override
	public List<TouchEvent> getTouchEvents() {
		synchronized (this) {
			// The caller owns the returned list, and touches that arrive later go into the fresh
			// one.
			List<TouchEvent> touchEvents = touchEventsBuffer;
			touchEventsBuffer = new ArrayList<TouchEvent>();
			return touchEvents;
		}
	}
}
