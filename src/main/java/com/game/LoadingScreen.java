/*
 * Shows a loading screen while the shared AssetManager loads the game's textures, then hands that
 * same manager to the main menu. show loads the three images it draws at once, queues the rest and
 * builds a background, a bar frame and a ProgressBar in one group. Each render call advances
 * loading one step with update() and sets the bar from getProgress(). When progress reaches 1 it
 * calls setScreen once, and hide then releases the group, batch and background texture that show
 * created.
 */
package com.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.viewport.StretchViewport;

public class LoadingScreen extends InputAdapter implements Screen {
	
	/**
	 * Queues each name as folder + name by plain string joining, so folder must end with its own
	 * separator. Nothing is read from disk until update() or finishLoading() runs on the manager.
	 */
	public static void queueAssets(String folder, String[] files, AssetManager assets) {
		for (int i = 0; i < files.length; i++)
			assets.load(folder + files[i], Texture.class);
	}

	/**
	 * Names are relative to GameContext.assetsFolder. Every texture later fetched with
	 * UiHelper.loadTexture must be listed here, because AssetManager.get throws for a file that
	 * was never loaded.
	 */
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


	/**
	 * Set on the first frame that progress reaches 1, so setScreen runs once even if render is
	 * called again before the switch takes effect.
	 */
	boolean switched;
	Texture backgroundTexture;
	SpriteBatch batch;
	/**
	 * Fraction from 0 to 1 that AssetManager.getProgress() returned on the latest frame.
	 */
	float loadProgress;


	/**
	 * Virtual 720 by 1280 area stretched to fill the window; every position passed to UiHelper and
	 * ProgressBar is in these units.
	 */
	private Stage stage =
			new Stage(new StretchViewport(720.0f, 1280.0f));
	private AssetManager assets ;
	private Group group;
	private ProgressBar progressBar;

	public LoadingScreen(AssetManager assets) {
		this.assets = assets;
		group = new Group();
		stage.addActor(group);
	}

	@Override
	public void show() {
		batch = new SpriteBatch();
        backgroundTexture = new Texture(Gdx.files.internal("loading/background.jpg"));
		
		// The three images this screen draws are queued and passed through finishLoading() and update() first,
		// since loadTexture fetches them right below.
		assets.load(GameContext.assetsFolder + "loadingbg.jpg", Texture.class);
		assets.load(GameContext.assetsFolder + "loading_back.png", Texture.class);
		assets.load(GameContext.assetsFolder + "loading_bar.png", Texture.class);
		assets.finishLoading();
		assets.update();



		// Only the queue is filled here; render drives the actual loading one step per frame, so
		// the screen keeps drawing meanwhile.
		queueAssets(GameContext.assetsFolder, imageFiles, assets);


		UiHelper.addButton(group, GameContext.assetsFolder + "loadingbg.jpg", 0.0f, 0.0f, 720.0f, 1280.0f, 1.0f, 
				true, Touchable.disabled, assets, "");

		
		UiHelper.addImage(group, GameContext.assetsFolder + "loading_back.png", 216.00002f, 448.0f, 280.8f, 48.960003f, 1.0f,
				1.0f, true, Touchable.disabled, assets);

		
		// The bar uses the same 216,448 rectangle as the frame image, so it fills the frame from
		// its left edge.
		this.progressBar = new ProgressBar(group, UiHelper.loadTexture(GameContext.assetsFolder+"loading_bar.png", assets),
				216.00002f, 448.0f, 280.8f, 48.960003f);

		// The stage sees input first; anything it leaves unhandled falls through to this screen's
		// keyDown.
		Gdx.input.setInputProcessor(new InputMultiplexer(stage, this));
		Gdx.input.setCatchBackKey(true);
	}

	@Override
	public void resize(int width, int height) {
		// Centring the camera on 360,640, half of 720 by 1280, puts stage point 0,0 at the
		// bottom-left corner of the window after each viewport update.
		stage.getViewport().update(width, height);
		stage.getCamera().position.x = 360.0f;
		stage.getCamera().position.y = 640.0f;
		stage.getCamera().update();
	}

	@Override
	public void hide() {
		if (group != null) {
			group.clear();
			group.remove();
		}
		batch.dispose();
		backgroundTexture.dispose();
	}

	@Override
	public void render(float renderDeltaTime) {
		
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		batch.begin();
		// This batch draws in window pixels, not stage units, so the background fills the whole
		// window beneath the stage.
		batch.draw(backgroundTexture, 0, 0, Gdx.graphics.getWidth(),
				Gdx.graphics.getHeight());
		batch.end();
		
		stage.act();
		stage.draw();

		// Example: at progress 0.5 the bar gets 0.5 * 280.8 = 140.4, half the frame width;
		// ProgressBar turns that offset back into a 0.5 fraction.
		assets.update();
		loadProgress = assets.getProgress();

		if (progressBar != null)
			progressBar.setProgress(loadProgress * progressBar.getWidth());

		// getProgress is read again here rather than using loadProgress, with the same result
		// within the frame.
		if (assets.getProgress() >= 1 && !switched) {
			switched = true;
			GameContext.mainGame.setScreen(new MainMenuScreen(assets));
		}
	}



	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	/** Game hides a screen and never disposes it: hide releases what show makes. */
	@Override
	public void dispose() {
	}

	@Override
	public boolean keyDown(int keyCode) {
		// Returning true marks every key as handled; together with setCatchBackKey(true) the back
		// key is kept from the system and ignored while loading.
		return true;
	}
}
