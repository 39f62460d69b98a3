/*
 * Android touch listener that also reports per-pointer down state and coordinates and returns a
 * list of touch events.
 */
package com.dortanex.framework.implementation;

import android.view.View;

import com.dortanex.framework.Input;

import java.util.List;

public interface TouchHandler extends View.OnTouchListener {
	
	public boolean isTouchDown(int pointer);
	
	public int getTouchX(int pointer);
	
	public int getTouchY(int pointer);
	
	public List<Input.TouchEvent> getTouchEvents(); 

}
