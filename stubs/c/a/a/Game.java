// Engine stand-in: the game type that the host calls.
package c.a.a;

/**
 * Shows one screen at a time and forwards the host's render, resize, pause and resume to it.
 */
public abstract class Game {
	private r screen;

	/** Called once by the host before the first frame. */
	public abstract void create();

	/** Hides the current screen, shows the new one and resizes it to the window. */
	public void a(r screen) {
		if (this.screen != null)
			this.screen.a0();
		this.screen = screen;
		if (screen != null) {
			screen.Z();
			screen.a(i.b.getWidth(), i.b.getHeight());
		}
	}

	/** The screen shown now. */
	public r getScreen() {
		return screen;
	}

	public void render() {
		if (screen != null)
			screen.b(i.b.getDeltaTime());
	}

	public void resize(int width, int height) {
		if (screen != null)
			screen.a(width, height);
	}

	public void pause() {
		if (screen != null)
			screen.d();
	}

	public void resume() {
		if (screen != null)
			screen.e();
	}
}
