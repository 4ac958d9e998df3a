package com.game;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Starts the game in a desktop window; the screens' 720 x 1280 layout is stretched over it.
 */
public class DesktopLauncher {
	public static void main(String[] args) {
		GameContext.platform = new DesktopPlatform();
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Board game");
		config.setWindowedMode(360, 640);
		new Lwjgl3Application(new MainGame(), config);
	}
}
