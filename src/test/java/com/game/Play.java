package com.game;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * Runs the program from its start, DesktopLauncher.main, and plays host commands into it one batch
 * at a time. Between batches the program waits for input, so a test may read its state.
 */
final class Play implements AutoCloseable {
	/** Layout of the play screen (layoutMode 2): where initBoard places the point (column, row). */
	static final float BOARD_X = 115.2f, BOARD_Y = 1075.2f, CELL = 102.528f;

	private final BlockingQueue<String> input = new LinkedBlockingQueue<String>();
	private final Semaphore waiting = new Semaphore(0);
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private final PrintStream out = System.out;
	private final InputStream in = System.in;
	private final Thread program;
	private volatile Throwable failure;
	private int read;

	Play() {
		GameContext.musicMuted = false;
		GameContext.soundMuted = false;
		System.setIn(new InputStream() {
			private byte[] line = new byte[0];
			private int at;

			@Override
			public int read() {
				byte[] one = new byte[1];
				return read(one, 0, 1) < 0 ? -1 : one[0];
			}

			@Override
			public int read(byte[] b, int off, int len) {
				try {
					if (at == line.length) {
						if (input.isEmpty())
							waiting.release();
						String next = input.take();
						if (next.equals("\u0004"))
							return -1;
						line = next.getBytes(StandardCharsets.UTF_8);
						at = 0;
					}
					int n = Math.min(len, line.length - at);
					System.arraycopy(line, at, b, off, n);
					at += n;
					return n;
				} catch (InterruptedException e) {
					return -1;
				}
			}
		});
		System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
		program = new Thread(() -> {
			try {
				DesktopLauncher.main(new String[0]);
			} catch (Throwable t) {
				failure = t;
			}
			waiting.release();
		});
		program.start();
		send();
	}

	/** Plays the commands and answers the lines they printed, echoes left out. */
	List<String> send(String... commands) {
		StringBuilder batch = new StringBuilder();
		for (String command : commands)
			batch.append(command).append('\n');
		if (batch.length() > 0)
			input.add(batch.toString());
		try {
			for (int n = 0; !waiting.tryAcquire(100, TimeUnit.MILLISECONDS) && program.isAlive(); n++)
				if (n == 600)
					throw new AssertionError("the program did not take its commands");
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
		if (failure != null)
			throw new AssertionError("the program failed", failure);
		String all = printed.toString(StandardCharsets.UTF_8);
		List<String> lines = new ArrayList<String>();
		for (String line : all.substring(read).split("\n"))
			if (!line.isEmpty() && !line.startsWith("> "))
				lines.add(line);
		read = all.length();
		return lines;
	}

	/** The draws of the last frame. */
	List<String> screen() {
		return send("screen");
	}

	/** Whether the program has ended. */
	boolean ended() throws InterruptedException {
		program.join(1000);
		return !program.isAlive();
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
		for (int n = 0; n < screen.boardLayer.L().b; n++)
			if (screen.boardLayer.L().get(n) instanceof TextureActor) {
				TextureActor piece = (TextureActor) screen.boardLayer.L().get(n);
				if (piece.column == column && piece.row == row && piece.index == index)
					return piece;
			}
		return null;
	}

	/** The screen shown now. */
	static c.a.a.r shown() {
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
		for (int n = 0; n < screen.boardLayer.L().b; n++)
			if (screen.boardLayer.L().get(n) instanceof TextureActor
					&& ((TextureActor) screen.boardLayer.L().get(n)).index > 0)
				free.add((TextureActor) screen.boardLayer.L().get(n));
		for (int[] piece : pieces) {
			TextureActor actor = free.stream().filter(a -> a.index == piece[2]).findFirst().get();
			free.remove(actor);
			actor.setCell(piece[0], piece[1]);
			actor.b(BOARD_X + piece[1] * CELL, BOARD_Y - piece[0] * CELL - 0.125f * CELL);
			board[piece[0]][piece[1]] = piece[2];
		}
		for (TextureActor actor : free)
			actor.E();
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
	public void close() throws InterruptedException {
		input.add("\u0004");
		program.join(10000);
		System.setOut(out);
		System.setIn(in);
	}
}
