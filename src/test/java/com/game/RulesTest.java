package com.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import org.junit.jupiter.api.Test;

/**
 * The rules the jobs rest on, played on positions set on a game started from the menu. A piece is
 * {column, row, index}: index 2 is the lower side (the player against the computer), 1 the upper.
 */
class RulesTest {
	private static GameScreen startGame(Play play, String card) {
		play.send("wait 1", card, "wait 0.5");
		return (GameScreen) Play.shown();
	}

	private static final String COMPUTER = "tap 183.6 454.4";

	/** The board after the computer has played its turn on this position. */
	private static int[][] computerPlays(int[]... pieces) throws Exception {
		try (Play play = new Play()) {
			GameScreen screen = startGame(play, COMPUTER);
			Play.position(screen, pieces);
			screen.refreshTurn(true);
			play.send("wait 1.5");
			return Play.field(screen, "board");
		}
	}

	/**
	 * A piece that would step next to an enemy above it (a lower first index) is flagged, and the
	 * computer then plays its first safe move rather than its first move.
	 */
	@Test
	void computerMovesAPieceThreatenedFromAboveToASafePoint() throws Exception {
		int[][] board = computerPlays(new int[] { 4, 0, 1 }, new int[] { 4, 1, 2 }, new int[] { 4, 2, 2 },
				new int[] { 5, 0, 2 }, new int[] { 6, 0, 2 }, new int[] { 2, 0, 2 });
		assertEquals(1, board[3][1]);
		assertEquals(0, board[3][0]);
	}

	/** A flagged piece whose only safe move is a diagonal step, up-left or down-right, takes it. */
	@Test
	void computerTakesASafeDiagonalStep() throws Exception {
		int[][] board = computerPlays(new int[] { 3, 3, 1 }, new int[] { 3, 2, 2 }, new int[] { 3, 1, 2 },
				new int[] { 5, 3, 2 }, new int[] { 2, 3, 2 }, new int[] { 4, 2, 2 }, new int[] { 5, 1, 2 });
		assertEquals(1, board[2][2], "up-left");
		board = computerPlays(new int[] { 5, 1, 1 }, new int[] { 5, 2, 2 }, new int[] { 5, 3, 2 },
				new int[] { 3, 1, 2 }, new int[] { 6, 1, 2 }, new int[] { 4, 2, 2 }, new int[] { 3, 3, 2 });
		assertEquals(1, board[6][2], "down-right");
	}

	/** Seven captures in one turn show the last combo banner there is, text5. */
	@Test
	void sevenCapturesInOneTurnShowTheLastComboBanner() throws Exception {
		try (Play play = new Play()) {
			GameScreen screen = startGame(play, COMPUTER);
			Play.position(screen, new int[] { 2, 0, 2 }, new int[] { 3, 0, 1 }, new int[] { 4, 1, 1 },
					new int[] { 5, 2, 1 }, new int[] { 6, 3, 1 }, new int[] { 5, 4, 1 }, new int[] { 3, 4, 1 },
					new int[] { 2, 3, 1 }, new int[] { 0, 0, 1 });
			play.send(Play.tapPoint(2, 0), Play.tapPoint(4, 0), "wait 2");
			assertTrue(Play.at(play.screen(), "sholo4.png", 2, 2));
			assertEquals(1, Play.drawn(play.screen(), "text5.png").size());
		}
	}
}
