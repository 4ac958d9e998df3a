// Engine stand-in: the input multiplexer.
package c.a.a;

/**
 * Hands each event to its processors in order until one answers true.
 */
public class m implements InputProcessor {
	private final InputProcessor[] processors;

	public m(InputProcessor... processors) {
		this.processors = processors;
	}

	@Override
	public boolean b(int keycode) {
		for (InputProcessor processor : processors)
			if (processor.b(keycode))
				return true;
		return false;
	}

	@Override
	public boolean a(int screenX, int screenY, int pointer, int button) {
		for (InputProcessor processor : processors)
			if (processor.a(screenX, screenY, pointer, button))
				return true;
		return false;
	}

	@Override
	public boolean c(int screenX, int screenY, int pointer, int button) {
		for (InputProcessor processor : processors)
			if (processor.c(screenX, screenY, pointer, button))
				return true;
		return false;
	}
}
