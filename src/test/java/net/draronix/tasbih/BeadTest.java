/*
 * Checks how Bead moves combine: a move started during another one starts from that move's target,
 * and resetMove drops the running move.
 */
package net.draronix.tasbih;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BeadTest {

	/**
	 * Steps the bead n frames; 30 frames let any move here finish.
	 */
	private static void updates(Bead bead, int n) {
		for (int i = 0; i < n; i++)
			bead.update();
	}

	@Test
	public void aMoveDuringAMoveStartsFromWhereItEnds() {
		Bead reversed = new Bead(240, 800);
		reversed.moveDown();
		updates(reversed, 3);
		reversed.moveUp();
		updates(reversed, 30);
		// Down and then up cancel out to exactly 800, not to a point partway.
		assertEquals(800, reversed.getTopY());
		reversed.moveDown();
		updates(reversed, 30);
		assertEquals(900, reversed.getTopY());

		Bead twice = new Bead(240, 800);
		twice.moveDown();
		updates(twice, 3);
		twice.moveDown();
		updates(twice, 30);
		// Two downward moves add up to 200.
		assertEquals(1000, twice.getTopY());
	}

	@Test
	public void resetMoveEndsTheRunningMove() {
		// The upward move is dropped after 3 of its steps, and the test expects 900, where it
		// began, not 800.
		Bead bead = new Bead(240, 900);
		bead.moveUp();
		updates(bead, 3);
		bead.resetMove();
		updates(bead, 30);
		assertEquals(900, bead.getTopY());
	}
}
