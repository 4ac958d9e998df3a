// Engine stand-in: the stage, which acts, draws and takes touches for a tree of actors.
package c.a.a.y.a;

import c.a.a.InputProcessor;

/**
 * Its root group sits at the origin of the viewport's layout.
 */
public class h implements InputProcessor {
	private final com.badlogic.gdx.utils.v0.a_2 viewport;
	private final e root = new e();
	private final com.badlogic.gdx.graphics.g2d.k batch = new com.badlogic.gdx.graphics.g2d.k();

	public h(com.badlogic.gdx.utils.v0.a_2 viewport) {
		this.viewport = viewport;
	}

	/** adds an actor to the root */
	public void a(b_2 actor) {
		root.b(actor);
	}

	/** adds an action to the root */
	public void a(Action action) {
		root.a(action);
	}

	/** acts by the frame time */
	public void t() {
		root.a(c.a.a.i.b.getDeltaTime());
	}

	/** draws */
	public void w() {
		batch.q();
		root.a(batch, 1);
		batch.m();
	}

	/** the viewport */
	public com.badlogic.gdx.utils.v0.a_2 C() {
		return viewport;
	}

	/** the camera */
	public com.badlogic.gdx.utils.v0.Camera y() {
		return viewport.getCamera();
	}

	@Override
	public boolean b(int keycode) {
		return false;
	}

	/**
	 * touch down: the top-most hit actor, then the listeners of it and of each of its parents, each
	 * in its own coordinates.
	 */
	@Override
	public boolean a(int screenX, int screenY, int pointer, int button) {
		float[] point = viewport.unproject(screenX, screenY);
		b_2 hit = root.a(point[0], point[1], true);
		boolean handled = false;
		f event = new f();
		for (b_2 actor = hit; actor != null; actor = actor.getParent()) {
			float[] local = actor.stageToLocal(point[0], point[1]);
			if (local == null)
				continue;
			for (g listener : actor.listeners())
				handled |= listener.a(event, local[0], local[1], pointer, button);
		}
		return handled;
	}

	@Override
	public boolean c(int screenX, int screenY, int pointer, int button) {
		return false;
	}
}
