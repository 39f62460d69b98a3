/*
 * Holds the x and y of the background image, set once at construction and only read after that.
 */
package net.draronix.tasbih;

/**
 * Position of the counting screen's background image.
 */
public class Background {
	private int bgX, bgY;

	public Background(int x, int y) {
		bgX = x;
		bgY = y;
	}

	public int getBgX() {
		return bgX;
	}

	public int getBgY() {
		return bgY;
	}
}
