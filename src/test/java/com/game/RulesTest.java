package com.game;

import static com.game.JobsTest.COMPUTER;
import static com.game.JobsTest.HOME;
import static com.game.JobsTest.LOCAL;
import static com.game.JobsTest.YES;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import org.junit.jupiter.api.Test;

/**
 * The rules the jobs rest on, played on positions set on a game started from the menu. A piece is
 * {column, row, index}: index 2 is the lower side (the player against the computer), 1 the upper.
 */
class RulesTest {
	/** Plays the commands, the last a tap on a menu card, and answers the game it opens. */
	private static GameScreen startGame(Play play, String... commands) {
		play.send("wait 1");
		play.send(commands);
		play.send("wait 0.5");
		return (GameScreen) Play.shown();
	}

	/** The points "column,row" that the move filter lets this piece reach, as the board stands. */
	private static Set<String> moves(GameScreen screen, int column, int row, int index) {
		screen.buildCellMoves(column, row);
		screen.collectPieceMoves(Play.piece(screen, column, row, index), index == 1 ? 2 : 1);
		return cells(screen.legalMoves);
	}

	private static Set<String> cells(ArrayList<BoardCell> cells) {
		Set<String> set = new TreeSet<String>();
		for (BoardCell cell : cells)
			set.add(cell.column + "," + cell.row);
		return set;
	}

	private static Set<String> set(String... cells) {
		return new TreeSet<String>(List.of(cells));
	}

	/** Steps go along the board lines only; the triangle rows join every second point. */
	@Test
	void stepsFollowTheBoardLines() throws Exception {
		try (Play play = new Play()) {
			GameScreen screen = startGame(play, LOCAL);
			Play.position(screen, new int[] { 4, 2, 2 }, new int[] { 4, 1, 2 }, new int[] { 0, 0, 2 },
					new int[] { 0, 2, 2 }, new int[] { 8, 4, 1 }, new int[] { 2, 0, 2 });
			assertEquals(set("3,1", "3,2", "3,3", "4,3", "5,1", "5,2", "5,3"), moves(screen, 4, 2, 2), "centre");
			assertEquals(set("3,1", "5,1", "4,0"), moves(screen, 4, 1, 2), "no diagonal");
			assertEquals(set("1,1"), moves(screen, 0, 0, 2), "triangle corner");
			assertEquals(set("0,4", "1,2"), moves(screen, 0, 2, 2), "triangle row");
			assertEquals(set("8,2", "7,3"), moves(screen, 8, 4, 1), "corner at the board's edge");
			assertEquals(set("2,1", "3,0", "3,1"), moves(screen, 2, 0, 2), "beside points that are not on the board");
		}
	}

	/** A jump goes over one enemy onto the empty point behind it, along a line; on a triangle row it is four long. */
	@Test
	void aJumpTakesOnlyAnEnemyWithAnEmptyPointBehindIt() throws Exception {
		try (Play play = new Play()) {
			GameScreen screen = startGame(play, LOCAL);
			Play.position(screen, new int[] { 4, 2, 2 }, new int[] { 4, 3, 1 }, new int[] { 3, 3, 1 },
					new int[] { 5, 2, 2 }, new int[] { 3, 2, 1 }, new int[] { 2, 2, 1 }, new int[] { 8, 0, 2 },
					new int[] { 8, 2, 1 }, new int[] { 4, 1, 2 });
			assertEquals(set("3,1", "4,4", "2,4", "5,1", "5,3"), moves(screen, 4, 2, 2));
			assertEquals(set("4,4", "2,4"), cells(screen.captureCells));
			assertEquals(set("4,3", "3,3"), cells(screen.jumpOverCells));
			assertEquals(set("8,4", "7,1"), moves(screen, 8, 0, 2), "a jump on a triangle row");
			assertEquals(set("8,4"), cells(screen.captureCells));
			assertEquals(set("8,2"), cells(screen.jumpOverCells));
		}
	}

	/**
	 * A capture that leaves one more capture plays it at once; one that leaves several waits for the
	 * player's choice before the turn passes. Two captures in a turn show the combo banner.
	 */
	@Test
	void chainedCapturesArePlayedAtOnceOrOffered() throws Exception {
		try (Play play = new Play()) {
			GameScreen screen = startGame(play, COMPUTER);
			Play.position(screen, new int[] { 6, 2, 2 }, new int[] { 5, 2, 1 }, new int[] { 3, 2, 1 },
					new int[] { 0, 0, 1 });
			play.send(Play.tapPoint(6, 2), Play.tapPoint(4, 2), "wait 0.6");
			List<String> frame = play.screen();
			assertTrue(Play.at(frame, "sholo4.png", 2, 2));
			assertFalse(Play.at(frame, "sholo3.png", 5, 2) || Play.at(frame, "sholo3.png", 3, 2));
			assertEquals(1, Play.drawn(frame, "text1.png").size());
			assertEquals(1, Play.drawn(frame, "hand1.png").size());

			screen = startGame(play, "key 4", "wait 1", YES, "wait 0.5", COMPUTER);
			Play.position(screen, new int[] { 6, 2, 2 }, new int[] { 5, 2, 1 }, new int[] { 3, 2, 1 },
					new int[] { 4, 3, 1 }, new int[] { 0, 0, 1 });
			play.send(Play.tapPoint(6, 2), Play.tapPoint(4, 2), "wait 0.6");
			frame = play.screen();
			assertTrue(Play.at(frame, "sholo3.png", 3, 2) && Play.at(frame, "sholo3.png", 4, 3));
			assertTrue(Play.drawn(frame, "hint.png").size() >= 2);
			assertEquals(1, Play.drawn(frame, "hand2.png").size());
			play.send(Play.tapPoint(4, 4), "wait 0.6");
			frame = play.screen();
			assertTrue(Play.at(frame, "sholo4.png", 4, 4) && Play.at(frame, "sholo3.png", 3, 2));
			assertFalse(Play.at(frame, "sholo3.png", 4, 3));
			assertEquals(1, Play.drawn(frame, "hand1.png").size());
		}
	}

	/** The sixteenth capture of the computer, or of either of two players, shows its result. */
	@Test
	void theSixteenthCaptureShowsWhoWon() throws Exception {
		try (Play play = new Play()) {
			GameScreen screen = startGame(play, COMPUTER);
			Play.position(screen, new int[] { 5, 2, 2 }, new int[] { 3, 2, 1 });
			((int[]) Play.field(screen, "scores"))[0] = 15;
			play.send(Play.tapPoint(5, 2), Play.tapPoint(4, 2), "wait 2.2");
			assertEquals(1, Play.drawn(play.screen(), "lost.png").size());

			for (int winner : new int[] { 1, 2 }) {
				screen = startGame(play, HOME, "wait 1", LOCAL);
				// the winner's piece jumps from row 2 of the middle; the other side's spare piece
				// gives it a plain move should it start
				Play.position(screen, new int[] { winner == 2 ? 5 : 3, 2, winner }, new int[] { 4, 2, 3 - winner },
						new int[] { winner == 2 ? 0 : 8, 0, 3 - winner });
				((int[]) Play.field(screen, "scores"))[winner == 1 ? 0 : 1] = 15;
				boolean loserStarts = !Play.drawn(play.screen(), winner == 2 ? "hand1.png" : "hand2.png").isEmpty();
				if (loserStarts)
					play.send(Play.tapPoint(winner == 2 ? 0 : 8, 0), Play.tapPoint(winner == 2 ? 1 : 7, 1), "wait 0.5");
				play.send(Play.tapPoint(winner == 2 ? 5 : 3, 2), Play.tapPoint(winner == 2 ? 3 : 5, 2), "wait 1.5");
				assertEquals(1, Play.drawn(play.screen(), winner == 1 ? "p2win.png" : "p1win.png").size());
			}
		}
	}

	/** The computer takes a capture before the move its evaluation would pick. */
	@Test
	void computerPrefersACapture() throws Exception {
		int[][] board = computerPlays(new int[] { 4, 0, 1 }, new int[] { 4, 1, 2 }, new int[] { 4, 2, 2 },
				new int[] { 5, 0, 2 }, new int[] { 6, 0, 2 }, new int[] { 2, 0, 2 }, new int[] { 0, 4, 1 },
				new int[] { 1, 3, 2 });
		assertEquals(1, board[2][2]);
		assertEquals(0, board[1][3]);
		assertEquals(1, board[4][0]);
	}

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
