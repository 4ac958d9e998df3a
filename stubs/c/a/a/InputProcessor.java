// Engine stand-in: what receives the host's touches and keys.
package c.a.a;

/**
 * Receives input; each method answers whether the event was handled.
 */
public interface InputProcessor {
	/** key down (4 back, 111 escape) */
	boolean b(int keycode);

	/** touch down at window pixels, y down */
	boolean a(int screenX, int screenY, int pointer, int button);

	/** touch up at window pixels, y down */
	boolean c(int screenX, int screenY, int pointer, int button);
}
