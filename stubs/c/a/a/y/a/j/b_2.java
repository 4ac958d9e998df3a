// Engine stand-in: the delay action, a step of some seconds.
package c.a.a.y.a.j;

public class b_2 extends c.a.a.y.a.Action {
	private final float duration;
	private float time;

	public b_2(float duration) {
		this.duration = duration;
	}

	@Override
	public boolean act(float delta) {
		time += delta;
		return time >= duration;
	}

	@Override
	public void restart() {
		time = 0;
	}
}
