package com.game;

/**
 * What the game asks of the platform it runs on.
 */
public interface PlatformBridge {
	/** Hands the game to the platform's share. */
	void share();

	/** The address of the game's rating page, or null. */
	String getRateUrl();

	/** The address of the privacy policy, or null. */
	String getPrivacyPolicyUrl();

	/** The two ad flags the menu and the play screen set when they show. */
	void updateAds(boolean first, boolean second);
}
