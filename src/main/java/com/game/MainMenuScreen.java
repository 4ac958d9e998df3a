/*
 * Runs the main menu. show builds the menu from preloaded textures into mainGroup, one touch
 * listener on that group turns taps on named images into actions, and keyDown opens an exit dialog
 * or closes the settings dialog. Each dialog is a separate group added to the stage: it scales in,
 * attaches its own listener after a 0.6 wait, and scales out before it is removed. dialogOpen and
 * the shared transBackground image are kept in step with whichever dialog is open. hide tears down
 * what show built.
 */
package com.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.StretchViewport;

public class MainMenuScreen extends InputAdapter implements Screen {

    /**
     * Virtual 720 by 1280 stage; every position in this class is in these units.
     */
    public Stage stage = new Stage(new StretchViewport(720.0f, 1280.0f));
    /**
     * exitGroup and settingsGroup are null while their dialog is closed. The show and hide dialog
     * methods test for null to decide whether to build a dialog or remove it.
     */
    Group exitGroup, settingsGroup, mainGroup;
    /**
     * dialogOpen is true from the moment a dialog starts to open until its close animation
     * finishes, and keyDown reads it to choose what the back key does. paused only gates
     * stage.act() in render.
     */
    boolean dialogOpen, paused;
    Texture backgroundTexture;
    SpriteBatch batch;

    public AssetManager assets;

    /**
     * Full-screen dimmer shown behind either dialog. Because it is static, it refers to the image
     * made by the most recent show call.
     */
    public static Image transBackground;

    /**
     * Only the empty main group is attached here. show attaches and fills it each time it runs, and
     * hide empties and detaches it again, so contents are not stacked twice.
     */
    public MainMenuScreen(AssetManager assets) {
        this.assets = assets;
        mainGroup = new Group();
        stage.addActor(mainGroup);
    }

    @Override
    public void show() {

        // Ad state is only touched when a platform object has been set.
        if (GameContext.platform != null ) {
            GameContext.platform.updateAds(false, true);
        }

        // Music is started only when the player has not muted it in the settings dialog. play() is
        // the same call the music-on toggle makes.
        if (!GameContext.musicMuted) {

            if (!GameContext.music.isPlaying()) {
                GameContext.music.play();
            }

        }


        batch = new SpriteBatch();
        backgroundTexture = new Texture(Gdx.files.internal("loading/background.jpg"));
        // hide detaches mainGroup, so it is attached again here before it is filled.
        stage.addActor(mainGroup);

        UiHelper.addImage(mainGroup, GameContext.assetsFolder + "loadingbg.jpg", 0.0f, 0.0f, 720.0f, 1280.0f, 1.0f, 1.0f, true, Touchable.disabled, assets);
        UiHelper.addButton(mainGroup, GameContext.assetsFolder + "mainpagetop.png", 0.0f, 1139.2f, 720.0f, 140.8f, 1.0f, true, Touchable.disabled, assets, "mainpagetop");
        // The name given to each button is the string the touch listener below compares. Images
        // added with Touchable.disabled are never returned by hit(x, y, true), so they need no
        // name.
        UiHelper.addButton(mainGroup, GameContext.assetsFolder + "computer.png", 36.0f, 281.6f, 295.2f, 345.6f, 1.0f, true, Touchable.enabled, assets, "play");
        UiHelper.addButton(mainGroup, GameContext.assetsFolder + "local.png", 396.0f, 281.6f, 295.2f, 345.6f, 1.0f, true, Touchable.enabled, assets, "user");
        UiHelper.addButton(mainGroup, GameContext.assetsFolder + "setting.png", 583.2f, 1171.2001f, 93.6f, 93.6f, 1.0f, true, Touchable.enabled, assets, "setting");
        UiHelper.addButton(mainGroup, GameContext.assetsFolder + "share.png", 36.0f, 1171.2001f, 93.6f, 93.6f, 1.0f, true, Touchable.enabled, assets, "share");
        UiHelper.addButton(mainGroup, GameContext.assetsFolder + "rate.png", 158.4f, 1171.2001f, 93.6f, 93.6f, 1.0f, true, Touchable.enabled, assets, "rate");
        // Added last and hidden. When a dialog makes it visible it is mainGroup's top child: its
        // 2995.2 square, starting at -1137.6,-857.6, reaches 1857.6,2137.6 and covers the whole
        // 720 by 1280 area. hit then returns this unnamed image, so the listener ignores the main
        // buttons while a dialog is up.
        transBackground = UiHelper.addImage(mainGroup, GameContext.assetsFolder + "transbg.png", -1137.6f, -857.6f, 2995.2f, 2995.2f, 1.0f, 1.0f, false, Touchable.enabled, assets);

        mainGroup.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer,
                             int button) {

                // Only the first finger triggers buttons, so a second finger cannot start a second
                // action at the same time.
                if (pointer != 0) return false;

                // x and y are in mainGroup's coordinates. Passing true makes hit return only
                // touchable, visible actors, checking the topmost child first.
                final Actor hit = mainGroup.hit(x, y, true);

                if (hit == null || hit.getName() == null) return false;

                // The action runs after a 0.1 shrink to 95% and a 0.1 return, so the screen
                // changes about 0.2 after the tap. hit is final because the Runnable reads it
                // then.
                hit.addAction(Actions.sequence(
                        Actions.scaleTo(0.95f, 0.95f, 0.1f),
                        Actions.scaleTo(1.0f, 1.0f, 0.1f),
                        Actions.run(
                                new Runnable() {

                                    @Override
                                    public void run() {

                                        if ("play".equals(hit.getName())) {
                                            // gameMode 0 goes with the computer image and 1 with
                                            // the local image. Both start GameScreen with the same
                                            // AssetManager.
                                            GameContext.gameMode = 0;
                                            GameContext.mainGame.setScreen(new GameScreen(assets));
                                        } else if ("user".equals(hit.getName())) {
                                            GameContext.gameMode = 1;
                                            GameContext.mainGame.setScreen(new GameScreen(assets));
                                        } else if ("share".equals(hit.getName())) {

                                            if (GameContext.platform != null) {
                                                GameContext.platform.share();
                                            }

                                        } else if ("rate".equals(hit.getName())) {
                                            if (GameContext.platform != null && GameContext.platform.getRateUrl() != null) {
                                                Gdx.net.openURI(GameContext.platform.getRateUrl());
                                            }

                                        } else if ("pp".equals(hit.getName())) {
                                            if (GameContext.platform != null && GameContext.platform.getPrivacyPolicyUrl() != null) {
                                                Gdx.net.openURI(GameContext.platform.getPrivacyPolicyUrl());
                                            }
                                        } else if ("setting".equals(hit.getName())) {
                                            showSettingsDialog();
                                        }
                                    }
                                })));

                // Returning false leaves the touch unclaimed, so this listener gets no drag or
                // touch-up events for it.
                return false;
            }
        });

        // This screen sees keys first. Its keyDown returns false, so the stage also receives each
        // key, and touches pass straight through to the stage.
        Gdx.input.setInputProcessor(new InputMultiplexer(this, stage));
        Gdx.input.setCatchBackKey(true);
    }

    @Override
    public void hide() {

        onHidden();

        // Reset so that keyDown can open the exit dialog again on the next show.
        dialogOpen = false;

        clearMainGroup();
        // show makes a new batch and background each time it runs.
        batch.dispose();
        backgroundTexture.dispose();
    }


    /**
     * clear removes the children along with the group's listeners and actions. This lets the next
     * show add a single fresh touch listener without the old one firing as well.
     */
    public void clearMainGroup() {
        if (mainGroup != null) {
            mainGroup.clear();
            mainGroup.remove();
        }
    }

    @Override
    public void resize(int width, int height) {
        // Centring on 360,640 keeps stage point 0,0 at the window's bottom-left after the viewport
        // update.
        stage.getViewport().update(width, height);
        stage.getCamera().position.x = 360.0f;
        stage.getCamera().position.y = 640.0f;
        stage.getCamera().update();
    }

    @Override
    public void render(float renderDeltaTime) {


        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        batch.begin();
        // This batch draws in window pixels, so the background fills the window behind the
        // stretched stage.
        batch.draw(backgroundTexture, 0, 0, Gdx.graphics.getWidth(),
                Gdx.graphics.getHeight());
        batch.end();

        // paused is set by pause() and cleared by resume(). Only stage.act() depends on it;
        // stage.draw() runs on every frame.
        if (!paused) {
            stage.act();
        }

        stage.draw();
    }

    @Override
    public void pause() {
        paused = true;
    }

    @Override
    public void resume() {
        paused = false;
    }

    /** Game hides a screen and never disposes it: hide releases what show makes. */
    @Override
    public void dispose() {
    }

    public void onHidden() {
    }

    @Override
    public boolean keyDown(int keyCode) {
        // Three cases follow. If settings is open, it closes. If nothing is open, the exit dialog
        // opens. If the exit dialog is open or closing, nothing happens.
        if (keyCode == Input.Keys.BACK || keyCode == Input.Keys.ESCAPE) {
            if (settingsGroup != null && dialogOpen) {
                hideSettingsDialog();
            } else if (!dialogOpen) {
                dialogOpen = true;
                showExitDialog();
            }
        }
        return false;
    }

    public void showExitDialog() {
        // Made visible even when exitGroup already exists; in that case nothing else changes.
        transBackground.setVisible(true);
        if (exitGroup == null) {
            dialogOpen = true;
            exitGroup = new Group();
            stage.addActor(exitGroup);
            // 360,640 is half of the 720x1280 size, the same half-size point that UiHelper passes
            // to setOrigin() for its actors.
            exitGroup.setSize(720.0f, 1280.0f);
            exitGroup.setOrigin(360.0f, 640.0f);
            // Starting at scale 0 and growing to 1 over 0.3 with pow2Out makes the dialog pop out
            // from its centre.
            exitGroup.setScale(0.0f, 0.0f);
            exitGroup
                    .addAction(Actions.sequence(Actions.scaleTo(1.0f, 1.0f, 0.3f, Interpolation.pow2Out)));

            UiHelper.addImage(exitGroup, GameContext.assetsFolder + "exitui.png", 43.2f, 448.0f, 633.6f, 435.2f, 1.0f, 1.0f, true, Touchable.disabled, assets);
            UiHelper.addButton(exitGroup, GameContext.assetsFolder + "yes.png", 108.00001f, 486.4f, 230.4f, 96.0f, 1.0f, true, Touchable.enabled, assets, "yes");
            UiHelper.addButton(exitGroup, GameContext.assetsFolder + "no.png", 381.59998f, 486.4f, 230.4f, 96.0f, 1.0f, true, Touchable.enabled, assets, "no");

            // The group is already at 0,0, so this moveTo acts as a 0.6 wait that runs alongside
            // the scale action. The listener is attached only after it, so taps during the 0.3
            // pop-in are ignored.
            exitGroup.addAction(Actions.sequence(Actions.moveTo(
                    0.0f, 0.0f, 0.6f, Interpolation.linear),

                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            transBackground.setVisible(true);
                            exitGroup.addListener(new InputListener() {
                                @Override
                                public boolean touchDown(InputEvent event,
                                                        float x, float y, int pointer, int button) {
                                    if (pointer != 0) return false;

                                    // Coordinates are local to exitGroup, which is 720 by 1280 at
                                    // 0,0, so they line up with the yes and no positions.
                                    final Actor hit = exitGroup.hit(x, y, true);

                                    if (hit == null || hit.getName() == null) return false;


                                    if ("yes".equals(hit.getName())) {
                                        // Exit waits for the 0.2 press animation, so the button is
                                        // seen to respond before the app closes.
                                        hit.addAction(Actions.sequence(Actions.scaleTo(0.9f, 0.9f, 0.1f), Actions.scaleTo(1.0f, 1.0f, 0.1f), Actions.run(new Runnable() {
                                            @Override
                                            public void run() {
                                                Gdx.app.exit();
                                            }
                                        })));

                                    } else if ("no".equals(hit.getName())) {
                                        hit.addAction(Actions.sequence(Actions.scaleTo(0.9f, 0.9f, 0.1f), Actions.scaleTo(1.0f, 1.0f, 0.1f), Actions.run(new Runnable() {
                                            @Override
                                            public void run() {
                                                // The open sequence has already ended by the time
                                                // this listener exists, so hideExitDialog finds no
                                                // actions on the group and starts the close.
                                                hideExitDialog();
                                            }
                                        })));
                                    } else {
                                        return false;
                                    }
                                    return false;
                                }

                            });

                        }
                    })));
        }

    }

    /**
     * The closing sequence is queued only while getActions().size is 0. exitGroup becomes null only in the
     * Runnable after the 0.3-long step, so until then showExitDialog builds nothing new.
     * dialogOpen also stays true until then, so the back key does nothing while the dialog closes.
     */
    public void hideExitDialog() {
        if (exitGroup != null && exitGroup.getActions().size == 0) {
            exitGroup.addAction(Actions.sequence(Actions.scaleTo(
                    0.0f, 0.0f, 0.3f, Interpolation.pow2In),

                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            if (exitGroup != null) {
                                // clear drops this group's listener as well, and the next
                                // showExitDialog builds a new group from scratch.
                                exitGroup.clear();
                                exitGroup.remove();
                                exitGroup = null;
                            }

                            transBackground.setVisible(false);
                            dialogOpen = false;
                        }
                    })));
        }
    }


    public void hideSettingsDialog() {
        // Same guard as hideExitDialog. A back press during the first 0.6, while the pop-in or the
        // wait is running, leaves the dialog open.
        if (settingsGroup != null && settingsGroup.getActions().size == 0) {
            settingsGroup.addAction(Actions.sequence(Actions.scaleTo(
                    0.0f, 0.0f, 0.3f, Interpolation.pow2In),

                    Actions.run(new Runnable() {
                        @Override
                        public void run() {

                            if (settingsGroup != null) {
                                settingsGroup.clear();
                                settingsGroup.remove();
                                settingsGroup = null;
                            }

                            // dialogOpen is cleared only after removal, so a back press during the
                            // 0.3 close reaches this method again and is refused by the action
                            // check.
                            dialogOpen = false;
                            transBackground.setVisible(false);
                        }
                    })));
        }
    }

    public void showSettingsDialog() {

        transBackground.setVisible(true);
        // An existing group is left as it is, so a second call cannot build a second dialog.
        if (settingsGroup == null) {

            // Set before the group is built so keyDown treats this as the settings case right
            // away.
            dialogOpen = true;
            settingsGroup = new Group();
            stage.addActor(settingsGroup);
            settingsGroup.setSize(720.0f, 1280.0f);
            settingsGroup.setOrigin(360.0f, 640.0f);
            settingsGroup.setScale(0.0f, 0.0f);
            settingsGroup
                    .addAction(Actions.sequence(Actions.scaleTo(1.0f, 1.0f, 0.3f, Interpolation.pow2Out)));

            UiHelper.addImage(settingsGroup, GameContext.assetsFolder + "settingsui.png", 43.2f, 448.0f, 633.6f, 435.2f, 1.0f, 1.0f, true, Touchable.disabled, assets);

            // A toggle's name is also its image file name: the listener loads assetsFolder + name +
            // ".png". Names must therefore match the soundon, soundoff, musicon and musicoff
            // assets.
            if (!GameContext.soundMuted) {
                // Each toggle starts from the current flag, so reopening the dialog shows the
                // state chosen last time.
                UiHelper.addButton(settingsGroup, GameContext.assetsFolder + "soundon.png", 115.2f, 640.0f, 230.4f, 96.0f, 1.0f, true, Touchable.enabled, assets, "soundon");
            } else {
                UiHelper.addButton(settingsGroup, GameContext.assetsFolder + "soundoff.png", 115.2f, 640.0f, 230.4f, 96.0f, 1.0f, true, Touchable.enabled, assets, "soundoff");
            }
            if (GameContext.musicMuted) {
                UiHelper.addButton(settingsGroup, GameContext.assetsFolder + "musicoff.png", 374.4f, 640.0f, 230.4f, 96.0f, 1.0f, true, Touchable.enabled, assets, "musicoff");
            } else {
                UiHelper.addButton(settingsGroup, GameContext.assetsFolder + "musicon.png", 374.4f, 640.0f, 230.4f, 96.0f, 1.0f, true, Touchable.enabled, assets, "musicon");
            }

            UiHelper.addButton(settingsGroup, GameContext.assetsFolder + "privacypolicy.png", 190.79999f, 512.0f, 342.0f, 71.68f, 1.0f, true, Touchable.enabled, assets, "privacy");

            settingsGroup.addAction(Actions.sequence(Actions.moveTo(
                    0.0f, 0.0f, 0.6f, Interpolation.linear),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {

                            // Attached at the end of the 0.6 wait, as in the exit dialog, so the
                            // toggles cannot be flipped during the pop-in.
                            settingsGroup.addListener(new InputListener() {
                                @Override
                                public boolean touchDown(InputEvent event,
                                                        float x, float y, int pointer, int button) {
                                    if (pointer != 0) return false;

                                    // Coordinates are local to settingsGroup, which matches the
                                    // toggle and privacy button positions.
                                    final Actor hit = settingsGroup.hit(x, y,
                                            true);

                                    if (hit == null || hit.getName() == null) return false;

                                    if ("privacy".equals(hit.getName())) {
                                        // The link opens only after the 0.2 press animation.
                                        hit.addAction(Actions.sequence(
                                                Actions.scaleTo(0.9f, 0.9f, 0.1f),
                                                Actions.scaleTo(1.0f, 1.0f, 0.1f),
                                                Actions.run(
                                                        new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                if (GameContext.platform != null && GameContext.platform.getPrivacyPolicyUrl() != null) {
                                                                    Gdx.net.openURI(GameContext.platform.getPrivacyPolicyUrl());
                                                                }
                                                            }
                                                        })));
                                    } else if ("musicon".equals(hit.getName())) {
                                        // The name is changed before the texture is loaded, so
                                        // hit.getName() already gives the new state. For example,
                                        // musicon becomes musicoff and musicoff.png is loaded. The
                                        // cast holds because every named actor here comes from
                                        // UiHelper.addButton, which creates Image.
                                        hit.setName("musicoff");
                                        ((Image) hit)
                                                .setDrawable(new TextureRegionDrawable(
                                                        new TextureRegion(
                                                                UiHelper.loadTexture(GameContext.assetsFolder + hit.getName() + ".png", assets))));
                                        // Muting sets the flag and calls pause() on the music.
                                        // Unmuting clears it and calls play(), the same call show makes.
                                        GameContext.musicMuted = true;

                                        GameContext.music.pause();

                                    } else if ("musicoff".equals(hit.getName())) {
                                        hit.setName("musicon");
                                        ((Image) hit)
                                                .setDrawable(new TextureRegionDrawable(
                                                        new TextureRegion(
                                                                UiHelper.loadTexture(GameContext.assetsFolder + hit.getName() + ".png", assets))));
                                        GameContext.musicMuted = false;
                                        GameContext.music.play();

                                    } else if ("soundon".equals(hit.getName())) {
                                        hit.setName("soundoff");
                                        ((Image) hit)
                                                .setDrawable(new TextureRegionDrawable(
                                                        new TextureRegion(
                                                                UiHelper.loadTexture(GameContext.assetsFolder + hit.getName() + ".png", assets))));
                                        // soundMuted is only a flag here; nothing in this listener
                                        // plays or stops a sound.
                                        GameContext.soundMuted = true;

                                    } else if ("soundoff".equals(hit.getName())) {
                                        hit.setName("soundon");
                                        ((Image) hit)
                                                .setDrawable(new TextureRegionDrawable(
                                                        new TextureRegion(
                                                                UiHelper.loadTexture(GameContext.assetsFolder + hit.getName() + ".png", assets))));
                                        GameContext.soundMuted = false;

                                    }

                                    // Returns false in every case. The toggles switch at once,
                                    // with no press animation.
                                    return false;
                                }
                            });


                        }
                    })));
        }
    }
}
