// Host stand-in: the desktop host program, standing in for the window, renderer, speaker, browser
// and input device. It runs the game in a 720 x 1280 window, one command a line from standard input:
//   tap X Y    touch down and up at the layout point (X, Y)
//   key N      key down N (4 back, 111 escape)
//   wait S     S seconds of frames at 1/60 s each
//   screen     what the last frame drew, a line a draw: name x y width height
//   pause, resume
// Each command is echoed after "> ". It stops when input ends or the game calls i.a.k().
package c.a.a;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves every field of i: application, graphics, audio, input, files, net and GL.
 */
public class Host {
	/** The window has the size of the screens' layout, so layout and window pixels match. */
	private static final int WIDTH = 720, HEIGHT = 1280;
	private static final float FRAME = 1 / 60f;

	private final Game game;
	private final List<String> frame = new ArrayList<String>();
	private InputProcessor input;
	private boolean ended;

	public Host(Game game) {
		this.game = game;
		i.a = i.b = i.c = i.d = i.e = i.f = i.g = this;
	}

	/** Creates the game, gives it its window, then plays the commands on standard input. */
	public void run() throws IOException {
		game.create();
		game.resize(WIDTH, HEIGHT);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while (!ended && (line = in.readLine()) != null) {
			if (line.isBlank())
				continue;
			System.out.println("> " + line.trim());
			command(line.trim().split("\\s+"));
		}
	}

	private void command(String[] words) {
		switch (words[0]) {
		case "tap": {
			// layout y is up, window y is down
			int x = Math.round(Float.parseFloat(words[1])), y = Math.round(HEIGHT - Float.parseFloat(words[2]));
			if (input != null) {
				input.a(x, y, 0, 0);
				input.c(x, y, 0, 0);
			}
			break;
		}
		case "key":
			if (input != null)
				input.b(Integer.parseInt(words[1]));
			break;
		case "wait":
			for (int n = Math.round(Float.parseFloat(words[1]) / FRAME); n > 0 && !ended; n--)
				game.render();
			break;
		case "screen":
			for (String draw : frame)
				System.out.println(draw);
			break;
		case "pause":
			game.pause();
			break;
		case "resume":
			game.resume();
			break;
		default:
			System.out.println("unknown command: " + words[0]);
		}
	}

	// application

	/** Ends the program: no further command is read. */
	public void k() {
		ended = true;
	}

	// graphics

	public int getWidth() {
		return WIDTH;
	}

	public int getHeight() {
		return HEIGHT;
	}

	/** The time the frame being rendered stands for. */
	public float getDeltaTime() {
		return FRAME;
	}

	// audio

	public Music newMusic(FileHandle file) {
		return new Music(file);
	}

	public Sound newSound(FileHandle file) {
		return new Sound(file);
	}

	// input

	/** Sets who gets touches and keys. */
	public void a(InputProcessor processor) {
		input = processor;
	}

	/** Whether the back key is kept from the system: here every key reaches the game. */
	public void b(boolean catchBack) {
	}

	// files

	public FileHandle b(String path) {
		return new FileHandle(path);
	}

	// net (browser)

	public void a(String uri) {
		System.out.println("browse " + uri);
	}

	// GL (renderer)

	/** clear colour: nothing is drawn for real */
	public void a(float r, float g, float b, float a) {
	}

	/** Clearing the colour buffer (16384) starts a new frame. */
	public void s(int mask) {
		if (mask == 16384)
			frame.clear();
	}

	/** Records one draw of the frame, in layout coordinates. */
	public void draw(String name, float x, float y, float width, float height) {
		frame.add(name + " " + round(x) + " " + round(y) + " " + round(width) + " " + round(height));
	}

	private static float round(float v) {
		return Math.round(v * 100) / 100f;
	}
}
