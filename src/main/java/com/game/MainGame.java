package com.game;

/**
 * The game the host runs: it makes the shared sounds and font, then shows the loading screen.
 */
public class MainGame extends c.a.a.Game {
	@Override
	public void create() {
		GameContext.mainGame = this;
		GameContext.music = c.a.a.i.c.newMusic(c.a.a.i.e.b("sounds/music.wav"));
		GameContext.captureSound = c.a.a.i.c.newSound(c.a.a.i.e.b("sounds/capture.wav"));
		GameContext.moveSound = c.a.a.i.c.newSound(c.a.a.i.e.b("sounds/move.wav"));
		GameContext.font = new com.badlogic.gdx.graphics.g2d.b_2();
		a(new LoadingScreen(new c.a.a.s.e()));
	}
}
