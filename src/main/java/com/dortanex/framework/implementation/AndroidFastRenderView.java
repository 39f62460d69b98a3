/*
 * Drives every frame on its own thread. resume starts the thread. run updates and paints the
 * game's current screen into the shared frame buffer, then stretches that buffer over the surface.
 * pause stops and joins the thread, so no frame runs after it. The screens' update and paint
 * therefore run on this thread, not on the UI thread.
 */
package com.dortanex.framework.implementation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Render loop: each frame updates and paints the current screen, then draws the frame buffer
 * scaled onto the surface.
 */
public class AndroidFastRenderView extends SurfaceView implements Runnable {
	AndroidGame game;
	Bitmap framebuffer;
	Thread renderThread = null;
	SurfaceHolder holder;
	/**
	 * volatile, so the render thread sees the false set by pause at its next loop check.
	 */
	volatile boolean running = false;

	public AndroidFastRenderView(AndroidGame game, Bitmap framebuffer) {
		super(game);
		this.game = game;
		this.framebuffer = framebuffer;
		this.holder = getHolder();
	}

	public void resume() {
		running = true;
		renderThread = new Thread(this);
		renderThread.start();
	}

	public void run() {
		Rect dstRect = new Rect();
		long startTime = System.nanoTime();
		while (running) {
			// Elapsed nanoseconds divided by 10,000,000, which is hundredths of a second: a 16 ms
			// frame gives 1.6.
			float deltaTime = (System.nanoTime() - startTime) / 10000000.000f;
			startTime = System.nanoTime();

			// update may switch screens, so the screen to paint is asked for again.
			game.getCurrentScreen().update(deltaTime);
			game.getCurrentScreen().paint(deltaTime);

			Canvas canvas = holder.lockCanvas();
			if (canvas == null) {
				// No surface to show the frame on yet: wait about one frame.
				try {
					Thread.sleep(16);
				} catch (InterruptedException e) {
				}
				continue;
			}
			canvas.getClipBounds(dstRect);
			// A null source rect takes the whole frame buffer and scales it to fill the canvas
			// clip bounds.
			canvas.drawBitmap(framebuffer, null, dstRect, null);
			holder.unlockCanvasAndPost(canvas);
		}
	}

	public void pause() {
		running = false;
		while (true) {
			try {
				// Returns only after the thread has left run, so the caller may pause the screen
				// next. pause needs an earlier resume, because renderThread is null before that.
				renderThread.join();
				break;
			} catch (InterruptedException e) {
				// retry
			}
		}
	}
}
