package com.game;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.audio.MockAudio;
import com.badlogic.gdx.backends.headless.mock.audio.MockMusic;
import com.badlogic.gdx.backends.headless.mock.audio.MockSound;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the program's game on the engine's headless backend in a 720 x 1280 window and plays
 * commands into it on the test's thread: "tap X Y" at a layout point, "key N", "wait S" (frames of
 * 1/60 s), "pause" and "resume". The engine's GL answers every shader as built; music, sounds and
 * the browser record what they are asked to do.
 */
final class Play implements AutoCloseable {
	/** Layout of the play screen (layoutMode 2): where initBoard places the point (column, row). */
	static final float BOARD_X = 115.2f, BOARD_Y = 1075.2f, CELL = 102.528f;
	private static final int WIDTH = 720, HEIGHT = 1280;
	private static final float FRAME = 1 / 60f;

	private final List<String> printed = new ArrayList<String>();
	private final MainGame game = new MainGame();
	private final HeadlessApplication application;
	private InputProcessor input;
	private boolean ended;
	private int read;

	/** Starts the game and plays frames until the loading screen hands over to the menu. */
	Play() {
		this(true);
	}

	Play(boolean toMenu) {
		GameContext.musicMuted = false;
		GameContext.soundMuted = false;
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		config.updatesPerSecond = -1;
		application = new HeadlessApplication(new ApplicationAdapter() {
		}, config) {
			@Override
			public void exit() {
				ended = true;
				super.exit();
			}
		};
		Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] { GL20.class },
				(proxy, method, args) -> {
					if (method.getName().matches("glGet(Shader|Program)iv"))
						((IntBuffer) args[2]).put(0, args[1].equals(GL20.GL_COMPILE_STATUS) || args[1].equals(GL20.GL_LINK_STATUS) ? 1 : 0);
					Class<?> type = method.getReturnType();
					return type == int.class ? (Object) 1 : type == boolean.class ? false : type == String.class ? "" : null;
				});
		Gdx.graphics = new MockGraphics() {
			@Override
			public int getWidth() {
				return WIDTH;
			}

			@Override
			public int getHeight() {
				return HEIGHT;
			}

			@Override
			public float getDeltaTime() {
				return FRAME;
			}
		};
		Gdx.input = new MockInput() {
			@Override
			public void setInputProcessor(InputProcessor processor) {
				input = processor;
			}
		};
		Gdx.audio = new MockAudio() {
			@Override
			public Music newMusic(FileHandle file) {
				return new MockMusic() {
					private boolean playing;

					@Override
					public void play() {
						if (!playing)
							printed.add("music play " + file.path());
						playing = true;
					}

					@Override
					public void pause() {
						if (playing)
							printed.add("music pause " + file.path());
						playing = false;
					}

					@Override
					public boolean isPlaying() {
						return playing;
					}
				};
			}

			@Override
			public Sound newSound(FileHandle file) {
				return new MockSound() {
					@Override
					public long play() {
						printed.add("sound " + file.path());
						return 0;
					}
				};
			}
		};
		Gdx.net = (Net) Proxy.newProxyInstance(Net.class.getClassLoader(), new Class<?>[] { Net.class },
				(proxy, method, args) -> printed.add("browse " + args[0]));
		GameContext.platform = new DesktopPlatform();
		game.create();
		game.resize(WIDTH, HEIGHT);
		for (int n = 0; toMenu && !(shown() instanceof MainMenuScreen); n++)
			if (n == 3000)
				throw new AssertionError("the loading screen did not hand over to the menu");
			else
				frames(1);
	}

	/** Plays the commands and answers the lines printed since the last call. */
	List<String> send(String... commands) {
		for (String command : commands) {
			String[] words = command.split(" ");
			if (ended)
				break;
			if (words[0].equals("tap")) {
				// layout y is up, window y is down
				int x = Math.round(Float.parseFloat(words[1])), y = Math.round(HEIGHT - Float.parseFloat(words[2]));
				input.touchDown(x, y, 0, 0);
				input.touchUp(x, y, 0, 0);
			} else if (words[0].equals("key"))
				input.keyDown(Integer.parseInt(words[1]));
			else if (words[0].equals("pause"))
				game.pause();
			else if (words[0].equals("resume"))
				game.resume();
			else
				frames(Math.round(Float.parseFloat(words[1]) / FRAME));
		}
		List<String> lines = new ArrayList<String>(printed.subList(read, printed.size()));
		read = printed.size();
		return lines;
	}

	private void frames(int count) {
		for (int n = count; n > 0 && !ended; n--) {
			game.render();
			// the asset manager loads on a thread of its own, which a real frame gives time
			if (shown() instanceof LoadingScreen)
				try {
					Thread.sleep(1);
				} catch (InterruptedException e) {
					throw new AssertionError(e);
				}
		}
	}

	/**
	 * What the shown screen's stage draws, a line an actor: picture (or a label's text), then x, y,
	 * width and height in the layout.
	 */
	List<String> screen() {
		List<String> frame = new ArrayList<String>();
		draw(((Stage) field(shown(), "stage")).getRoot(), frame);
		return frame;
	}

	private static void draw(Actor actor, List<String> frame) {
		if (!actor.isVisible())
			return;
		if (actor instanceof Group) {
			for (Actor child : ((Group) actor).getChildren())
				draw(child, frame);
			return;
		}
		Vector2 from = actor.localToStageCoordinates(new Vector2());
		Vector2 to = actor.localToStageCoordinates(new Vector2(actor.getWidth(), actor.getHeight()));
		String name = null;
		if (actor instanceof ProgressBar) {
			ProgressBar bar = (ProgressBar) actor;
			name = path(bar.texture);
			from = bar.getParent().localToStageCoordinates(new Vector2(bar.startX, bar.startY));
			to = new Vector2(from.x + bar.drawWidth, from.y + bar.drawHeight);
		} else if (actor instanceof Image)
			name = path(((TextureRegionDrawable) ((Image) actor).getDrawable()).getRegion().getTexture());
		else if (actor instanceof Label)
			name = ((Label) actor).getText().toString();
		if (name != null)
			frame.add(name + " " + round(from.x) + " " + round(from.y) + " " + round(to.x - from.x) + " " + round(to.y - from.y));
	}

	private static String path(Texture texture) {
		return ((FileTextureData) texture.getTextureData()).getFileHandle().path();
	}

	private static float round(float v) {
		return Math.round(v * 100) / 100f;
	}

	/** Whether the program has ended. */
	boolean ended() {
		return ended;
	}

	/** A tap at the centre of the piece or marker drawn at the point (column, row). */
	static String tapPoint(int column, int row) {
		return "tap " + (BOARD_X + row * CELL + 0.4f * CELL) + " " + (BOARD_Y - column * CELL - 0.125f * CELL + 0.4f * CELL);
	}

	/** The draws of this picture (an asset path ending) in a frame. */
	static List<String> drawn(List<String> frame, String picture) {
		List<String> draws = new ArrayList<String>();
		for (String draw : frame)
			if (draw.split(" ")[0].endsWith(picture))
				draws.add(draw);
		return draws;
	}

	/** Whether a piece with this picture is drawn on the point (column, row), pulsing or not. */
	static boolean at(List<String> frame, String picture, int column, int row) {
		for (String draw : drawn(frame, picture)) {
			String[] words = draw.split(" ");
			float x = Float.parseFloat(words[1]) + Float.parseFloat(words[3]) / 2;
			float y = Float.parseFloat(words[2]) + Float.parseFloat(words[4]) / 2;
			if (Math.abs(x - (BOARD_X + row * CELL + 0.4f * CELL)) < 1
					&& Math.abs(y - (BOARD_Y - column * CELL - 0.125f * CELL + 0.4f * CELL)) < 1)
				return true;
		}
		return false;
	}

	/** The piece of this side on the point (column, row), from the play screen's board layer. */
	static TextureActor piece(GameScreen screen, int column, int row, int index) {
		for (int n = 0; n < screen.boardLayer.getChildren().size; n++)
			if (screen.boardLayer.getChildren().get(n) instanceof TextureActor) {
				TextureActor piece = (TextureActor) screen.boardLayer.getChildren().get(n);
				if (piece.column == column && piece.row == row && piece.index == index)
					return piece;
			}
		return null;
	}

	/** The screen shown now. */
	static Screen shown() {
		return GameContext.mainGame.getScreen();
	}

	/**
	 * Leaves on the board only these pieces, {column, row, index} each, where initBoard places
	 * pieces, and lets the side to move see its movable pieces again.
	 */
	static void position(GameScreen screen, int[]... pieces) {
		int[][] board = field(screen, "board");
		for (int[] line : board)
			for (int row = 0; row < line.length; row++)
				if (line[row] > 0)
					line[row] = 0;
		List<TextureActor> free = new ArrayList<TextureActor>();
		for (int n = 0; n < screen.boardLayer.getChildren().size; n++)
			if (screen.boardLayer.getChildren().get(n) instanceof TextureActor
					&& ((TextureActor) screen.boardLayer.getChildren().get(n)).index > 0)
				free.add((TextureActor) screen.boardLayer.getChildren().get(n));
		for (int[] piece : pieces) {
			TextureActor actor = free.stream().filter(a -> a.index == piece[2]).findFirst().get();
			free.remove(actor);
			actor.setCell(piece[0], piece[1]);
			actor.setPosition(BOARD_X + piece[1] * CELL, BOARD_Y - piece[0] * CELL - 0.125f * CELL);
			board[piece[0]][piece[1]] = piece[2];
		}
		for (TextureActor actor : free)
			actor.remove();
		screen.refreshTurn(false);
	}

	@SuppressWarnings("unchecked")
	static <T> T field(Object owner, String name) {
		try {
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return (T) field.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	@Override
	public void close() {
		application.exit();
	}
}
