// Engine stand-in: the scale-to action.
package c.a.a.y.a.j;

public class i extends Timed {
	private final float endX, endY;
	private float startX, startY;

	public i(float scaleX, float scaleY, float duration, com.badlogic.gdx.math.e curve) {
		super(duration, curve);
		endX = scaleX;
		endY = scaleY;
	}

	@Override
	void begin() {
		startX = actor.v();
		startY = actor.w();
	}

	@Override
	void update(float percent) {
		actor.c(startX + (endX - startX) * percent, startY + (endY - startY) * percent);
	}
}
