package com.game;

import c.a.a.l;
import c.a.a.r;
import c.a.a.w.m;

/**
 * First screen. It draws a bar while assets works through imageFiles, then switches once to
 * MainMenuScreen.
 */
public class LoadingScreen extends l implements r {
	
	/**
	 * Each file name is prefixed with the given path before it is queued.
	 */
	public static void queueAssets(String images, String[] images2, c.a.a.s.e assets) {
		for (int i = 0; i < images2.length; i++)
			assets.b(images + images2[i], m.class);
	}

	public static String[] imageFiles = {
            "winloseui.png",
            "win.png",
            "replay.png",
            "p2win.png",
            "p1win.png",
            "lost.png",
            "lobby.png",

            "shareplay.png",
            "leaveui.png",
            "share.png",
            "rateus.png",
            "no.png",
            "yes.png",
            "exitui.png",
            "soundon.png",
            "soundoff.png",
            "settingsui.png",
            "privacypolicy.png",
            "musicon.png",
            "musicoff.png",
            "mainpagetop.png",
            "loading_back.png",
            "loading_bar.png",
            "loadingbg.jpg",
            "computer.png",
            "local.png",
            "rate.png",
            "setting.png",
            "share.png",

            "cross1.png",
            "cross2.png",
            "cross3.png",
            "cross4.png",

            "transbg.png",
            "background.jpg",
            "bot.png",
            "collection.png",

            "hand1.png",
            "hand2.png",
            "hint.png",

            "p1.png",
            "p2.png",

            "p1bottom.png",
            "p2top.png",
            "sholo3.png",
            "sholo4.png",

            "text1.png",
            "text2.png",
            "text3.png",
            "text4.png",
            "text5.png"


    };


	boolean switched;
	m backgroundTexture;
	com.badlogic.gdx.graphics.g2d.k batch;
	float loadProgress;


	private c.a.a.y.a.h stage =
			new c.a.a.y.a.h(new com.badlogic.gdx.utils.v0.a_2(720.0f, 1280.0f));
	private c.a.a.s.e assets ;
	private c.a.a.y.a.e group;
	private ProgressBar progressBar;

	public LoadingScreen(c.a.a.s.e set_assets) {
		assets = set_assets;
		group = new c.a.a.y.a.e();
		stage.a(group);
	}

	@Override
	public void Z() {
		batch = new com.badlogic.gdx.graphics.g2d.k();
        backgroundTexture = new m(c.a.a.i.e.b("loading/background.jpg"));
		
		// The three images this screen draws are queued and passed through u() and x() first,
		// since loadTexture fetches them right below.
		assets.b(GameContext.assetsFolder + "loadingbg.jpg", m.class);
		assets.b(GameContext.assetsFolder + "loading_back.png", m.class);
		assets.b(GameContext.assetsFolder + "loading_bar.png", m.class);
		assets.u();
		assets.x();



		queueAssets(GameContext.assetsFolder, imageFiles, assets);


		UiHelper.addButton(group, GameContext.assetsFolder + "loadingbg.jpg", 0.0f, 0.0f, 720.0f, 1280.0f, 1.0f, 
				true, c.a.a.y.a.i.disabled, assets, "");

		
		UiHelper.addImage(group, GameContext.assetsFolder + "loading_back.png", 216.00002f, 448.0f, 280.8f, 48.960003f, 1.0f,
				1.0f, true, c.a.a.y.a.i.disabled, assets);

		
		this.progressBar = new ProgressBar(group, UiHelper.loadTexture(GameContext.assetsFolder+"loading_bar.png", assets),
				216.00002f, 448.0f, 280.8f, 48.960003f);

		c.a.a.i.d.a(new c.a.a.m(stage, this));
		c.a.a.i.d.b(true);
	}

	@Override
	public void a(int width, int height) {
		stage.C().a(width, height);
		stage.y().a.a = 360.0f;
		stage.y().a.b = 640.0f;
		stage.y().a();
	}

	@Override
	public void a0() {
		if (group != null) {
			group.i();
			group.E();
		}
		batch.dispose();
		backgroundTexture.dispose();
	}

	@Override
	public void b(float renderDeltaTime) {
		
		c.a.a.i.g.a(0, 0, 0, 1);
		// clear the color buffer
		c.a.a.i.g.s(16384);

		batch.q();
		batch.a(backgroundTexture, 0, 0, c.a.a.i.b.getWidth(),
				c.a.a.i.b.getHeight());
		batch.m();
		
		stage.t();
		stage.w();

		assets.x();
		loadProgress = assets.w();

		if (progressBar != null)
			progressBar.setProgress(loadProgress * progressBar.z());

		// switched makes sure the menu is created only once, even if this method runs again before
		// the new screen takes over.
		if (assets.w() >= 1 && !switched) {
			switched = true;
			GameContext.mainGame.a(new MainMenuScreen(assets));
		}
	}



	@Override
	public void d() {
	}

	@Override
	public void e() {
	}

	@Override
	public boolean b(int keyCode) {
		// Every key is reported as handled while loading.
		return true;
	}
}
