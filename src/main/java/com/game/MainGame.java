package com.game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

/**
 * The game the backend runs: it makes the shared sounds and font, then shows the loading screen.
 */
public class MainGame extends Game {
	@Override
	public void create() {
		GameContext.mainGame = this;
		GameContext.music = Gdx.audio.newMusic(Gdx.files.internal("sounds/music.wav"));
		GameContext.captureSound = Gdx.audio.newSound(Gdx.files.internal("sounds/capture.wav"));
		GameContext.moveSound = Gdx.audio.newSound(Gdx.files.internal("sounds/move.wav"));
		GameContext.font = new BitmapFont();
		setScreen(new LoadingScreen(new AssetManager()));
	}
}
