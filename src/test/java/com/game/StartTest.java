package com.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import org.junit.jupiter.api.Test;

class StartTest {
	/**
	 * Job 1: the loading screen's bar fills as the images load; then the menu takes over, once, and
	 * stays whole when it is shown again.
	 */
	@Test
	void loadingScreenFillsItsBarAndHandsOverToTheMenuOnce() throws Exception {
		try (Play play = new Play()) {
			play.send("wait 0.1");
			List<String> loading = play.screen();
			assertInstanceOf(LoadingScreen.class, Play.shown());
			for (String picture : new String[] { "loading/background.jpg", "loadingbg.jpg", "loading_back.png" })
				assertEquals(1, Play.drawn(loading, picture).size(), picture);
			float early = width(Play.drawn(loading, "loading_bar.png").get(0));
			play.send("wait 0.3");
			float later = width(Play.drawn(play.screen(), "loading_bar.png").get(0));
			assertTrue(early > 0 && later > early && later < 280.8f, early + " then " + later);

			List<String> printed = play.send("wait 1");
			c.a.a.r menu = Play.shown();
			assertInstanceOf(MainMenuScreen.class, menu);
			printed.addAll(play.send("wait 1"));
			assertSame(menu, Play.shown());
			assertEquals(List.of("music play sounds/music.wav"), printed);
			List<String> frame = play.screen();
			for (String picture : new String[] { "loadingbg.jpg", "mainpagetop.png", "computer.png", "local.png",
					"setting.png", "share.png", "rate.png" })
				assertEquals(1, Play.drawn(frame, picture).size(), picture);

			// shown again, the same menu is whole once more and answers taps
			GameContext.mainGame.a(menu);
			play.send("wait 0.1");
			assertEquals(1, Play.drawn(play.screen(), "computer.png").size());
			play.send(JobsTest.COMPUTER, "wait 0.5");
			assertInstanceOf(GameScreen.class, Play.shown());
		}
	}

	private static float width(String draw) {
		return Float.parseFloat(draw.split(" ")[3]);
	}
}
