package com.game;

import c.a.a.l;
import c.a.a.r;
import c.a.a.w.m;

/**
 * Main menu screen. Everything is laid out in a fixed 720x1280 space. Buttons are told apart by
 * the name string passed to UiHelper.addButton, which the group-wide touch listeners compare
 * against.
 */
public class MainMenuScreen extends l implements r {

    /**
     * Every coordinate in this class is in this 720x1280 space, not in window pixels.
     */
    public c.a.a.y.a.h stage = new c.a.a.y.a.h(new com.badlogic.gdx.utils.v0.a_2(720.0f, 1280.0f));
    c.a.a.y.a.e exitGroup, settingsGroup, mainGroup;
    boolean dialogOpen, paused;
    m backgroundTexture;
    com.badlogic.gdx.graphics.g2d.k batch;

    public c.a.a.s.e assets;

    public static c.a.a.y.a.k.d transBackground;

    /**
     * Only the empty main group is attached here. Z attaches and fills it each time it runs, and a0
     * empties and detaches it again, so contents are not stacked twice.
     */
    public MainMenuScreen(c.a.a.s.e set_assets) {
        assets = set_assets;
        mainGroup = new c.a.a.y.a.e();
        stage.a(mainGroup);
    }

    @Override
    public void Z() {

        // platform is null-checked at every use, so the menu must still work when it is absent.
        if (GameContext.platform != null ) {
            GameContext.platform.updateAds(false, true);
        }

        // Music is started only when the player has not muted it in the settings dialog. f() is
        // the same call the music-on toggle makes.
        if (!GameContext.musicMuted) {

            if (!GameContext.music.p()) {
                GameContext.music.f();
            }

        }


        batch = new com.badlogic.gdx.graphics.g2d.k();
        backgroundTexture = new m(c.a.a.i.e.b("loading/background.jpg"));
        stage.a(mainGroup);

        // mainpagetop spans 1139.2 to 1139.2 + 140.8 = 1280, the top edge of the layout, so y is
        // measured from the bottom.
        UiHelper.addImage(mainGroup, GameContext.assetsFolder + "loadingbg.jpg", 0.0f, 0.0f, 720.0f, 1280.0f, 1.0f, 1.0f, true, c.a.a.y.a.i.disabled, assets);
        UiHelper.addButton(mainGroup, GameContext.assetsFolder + "mainpagetop.png", 0.0f, 1139.2f, 720.0f, 140.8f, 1.0f, true, c.a.a.y.a.i.disabled, assets, "mainpagetop");
        // The two mode cards are 295.2 wide, at x = 36 and x = 396. That leaves 36 on the left and
        // 720 - 396 - 295.2 = 28.8 on the right.
        UiHelper.addButton(mainGroup, GameContext.assetsFolder + "computer.png", 36.0f, 281.6f, 295.2f, 345.6f, 1.0f, true, c.a.a.y.a.i.enabled, assets, "play");
        UiHelper.addButton(mainGroup, GameContext.assetsFolder + "local.png", 396.0f, 281.6f, 295.2f, 345.6f, 1.0f, true, c.a.a.y.a.i.enabled, assets, "user");
        UiHelper.addButton(mainGroup, GameContext.assetsFolder + "setting.png", 583.2f, 1171.2001f, 93.6f, 93.6f, 1.0f, true, c.a.a.y.a.i.enabled, assets, "setting");
        UiHelper.addButton(mainGroup, GameContext.assetsFolder + "share.png", 36.0f, 1171.2001f, 93.6f, 93.6f, 1.0f, true, c.a.a.y.a.i.enabled, assets, "share");
        UiHelper.addButton(mainGroup, GameContext.assetsFolder + "rate.png", 158.4f, 1171.2001f, 93.6f, 93.6f, 1.0f, true, c.a.a.y.a.i.enabled, assets, "rate");
        // The overlay is 2995.2 square and centred on the layout: -1137.6 + 1497.6 = 360 and
        // -857.6 + 1497.6 = 640. It starts hidden and is shown while a dialog is open. It carries
        // no button name, so the listener below ignores any hit that lands on it. The field is
        // static, so the last built menu owns it.
        transBackground = UiHelper.addImage(mainGroup, GameContext.assetsFolder + "transbg.png", -1137.6f, -857.6f, 2995.2f, 2995.2f, 1.0f, 1.0f, false, c.a.a.y.a.i.enabled, assets);

        // A single listener covers the whole group; the button under the touch is found by its
        // name.
        mainGroup.a(new c.a.a.y.a.g() {
            @Override
            public boolean a(c.a.a.y.a.f event, float x, float y, int pointer,
                             int button) {

                // Only pointer 0 counts, so a second finger cannot press a second button.
                if (pointer != 0) return false;

                // Images and the overlay have no name, so a hit on them falls out here.
                final c.a.a.y.a.b_2 hit = mainGroup.a(x, y, true);

                if (hit == null || hit.q() == null) return false;

                // The chosen action runs from the Runnable chained after the two 0.1-long steps,
                // not directly in this method.
                hit.a(c.a.a.y.a.j.a_2.a(
                        c.a.a.y.a.j.a_2.b(0.95f, 0.95f, 0.1f),
                        c.a.a.y.a.j.a_2.b(1.0f, 1.0f, 0.1f),
                        c.a.a.y.a.j.a_2.a(
                                new Runnable() {

                                    @Override
                                    public void run() {

                                        // The "play" name belongs to computer.png and gives
                                        // gameMode 0. The "user" name belongs to local.png and
                                        // gives gameMode 1. Both open GameScreen with the same
                                        // assets.
                                        if ("play".equals(hit.q())) {
                                            GameContext.gameMode = 0;
                                            GameContext.mainGame.a(new GameScreen(assets));
                                        } else if ("user".equals(hit.q())) {
                                            GameContext.gameMode = 1;
                                            GameContext.mainGame.a(new GameScreen(assets));
                                        } else if ("share".equals(hit.q())) {

                                            if (GameContext.platform != null) {
                                                GameContext.platform.share();
                                            }

                                        } else if ("rate".equals(hit.q())) {
                                            // The URL is opened only when both platform and the
                                            // URL it returns are non-null.
                                            if (GameContext.platform != null && GameContext.platform.getRateUrl() != null) {
                                                c.a.a.i.f.a(GameContext.platform.getRateUrl());
                                            }

                                        } else if ("pp".equals(hit.q())) {
                                            if (GameContext.platform != null && GameContext.platform.getPrivacyPolicyUrl() != null) {
                                                c.a.a.i.f.a(GameContext.platform.getPrivacyPolicyUrl());
                                            }
                                        } else if ("setting".equals(hit.q())) {
                                            showSettingsDialog();
                                        }
                                    }
                                })));

                // Returns false whichever button was hit.
                return false;
            }
        });

        // This screen is passed for its key handler, and the stage for the touch listeners.
        c.a.a.i.d.a(new c.a.a.m(this, stage));
        c.a.a.i.d.b(true);
    }

    @Override
    public void a0() {

        // dialogOpen is reset so that the back key opens the exit dialog again the next time the
        // menu is shown.
        onHidden();

        dialogOpen = false;

        clearMainGroup();
        // Z makes a new batch and background each time it runs.
        batch.dispose();
        backgroundTexture.dispose();
    }


    public void clearMainGroup() {
        if (mainGroup != null) {
            mainGroup.i();
            mainGroup.E();
        }
    }

    /**
     * After the viewport takes the window size, the two coordinates are set to 360 and 640, half
     * of 720 and 1280, which centres the layout.
     */
    @Override
    public void a(int width, int height) {
        stage.C().a(width, height);
        stage.y().a.a = 360.0f;
        stage.y().a.b = 640.0f;
        stage.y().a();
    }

    @Override
    public void b(float renderDeltaTime) {


        c.a.a.i.g.a(0, 0, 0, 1);
        // clear the color buffer
        c.a.a.i.g.s(16384);

        // The background is drawn with its own batch before the stage, stretched to the whole
        // window rather than to the 720x1280 layout.
        batch.q();
        batch.a(backgroundTexture, 0, 0, c.a.a.i.b.getWidth(),
                c.a.a.i.b.getHeight());
        batch.m();

        // paused is set by d() and cleared by e(). Only stage.t() depends on it; stage.w() runs on
        // every frame.
        if (!paused) {
            stage.t();
        }

        stage.w();
    }

    @Override
    public void d() {
        paused = true;
    }

    @Override
    public void e() {
        paused = false;
    }

    public void onHidden() {
    }

    /**
     * Always returns false, so the key is not reported as handled.
     */
    @Override
    public boolean b(int keyCode) {
        // 4 is the back key, 111 the escape key
        if (keyCode == 4 || keyCode == 111) {
            // If the settings dialog is open, the key closes it. If nothing is open, it opens the
            // exit dialog. While the exit dialog is open, settingsGroup is null and dialogOpen is
            // true, so the key does nothing and only No closes it.
            if (settingsGroup != null && dialogOpen) {
                hideSettingsDialog();
            } else if (!dialogOpen) {
                // dialogOpen is set here before the call; showExitDialog sets it again only when
                // it builds the group.
                dialogOpen = true;
                showExitDialog();
            }
        }
        return false;
    }

    /**
     * The dialog is built only once. While exitGroup is non-null, a further call just shows the
     * overlay again.
     */
    public void showExitDialog() {
        transBackground.b(true);
        if (exitGroup == null) {
            dialogOpen = true;
            exitGroup = new c.a.a.y.a.e();
            stage.a(exitGroup);
            // 360,640 is half of the 720x1280 size, the same half-size point that UiHelper passes
            // to a() for its actors.
            exitGroup.d(720.0f, 1280.0f);
            exitGroup.a(360.0f, 640.0f);
            exitGroup.c(0.0f, 0.0f);
            exitGroup
                    .a(c.a.a.y.a.j.a_2.b(c.a.a.y.a.j.a_2.b(1.0f, 1.0f, 0.3f, com.badlogic.gdx.math.e.h)));

            // The panel is 633.6 wide at x = 43.2. That leaves 720 - 43.2 - 633.6 = 43.2 on the
            // right, so it is centred.
            UiHelper.addImage(exitGroup, GameContext.assetsFolder + "exitui.png", 43.2f, 448.0f, 633.6f, 435.2f, 1.0f, 1.0f, true, c.a.a.y.a.i.disabled, assets);
            UiHelper.addButton(exitGroup, GameContext.assetsFolder + "yes.png", 108.00001f, 486.4f, 230.4f, 96.0f, 1.0f, true, c.a.a.y.a.i.enabled, assets, "yes");
            UiHelper.addButton(exitGroup, GameContext.assetsFolder + "no.png", 381.59998f, 486.4f, 230.4f, 96.0f, 1.0f, true, c.a.a.y.a.i.enabled, assets, "no");

            // The touch listener is attached only from the Runnable after the 0.6-long step, so
            // taps made while the dialog appears are not handled.
            exitGroup.a(c.a.a.y.a.j.a_2.b(c.a.a.y.a.j.a_2.a(
                    0.0f, 0.0f, 0.6f, com.badlogic.gdx.math.e.d),

                    c.a.a.y.a.j.a_2.a(new Runnable() {
                        @Override
                        public void run() {
                            transBackground.b(true);
                            exitGroup.a(new c.a.a.y.a.g() {
                                @Override
                                public boolean a(c.a.a.y.a.f event,
                                                        float x, float y, int pointer, int button) {
                                    // Same rule as the main menu: only pointer 0, and only named
                                    // actors.
                                    if (pointer != 0) return false;

                                    final c.a.a.y.a.b_2 hit = exitGroup.a(x, y, true);

                                    if (hit == null || hit.q() == null) return false;


                                    if ("yes".equals(hit.q())) {
                                        hit.a(c.a.a.y.a.j.a_2.a(c.a.a.y.a.j.a_2.b(0.9f, 0.9f, 0.1f), c.a.a.y.a.j.a_2.b(1.0f, 1.0f, 0.1f), c.a.a.y.a.j.a_2.a(new Runnable() {
                                            @Override
                                            public void run() {
                                                c.a.a.i.a.k();
                                            }
                                        })));

                                    } else if ("no".equals(hit.q())) {
                                        hit.a(c.a.a.y.a.j.a_2.a(c.a.a.y.a.j.a_2.b(0.9f, 0.9f, 0.1f), c.a.a.y.a.j.a_2.b(1.0f, 1.0f, 0.1f), c.a.a.y.a.j.a_2.a(new Runnable() {
                                            @Override
                                            public void run() {
                                                hideExitDialog();
                                            }
                                        })));
                                    } else {
                                        // Taps on the panel, or on anything not named yes or no,
                                        // end here.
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
     * The closing sequence is queued only while m().b is 0. exitGroup becomes null only in the
     * Runnable after the 0.3-long step, so until then showExitDialog builds nothing new.
     * dialogOpen also stays true until then, so the back key does nothing while the dialog closes.
     */
    public void hideExitDialog() {
        if (exitGroup != null && exitGroup.m().b == 0) {
            exitGroup.a(c.a.a.y.a.j.a_2.b(c.a.a.y.a.j.a_2.b(
                    0.0f, 0.0f, 0.3f, com.badlogic.gdx.math.e.g),

                    c.a.a.y.a.j.a_2.a(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again because the field may already have been cleared by the
                            // time this Runnable runs.
                            if (exitGroup != null) {
                                exitGroup.i();
                                exitGroup.E();
                                exitGroup = null;
                            }

                            transBackground.b(false);
                            dialogOpen = false;
                        }
                    })));
        }
    }


    /**
     * Mirrors hideExitDialog. settingsGroup and dialogOpen are cleared only after the 0.3-long
     * step.
     */
    public void hideSettingsDialog() {
        if (settingsGroup != null && settingsGroup.m().b == 0) {
            settingsGroup.a(c.a.a.y.a.j.a_2.b(c.a.a.y.a.j.a_2.b(
                    0.0f, 0.0f, 0.3f, com.badlogic.gdx.math.e.g),

                    c.a.a.y.a.j.a_2.a(new Runnable() {
                        @Override
                        public void run() {

                            if (settingsGroup != null) {
                                settingsGroup.i();
                                settingsGroup.E();
                                settingsGroup = null;
                            }

                            dialogOpen = false;
                            transBackground.b(false);
                        }
                    })));
        }
    }

    /**
     * Built once, like the exit dialog. The toggle buttons are created showing the current
     * soundMuted and musicMuted state.
     */
    public void showSettingsDialog() {

        transBackground.b(true);
        if (settingsGroup == null) {

            dialogOpen = true;
            settingsGroup = new c.a.a.y.a.e();
            stage.a(settingsGroup);
            settingsGroup.d(720.0f, 1280.0f);
            settingsGroup.a(360.0f, 640.0f);
            settingsGroup.c(0.0f, 0.0f);
            settingsGroup
                    .a(c.a.a.y.a.j.a_2.b(c.a.a.y.a.j.a_2.b(1.0f, 1.0f, 0.3f, com.badlogic.gdx.math.e.h)));

            UiHelper.addImage(settingsGroup, GameContext.assetsFolder + "settingsui.png", 43.2f, 448.0f, 633.6f, 435.2f, 1.0f, 1.0f, true, c.a.a.y.a.i.disabled, assets);

            // A toggle's name is also its image file name: the listener loads assetsFolder + name +
            // ".png". Names must therefore match the soundon, soundoff, musicon and musicoff
            // assets.
            if (!GameContext.soundMuted) {
                UiHelper.addButton(settingsGroup, GameContext.assetsFolder + "soundon.png", 115.2f, 640.0f, 230.4f, 96.0f, 1.0f, true, c.a.a.y.a.i.enabled, assets, "soundon");
            } else {
                UiHelper.addButton(settingsGroup, GameContext.assetsFolder + "soundoff.png", 115.2f, 640.0f, 230.4f, 96.0f, 1.0f, true, c.a.a.y.a.i.enabled, assets, "soundoff");
            }
            if (GameContext.musicMuted) {
                UiHelper.addButton(settingsGroup, GameContext.assetsFolder + "musicoff.png", 374.4f, 640.0f, 230.4f, 96.0f, 1.0f, true, c.a.a.y.a.i.enabled, assets, "musicoff");
            } else {
                UiHelper.addButton(settingsGroup, GameContext.assetsFolder + "musicon.png", 374.4f, 640.0f, 230.4f, 96.0f, 1.0f, true, c.a.a.y.a.i.enabled, assets, "musicon");
            }

            UiHelper.addButton(settingsGroup, GameContext.assetsFolder + "privacypolicy.png", 190.79999f, 512.0f, 342.0f, 71.68f, 1.0f, true, c.a.a.y.a.i.enabled, assets, "privacy");

            settingsGroup.a(c.a.a.y.a.j.a_2.b(c.a.a.y.a.j.a_2.a(
                    0.0f, 0.0f, 0.6f, com.badlogic.gdx.math.e.d),
                    c.a.a.y.a.j.a_2.a(new Runnable() {
                        @Override
                        public void run() {

                            settingsGroup.a(new c.a.a.y.a.g() {
                                @Override
                                public boolean a(c.a.a.y.a.f event,
                                                        float x, float y, int pointer, int button) {
                                    if (pointer != 0) return false;

                                    final c.a.a.y.a.b_2 hit = settingsGroup.a(x, y,
                                            true);

                                    if (hit == null || hit.q() == null) return false;

                                    if ("privacy".equals(hit.q())) {
                                        hit.a(c.a.a.y.a.j.a_2.a(
                                                c.a.a.y.a.j.a_2.b(0.9f, 0.9f, 0.1f),
                                                c.a.a.y.a.j.a_2.b(1.0f, 1.0f, 0.1f),
                                                c.a.a.y.a.j.a_2.a(
                                                        new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                if (GameContext.platform != null && GameContext.platform.getPrivacyPolicyUrl() != null) {
                                                                    c.a.a.i.f.a(GameContext.platform.getPrivacyPolicyUrl());
                                                                }
                                                            }
                                                        })));
                                    } else if ("musicon".equals(hit.q())) {
                                        // The name is changed before the texture is loaded, so
                                        // hit.q() already gives the new state. For example,
                                        // musicon becomes musicoff and musicoff.png is loaded. The
                                        // cast holds because every named actor here comes from
                                        // UiHelper.addButton, which creates c.a.a.y.a.k.d.
                                        hit.a("musicoff");
                                        ((c.a.a.y.a.k.d) hit)
                                                .a(new c.a.a.y.a.l.h(
                                                        new com.badlogic.gdx.graphics.g2d.j(
                                                                UiHelper.loadTexture(GameContext.assetsFolder + hit.q() + ".png", assets))));
                                        // Muting sets the flag and calls d() on the music.
                                        // Unmuting clears it and calls f(), the same call Z makes.
                                        GameContext.musicMuted = true;

                                        GameContext.music.d();

                                    } else if ("musicoff".equals(hit.q())) {
                                        hit.a("musicon");
                                        ((c.a.a.y.a.k.d) hit)
                                                .a(new c.a.a.y.a.l.h(
                                                        new com.badlogic.gdx.graphics.g2d.j(
                                                                UiHelper.loadTexture(GameContext.assetsFolder + hit.q() + ".png", assets))));
                                        GameContext.musicMuted = false;
                                        GameContext.music.f();

                                    } else if ("soundon".equals(hit.q())) {
                                        hit.a("soundoff");
                                        ((c.a.a.y.a.k.d) hit)
                                                .a(new c.a.a.y.a.l.h(
                                                        new com.badlogic.gdx.graphics.g2d.j(
                                                                UiHelper.loadTexture(GameContext.assetsFolder + hit.q() + ".png", assets))));
                                        // The sound toggles change only soundMuted, so they have
                                        // an effect only where other code reads that flag.
                                        GameContext.soundMuted = true;

                                    } else if ("soundoff".equals(hit.q())) {
                                        hit.a("soundon");
                                        ((c.a.a.y.a.k.d) hit)
                                                .a(new c.a.a.y.a.l.h(
                                                        new com.badlogic.gdx.graphics.g2d.j(
                                                                UiHelper.loadTexture(GameContext.assetsFolder + hit.q() + ".png", assets))));
                                        GameContext.soundMuted = false;

                                    }

                                    return false;
                                }
                            });


                        }
                    })));
        }
    }
}
