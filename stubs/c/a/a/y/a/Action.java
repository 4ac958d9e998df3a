// Engine stand-in: the base type of the actions made by c.a.a.y.a.j.a_2.
package c.a.a.y.a;

/**
 * Runs on an actor, frame by frame, until it is done.
 */
public abstract class Action {
	protected b_2 actor;

	/** Acts for delta seconds and answers whether it is done. */
	public abstract boolean act(float delta);

	/** Back to the start, to run again. */
	public void restart() {
	}

	public void setActor(b_2 actor) {
		this.actor = actor;
	}
}
