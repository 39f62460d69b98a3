/*
 * Builds a MulaDriver, calls frames(1), then encodes its mula frame buffer as a PNG file and fails
 * the test if encoding fails.
 */
package net.draronix.tasbih;

import static org.junit.Assert.assertTrue;

import java.io.FileOutputStream;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric, its host here: Mula runs its own render loop up to the
 * counting screen, whose frame is written to target/screen.png. Run with
 * mvn test -Dtest=StartMula
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartMula {
	@Test
	public void start() throws Exception {
		MulaDriver app = new MulaDriver();
		app.frames(1);
		// The path resolves against the working directory, so target must already exist; the
		// stream closes even if the assertion throws.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			// compress returns false when encoding fails; PNG is lossless, so quality 100 is
			// ignored.
			assertTrue(app.mula.getFrameBuffer().compress(Bitmap.CompressFormat.PNG, 100, out));
		}
		System.out.println("Counting screen written to target/screen.png");
	}
}
