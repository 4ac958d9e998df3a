// Engine stand-in: an action that runs over a time, along a curve.
package c.a.a.y.a.j;

abstract class Timed extends c.a.a.y.a.Action {
	private final float duration;
	private final com.badlogic.gdx.math.e curve;
	private float time;
	private boolean began;

	Timed(float duration, com.badlogic.gdx.math.e curve) {
		this.duration = duration;
		this.curve = curve;
	}

	/** Takes the actor's start values. */
	abstract void begin();

	/** Sets the actor's values at percent (0 to 1) of the way. */
	abstract void update(float percent);

	@Override
	public boolean act(float delta) {
		if (!began) {
			began = true;
			begin();
		}
		time += delta;
		float percent = duration <= 0 ? 1 : Math.min(1, time / duration);
		update(curve == null ? percent : curve.a(percent));
		return percent >= 1;
	}

	@Override
	public void restart() {
		time = 0;
		began = false;
	}
}
