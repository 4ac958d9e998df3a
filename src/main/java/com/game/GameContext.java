package com.game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

/**
 * State the screens share. The settings dialogs of the menu and of a game both read and write the
 * two muted flags, so a choice made in one holds in the other.
 */
public class GameContext {
	/** Folder of the images that LoadingScreen queues. */
	public static String assetsFolder = "images/";
	/** The game whose setScreen switches screens. */
	public static Game mainGame;
	public static boolean musicMuted;
	public static boolean soundMuted;
	/** 0 against the computer, 1 for two players on one device. */
	public static int gameMode;
	/** 2: capture slots, which the play screen's capture code fills; 1: score labels instead. */
	public static int layoutMode = 2;
	/** Share, rate, privacy policy and ads of the platform the game runs on. */
	public static PlatformBridge platform;
	public static Music music;
	public static Sound captureSound;
	public static Sound moveSound;
	public static java.util.Random random = new java.util.Random();
	public static BitmapFont font;
}
