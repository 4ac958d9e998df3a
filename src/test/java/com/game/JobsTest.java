/*
 * Drives the game through Play with taps, keys and timed waits, then checks three things: the
 * pictures the shown stage draws, the sound, music and browser lines recorded since the last send,
 * and private fields of the play screen read by reflection. Each test opens its own Play, which
 * resets both muted flags. The first test changes GameContext.layoutMode and restores it in a
 * finally block, so later tests see the capture-slot layout. Each point is (column, row) as
 * Play.tapPoint and Play.at place it, and the lower side's pieces sit in columns 5 to 8.
 */
package com.game;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

import static com.game.Play.at;
import static com.game.Play.drawn;
import static com.game.Play.tapPoint;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import org.junit.jupiter.api.Test;

/**
 * One test a job of the program, played from its start with taps, keys and waits. A point on the
 * board is (column, row) as the play screen keeps it: rows 5 to 8 start with the lower side.
 */
class JobsTest {
	/**
	 * Each constant is a ready "tap X Y" command at a point of the 720 x 1280 layout with y
	 * pointing up; Play.send turns y into window coordinates. Tests tap PANEL, then a card or
	 * button beneath an open dialog, to check that the dialog stays open and the screen below it
	 * does not react.
	 */
	static final String COMPUTER = "tap 183.6 454.4", LOCAL = "tap 543.6 454.4", MENU_SETTINGS = "tap 630 1218",
			MENU_SHARE = "tap 82.8 1218", MENU_RATE = "tap 205.2 1218", MENU_SOUND = "tap 230.4 688",
			MENU_MUSIC = "tap 489.6 688", PRIVACY = "tap 361.8 547.8", PANEL = "tap 360 800",
			GAME_SETTINGS = "tap 57.6 1118.4", GAME_SOUND = "tap 241.2 688", GAME_MUSIC = "tap 500.4 688",
			GAME_SHARE = "tap 241.2 560", GAME_RATE = "tap 500.4 560", YES = "tap 223.2 534.4", NO = "tap 496.8 534.4",
			HOME = "tap 223.2 624", REMATCH = "tap 489.6 624";

	/** Job 2, in both layouts */
	@Test
	void computerCardOpensAGameWhereTheLowerSideMovesFirst() throws Exception {
		try (Play play = new Play()) {
			// Waits are counted in frames of 1/60 s, so "wait 0.5" plays 30 frames, which is long
			// enough for the chosen game screen to open.
			play.send("wait 1", COMPUTER, "wait 0.5");
			assertInstanceOf(GameScreen.class, Play.shown());
			assertEquals(0, GameContext.gameMode);
			List<String> frame = play.screen();
			assertEquals(1, drawn(frame, "hand2.png").size());
			assertEquals(1, drawn(frame, "bot.png").size());
			// In the starting position (3,2) holds an upper piece, so tapping it shows no marker,
			// while the lower piece at (5,2) gets exactly one marker.
			play.send(tapPoint(3, 2), "wait 0.1");
			assertTrue(drawn(play.screen(), "hint.png").isEmpty());
			play.send(tapPoint(5, 2), "wait 0.1");
			assertEquals(1, drawn(play.screen(), "hint.png").size());
		}
		// the layout with score labels in place of capture slots opens too
		GameContext.layoutMode = 1;
		// A second Play run uses layoutMode 1 to check that the score-label layout also opens with
		// the lower side to move.
		try (Play play = new Play()) {
			play.send("wait 1", COMPUTER, "wait 0.5");
			List<String> frame = play.screen();
			assertEquals(1, drawn(frame, "hand2.png").size());
			assertEquals(1, drawn(frame, "bot.png").size());
		} finally {
			// Restoring layoutMode in the finally block keeps a failed assertion from leaving the
			// other tests in the score-label layout.
			GameContext.layoutMode = 2;
		}
	}

	/** Job 3: whichever side starts, each side moves in turn by taps. */
	@Test
	void twoPlayersMoveTheirOwnSidesInTurn() throws Exception {
		try (Play play = new Play()) {
			play.send("wait 1", LOCAL, "wait 0.5");
			assertEquals(1, GameContext.gameMode);
			List<String> frame = play.screen();
			assertEquals(1, drawn(frame, "p2.png").size());
			// The starting side is read from the frame: a drawn hand2 picture means the lower side
			// moves first.
			boolean lowerStarts = !drawn(frame, "hand2.png").isEmpty();
			String[] lower = { tapPoint(5, 0), tapPoint(4, 0), "wait 0.5" }, upper = { tapPoint(3, 4), tapPoint(4, 4), "wait 0.5" };
			// The side that is not to move tries its move first; the next check proves that
			// neither of its two target points has been filled.
			play.send(lowerStarts ? upper : lower);
			frame = play.screen();
			assertFalse(at(frame, "sholo4.png", 4, 0) || at(frame, "sholo3.png", 4, 4), "the side not to move moved");
			// The starting side moves, then the other side, so after these two sends both target
			// points hold a piece.
			play.send(lowerStarts ? lower : upper);
			play.send(lowerStarts ? upper : lower);
			frame = play.screen();
			assertTrue(at(frame, "sholo4.png", 4, 0) && at(frame, "sholo3.png", 4, 4));
			// After one move by each side the turn is back with the side that started.
			assertEquals(1, drawn(frame, lowerStarts ? "hand2.png" : "hand1.png").size());
		}
	}

	/** Job 4 */
	@Test
	void aTapSelectsAMovablePieceOfTheSideToMoveAndATapOnAMarkerMovesIt() throws Exception {
		try (Play play = new Play()) {
			play.send("wait 1", COMPUTER, "wait 0.5");
			// In a game against the computer, tapping an upper piece and then a point next to it
			// records nothing, so no move is played.
			assertEquals(List.of(), play.send(tapPoint(3, 2), tapPoint(4, 2), "wait 0.1"));
			play.send(tapPoint(8, 0), "wait 0.1");
			assertTrue(drawn(play.screen(), "hint.png").isEmpty(), "a piece with no move");
			play.send(tapPoint(5, 1), "wait 0.1");
			assertEquals(3, drawn(play.screen(), "hint.png").size());
			// The piece's action count is read before it is selected, so the single action added
			// by selection can be counted.
			TextureActor piece = Play.piece((GameScreen) Play.shown(), 5, 2, 2);
			int pulses = piece.getActions().size;
			// "wait 0.02" rounds to one frame (0.02 × 60 = 1.2).
			assertEquals(List.of("sound sounds/move.wav"), play.send(tapPoint(5, 2), "wait 0.02"));
			List<String> frame = play.screen();
			assertEquals(1, drawn(frame, "hint.png").size());
			assertEquals(pulses + 1, piece.getActions().size, "the selected piece pulses");
			// The repeated tap on (4,2) and the tap on (5,1) land while the piece is moving; the
			// checks below show that neither starts another move.
			play.send(tapPoint(4, 2), tapPoint(4, 2), tapPoint(5, 1), "wait 0.5");
			frame = play.screen();
			assertTrue(at(frame, "sholo4.png", 4, 2));
			assertTrue(at(frame, "sholo4.png", 5, 1), "a second tap during the move");
			assertTrue(drawn(frame, "hint.png").isEmpty());
			assertEquals(1, drawn(frame, "hand1.png").size());
			assertTrue(drawn(frame, "hand2.png").isEmpty());
			// After the lower side moves, only the second turn indicator has an action.
			Image[] turnIndicators = Play.field(Play.shown(), "turnIndicators");
			assertEquals(0, turnIndicators[0].getActions().size);
			assertEquals(1, turnIndicators[1].getActions().size);
		}
	}

	/** Job 5: the computer takes the moved piece, and the player takes the taker back. */
	@Test
	void aJumpOverAnEnemyTakesItIntoTheCapturersNextSlot() throws Exception {
		try (Play play = new Play()) {
			// The 1.7 s wait (102 frames) covers the player's move and the computer's delayed jump
			// from (3,2) over (4,2) to (5,2).
			play.send("wait 1", COMPUTER, "wait 0.5", tapPoint(5, 2), tapPoint(4, 2), "wait 1.7");
			List<String> frame = play.screen();
			assertTrue(at(frame, "sholo3.png", 5, 2));
			assertFalse(at(frame, "sholo4.png", 4, 2));
			// The first sholo4 image in stage order is the captured lower piece, drawn at this
			// point of the layout.
			assertEquals(List.of("images/sholo4.png 214.56 153.6 57.6 57.6"), drawn(frame, "sholo4.png").subList(0, 1));
			// The player jumps from (6,2) over the computer's piece on (5,2) to (4,2), taking it
			// back.
			List<String> sounds = play.send(tapPoint(6, 2), tapPoint(4, 2), "wait 0.5");
			assertTrue(sounds.contains("sound sounds/capture.wav"), sounds.toString());
			frame = play.screen();
			assertFalse(at(frame, "sholo3.png", 5, 2));
			assertTrue(at(frame, "sholo4.png", 4, 2));
			assertTrue(frame.contains("images/sholo3.png 36.0 1222.4 57.6 57.6"));
			// scores[1] counts the lower side's captures, so it is now 1.
			assertEquals(1, ((int[]) Play.field(Play.shown(), "scores"))[1]);
		}
	}

	/**
	 * Job 6: a second after a move that offers no capture, one upper piece has moved; with no
	 * legal move, the computer loses.
	 */
	@Test
	void theComputerMovesOneOfItsPiecesASecondAfterThePlayer() throws Exception {
		try (Play play = new Play()) {
			play.send("wait 1", COMPUTER, "wait 0.5");
			GameScreen screen = (GameScreen) Play.shown();
			// board is the screen's own array and changes in place, so a deep copy keeps the
			// starting position for comparison.
			int[][] before = copy(Play.field(screen, "board"));
			play.send(tapPoint(5, 1), tapPoint(4, 0), "wait 0.9");
			int[][] board = Play.field(screen, "board");
			// At 0.9 s no upper value has changed yet; after another 0.7 s the upper side has
			// moved once, which changes exactly two points.
			assertEquals(0, changed(before, board, 1));
			play.send("wait 0.7");
			assertEquals(2, changed(before, board, 1), "one piece left a point and took another");
			assertEquals(1, drawn(play.screen(), "hand2.png").size());
			// a computer left with no legal move loses
			Play.position(screen, new int[] { 0, 0, 1 }, new int[] { 0, 2, 2 }, new int[] { 0, 4, 2 },
					new int[] { 1, 1, 2 }, new int[] { 2, 2, 2 }, new int[] { 8, 4, 2 });
			// After the lower piece moves from (8,4) to (8,2), the upper piece at (0,0) has no
			// legal move, and the win picture appears.
			play.send(tapPoint(8, 4), tapPoint(8, 2), "wait 1.5");
			assertEquals(1, drawn(play.screen(), "win.png").size());
		}
	}

	/** Job 7: the player's sixteenth capture ends the game; rematch and home. */
	@Test
	void theSixteenthCaptureShowsTheResultWithRematchAndHome() throws Exception {
		try (Play play = new Play()) {
			play.send("wait 1", COMPUTER, "wait 0.5");
			// lastCapture sets the lower side to 15 captures, so the jump from (5,2) over (4,2) to
			// (3,2) is the sixteenth capture.
			GameScreen screen = lastCapture();
			play.send(tapPoint(5, 2), tapPoint(3, 2), "wait 1.2");
			List<String> frame = play.screen();
			for (String picture : new String[] { "winloseui.png", "lobby.png", "replay.png", "win.png" })
				assertEquals(1, drawn(frame, picture).size(), picture);
			// A tap on the result panel away from its buttons leaves the same screen shown.
			play.send(PANEL, "wait 0.5");
			assertEquals(screen, Play.shown());
			play.send(REMATCH, "wait 1");
			assertNotSame(screen, Play.shown());
			assertInstanceOf(GameScreen.class, Play.shown());
			assertEquals(0, GameContext.gameMode);
			frame = play.screen();
			assertTrue(drawn(frame, "winloseui.png").isEmpty());
			// The rematch opens a fresh GameScreen on which all 16 lower pieces are drawn again.
			assertEquals(16, drawn(frame, "sholo4.png").size());
			lastCapture();
			play.send(tapPoint(5, 2), tapPoint(3, 2), "wait 1.2", HOME, "wait 1");
			assertInstanceOf(MainMenuScreen.class, Play.shown());
		}
	}

	/** A lower piece that jumps an upper one for the lower side's sixteenth capture. */
	private static GameScreen lastCapture() {
		GameScreen screen = (GameScreen) Play.shown();
		// The jumping piece, the upper piece it takes, and a spare upper piece at (0,0), all given
		// as {column, row, index}.
		Play.position(screen, new int[] { 5, 2, 2 }, new int[] { 4, 2, 1 }, new int[] { 0, 0, 1 });
		((int[]) Play.field(screen, "scores"))[1] = 15;
		return screen;
	}

	/** Job 8 */
	@Test
	void menuSettingsToggleSoundAndMusicAndOpenThePrivacyPolicy() throws Exception {
		try (Play play = new Play()) {
			play.send("wait 1", MENU_SETTINGS, "wait 1");
			List<String> frame = play.screen();
			for (String picture : new String[] { "settingsui.png", "soundon.png", "musicon.png", "privacypolicy.png" })
				assertEquals(1, drawn(frame, picture).size(), picture);
			assertEquals(List.of(), play.send(PANEL, COMPUTER, "wait 0.5"));
			assertInstanceOf(MainMenuScreen.class, Play.shown());
			// Toggling sound records nothing, since only music play and pause calls are recorded,
			// and only when the playing state changes.
			assertEquals(List.of("music pause sounds/music.wav"), play.send(MENU_SOUND, MENU_MUSIC, "wait 0.1"));
			frame = play.screen();
			assertEquals(1, drawn(frame, "soundoff.png").size());
			assertEquals(1, drawn(frame, "musicoff.png").size());
			assertTrue(GameContext.soundMuted && GameContext.musicMuted);
			assertEquals(List.of("music play sounds/music.wav"), play.send(MENU_SOUND, MENU_MUSIC));
			assertFalse(GameContext.soundMuted || GameContext.musicMuted);
			// The privacy address comes from the platform.properties that DesktopPlatform reads,
			// and reaches the recording Gdx.net.
			assertEquals(List.of("browse https://example.com/privacy"), play.send(PRIVACY, "wait 0.3"));
			// Key code 4 is the engine's Back key, which closes the open dialog.
			play.send("key 4", "wait 0.5");
			assertTrue(drawn(play.screen(), "settingsui.png").isEmpty());
		}
	}

	/** Job 9 */
	@Test
	void gameSettingsShareTheTogglesAndKeepTheBoardStill() throws Exception {
		try (Play play = new Play()) {
			// Sound is muted in the menu settings, and the game's settings dialog then opens with
			// that choice already shown.
			play.send("wait 1", MENU_SETTINGS, "wait 1", MENU_SOUND, "key 4", "wait 0.5", COMPUTER, "wait 0.5",
					GAME_SETTINGS, "wait 1.2");
			List<String> frame = play.screen();
			for (String picture : new String[] { "settingsui.png", "soundoff.png", "musicon.png", "shareplay.png", "rateus.png" })
				assertEquals(1, drawn(frame, picture).size(), picture);
			// While the game's settings dialog is open, a tap on a lower piece neither plays a
			// sound nor shows a marker.
			assertEquals(List.of(), play.send(tapPoint(5, 2), "wait 0.1"));
			assertTrue(drawn(play.screen(), "hint.png").isEmpty());
			assertEquals(List.of("music pause sounds/music.wav", "browse https://example.com/share",
					"browse https://example.com/rate"), play.send(GAME_SOUND, GAME_MUSIC, GAME_SHARE, GAME_RATE));
			assertTrue(!GameContext.soundMuted && GameContext.musicMuted);
			play.send("key 4", "wait 0.5");
			assertTrue(drawn(play.screen(), "settingsui.png").isEmpty());
			// Once the dialog is closed with Back, the same tap plays the move sound again.
			assertEquals(List.of("sound sounds/move.wav"), play.send(tapPoint(5, 2), "wait 0.1"));
		}
	}

	/** Job 10 */
	@Test
	void menuShareAndRateOpenTheirAddresses() throws Exception {
		try (Play play = new Play()) {
			play.send("wait 1");
			assertEquals(List.of("browse https://example.com/share", "browse https://example.com/rate"),
					play.send(MENU_SHARE, "wait 0.3", MENU_RATE, "wait 0.3"));
		}
	}

	/** Job 11 */
	@Test
	void backOnTheMenuAsksBeforeTheProgramEnds() throws Exception {
		try (Play play = new Play()) {
			play.send("wait 1", "key 4", "wait 1");
			List<String> frame = play.screen();
			for (String picture : new String[] { "exitui.png", "yes.png", "no.png" })
				assertEquals(1, drawn(frame, picture).size(), picture);
			play.send(PANEL, COMPUTER, "wait 0.5", NO, "wait 0.6");
			assertInstanceOf(MainMenuScreen.class, Play.shown());
			assertTrue(drawn(play.screen(), "exitui.png").isEmpty());
			// Key code 111 (Escape) opens the exit dialog just as Back does, and YES ends the
			// program through the exit that Play overrides.
			play.send("key 111", "wait 1", YES, "wait 0.5");
			assertTrue(play.ended());
		}
	}

	/** Job 12 */
	@Test
	void backInAGameAsksBeforeLeavingIt() throws Exception {
		try (Play play = new Play()) {
			play.send("wait 1", COMPUTER, "wait 0.5", "key 4", "wait 1");
			assertEquals(1, drawn(play.screen(), "leaveui.png").size());
			play.send(PANEL, NO, "wait 0.5");
			assertTrue(drawn(play.screen(), "leaveui.png").isEmpty());
			play.send(tapPoint(5, 2), "wait 0.1");
			assertEquals(1, drawn(play.screen(), "hint.png").size());
			// YES in the leave dialog goes back to the menu rather than ending the program.
			play.send("key 111", "wait 1", YES, "wait 0.5");
			assertInstanceOf(MainMenuScreen.class, Play.shown());
		}
	}

	/** Job 13: muted in the menu, played again in a game, and left playing back on the menu. */
	@Test
	void musicStaysAsThePlayerSetItAcrossScreens() throws Exception {
		try (Play play = new Play()) {
			// The menu starts the music once during its first second.
			assertEquals(List.of("music play sounds/music.wav"), play.send("wait 1"));
			assertEquals(List.of("music pause sounds/music.wav"), play.send(MENU_SETTINGS, "wait 1", MENU_MUSIC, "key 4", "wait 0.5"));
			assertEquals(List.of(), play.send(COMPUTER, "wait 0.5", GAME_SETTINGS, "wait 1.2"));
			assertEquals(1, drawn(play.screen(), "musicoff.png").size());
			assertEquals(List.of("music play sounds/music.wav"), play.send(GAME_MUSIC));
			// Leaving the game for the menu records no music line, so the music keeps playing as
			// it was last set.
			assertEquals(List.of(), play.send("key 4", "wait 0.5", "key 4", "wait 1", YES, "wait 0.5"));
			assertTrue(GameContext.music.isPlaying());
		}
	}

	/** Job 14 */
	@Test
	void theMenuStandsStillWhileThePlatformPausesIt() throws Exception {
		try (Play play = new Play()) {
			// A tap on the settings button made while the game is paused shows no dialog until the
			// game resumes.
			play.send("wait 1", "pause", MENU_SETTINGS, "wait 1.5");
			assertTrue(drawn(play.screen(), "settingsui.png").isEmpty());
			play.send("resume", "wait 1.5");
			assertEquals(1, drawn(play.screen(), "settingsui.png").size());
		}
	}

	/**
	 * Each row is cloned separately; cloning only the outer array would share the rows with the
	 * live board.
	 */
	private static int[][] copy(int[][] board) {
		int[][] copy = new int[board.length][];
		for (int n = 0; n < board.length; n++)
			copy[n] = board[n].clone();
		return copy;
	}

	/** How many points holding this side's value in either board differ between the two. */
	private static int changed(int[][] before, int[][] after, int side) {
		// A piece of this side that moves from (4,0) to (3,1) counts twice: once for the point it
		// leaves and once for the point it reaches.
		int count = 0;
		for (int column = 0; column < before.length; column++)
			for (int row = 0; row < before[column].length; row++)
				if (before[column][row] != after[column][row] && (before[column][row] == side || after[column][row] == side))
					count++;
		return count;
	}
}
