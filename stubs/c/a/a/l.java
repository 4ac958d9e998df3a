// Engine stand-in: the input-adapter base class of the screens.
package c.a.a;

/**
 * Input processor whose every method answers false.
 */
public class l implements InputProcessor {
	@Override
	public boolean b(int keycode) {
		return false;
	}

	@Override
	public boolean a(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean c(int screenX, int screenY, int pointer, int button) {
		return false;
	}
}
