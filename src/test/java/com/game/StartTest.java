/*
 * Drives the game through the Play harness, advancing time with "wait" commands and reading each
 * frame as text lines of draws. It checks that the loading bar widens, that the main menu replaces
 * the loading screen once with a single music start, and that the menu, when set again, is fully
 * drawn and opens the game on a tap.
 */
package com.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.Screen;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class StartTest {
	/**
	 * Job 1: the loading screen's bar fills as the images load; then the menu takes over, once, and
	 * stays whole when it is shown again.
	 */
	@Test
	void loadingScreenFillsItsBarAndHandsOverToTheMenuOnce() throws Exception {
		try (Play play = new Play(false)) {
			play.send("wait 0.02");
			assertInstanceOf(LoadingScreen.class, Play.shown());
			for (String picture : new String[] { "loadingbg.jpg", "loading_back.png", "loading_bar.png" })
				assertEquals(1, Play.drawn(play.screen(), picture).size(), picture);
			float first = 0, last = 0;
			List<String> printed = new ArrayList<String>();
			// At most 3000 steps of 0.02 seconds (60 seconds of game time) run, so a loader that
			// never finishes fails rather than hangs.
			for (int n = 0; n < 3000 && Play.shown() instanceof LoadingScreen; n++) {
				last = width(Play.drawn(play.screen(), "loading_bar.png").get(0));
				// Keeps the first nonzero width, so a zero-width early frame is skipped.
				first = first == 0 ? last : first;
				assertTrue(last < 280.8f, "full before the menu: " + last);
				printed.addAll(play.send("wait 0.02"));
			}
			assertTrue(first > 0 && last > first, first + " then " + last);
			Screen menu = Play.shown();
			assertInstanceOf(MainMenuScreen.class, menu);
			// A further second confirms that no other screen or second music start follows.
			printed.addAll(play.send("wait 1"));
			assertSame(menu, Play.shown());
			assertEquals(List.of("music play sounds/music.wav"), printed);
			List<String> frame = play.screen();
			for (String picture : new String[] { "loadingbg.jpg", "mainpagetop.png", "computer.png", "local.png",
					"setting.png", "share.png", "rate.png" })
				assertEquals(1, Play.drawn(frame, picture).size(), picture);

			// shown again, the same menu is whole once more and answers taps
			GameContext.mainGame.setScreen(menu);
			play.send("wait 0.1");
			assertEquals(1, Play.drawn(play.screen(), "computer.png").size());
			play.send(JobsTest.COMPUTER, "wait 0.5");
			assertInstanceOf(GameScreen.class, Play.shown());
		}
	}

	/**
	 * Reads the fourth space-separated field of a draw line as its width; a line with fewer fields
	 * throws.
	 */
	private static float width(String draw) {
		return Float.parseFloat(draw.split(" ")[3]);
	}
}
