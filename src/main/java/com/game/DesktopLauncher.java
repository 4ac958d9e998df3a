package com.game;

/**
 * Starts the game on the desktop host, which reads its commands from standard input.
 */
public class DesktopLauncher {
	public static void main(String[] args) throws java.io.IOException {
		c.a.a.Host host = new c.a.a.Host(new MainGame());
		GameContext.platform = new DesktopPlatform();
		host.run();
	}
}
