// Engine stand-in: a group, an actor that holds children.
package c.a.a.y.a;

import java.util.ArrayList;
import java.util.List;

/**
 * Children are drawn and hit in order, a later one above an earlier one. Children are placed in
 * the group's coordinates.
 */
public class e extends b_2 {
	private final List<b_2> children = new ArrayList<b_2>();

	public e() {
	}

	/** adds a child */
	public void b(b_2 actor) {
		actor.E();
		children.add(actor);
		actor.setParent(this);
	}

	/** the children */
	public Items<b_2> L() {
		return new Items<b_2>(children);
	}

	void remove(b_2 actor) {
		children.remove(actor);
		actor.setParent(null);
	}

	/** clears children, actions and listeners */
	public void i() {
		for (b_2 child : children)
			child.setParent(null);
		children.clear();
		j();
		clearListeners();
	}

	/** act: its own actions, then each child that is still its child */
	@Override
	public void a(float delta) {
		super.a(delta);
		for (b_2 child : new ArrayList<b_2>(children)) {
			if (child.getParent() == this)
				child.a(delta);
		}
	}

	/** draw: the visible children, in the group's coordinates */
	@Override
	public void a(com.badlogic.gdx.graphics.g2d.a_2 batch, float parentAlpha) {
		float[] outer = batch.getTransform();
		float sx = v(), sy = w();
		batch.setTransform(outer[0] + outer[2] * (A() + getOriginX() * (1 - sx)),
				outer[1] + outer[3] * (B() + getOriginY() * (1 - sy)), outer[2] * sx, outer[3] * sy);
		for (b_2 child : new ArrayList<b_2>(children)) {
			if (child.isVisible())
				child.a(batch, parentAlpha);
		}
		batch.setTransform(outer[0], outer[1], outer[2], outer[3]);
	}

	/**
	 * hit: the top-most hit child; else the group itself where it has a size. A disabled or hidden
	 * group hides its children.
	 */
	@Override
	public b_2 a(float x, float y, boolean touchable) {
		if (touchable && !isTouchable() || !isVisible())
			return null;
		for (int n = children.size() - 1; n >= 0; n--) {
			b_2 child = children.get(n);
			float[] point = child.parentToLocal(x, y);
			b_2 hit = point == null ? null : child.a(point[0], point[1], touchable);
			if (hit != null)
				return hit;
		}
		return super.a(x, y, touchable);
	}
}
