package com.game;

import com.badlogic.gdx.Gdx;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The desktop's platform bridge. Its addresses come from the settings file platform.properties
 * among the assets; share opens the share address in the browser.
 */
public class DesktopPlatform implements PlatformBridge {
	private final ads.AdView ads = new ads.AdView();
	private final Properties settings = new Properties();

	/** Reads the settings file from the classpath, so it may run before the engine starts. */
	public DesktopPlatform() {
		try (InputStream in = DesktopPlatform.class.getResourceAsStream("/platform.properties")) {
			settings.load(in);
		} catch (IOException e) {
			throw new IllegalStateException("cannot read platform.properties", e);
		}
	}

	@Override
	public void share() {
		Gdx.net.openURI(settings.getProperty("share.url"));
	}

	@Override
	public String getRateUrl() {
		return settings.getProperty("rate.url");
	}

	@Override
	public String getPrivacyPolicyUrl() {
		return settings.getProperty("privacy.url");
	}

	@Override
	public void updateAds(boolean first, boolean second) {
		ads.update(first, second);
	}
}
