package com.game;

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

	/** Reads the settings file; the host's files must be set up first. */
	public DesktopPlatform() {
		try (InputStream in = c.a.a.i.e.b("platform.properties").read()) {
			settings.load(in);
		} catch (IOException e) {
			throw new IllegalStateException("cannot read platform.properties", e);
		}
	}

	@Override
	public void share() {
		c.a.a.i.f.a(settings.getProperty("share.url"));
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
