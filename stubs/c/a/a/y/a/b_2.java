// Engine stand-in: an actor, the base of everything on a stage.
package c.a.a.y.a;

import java.util.ArrayList;
import java.util.List;

/**
 * Position, size, origin, scale and rotation are in its parent's coordinates; scale and rotation
 * turn about the origin.
 */
public class b_2 {
	private e parent;
	private float x, y, width, height, originX, originY, scaleX = 1, scaleY = 1, rotation;
	private boolean visible = true;
	private i touchable = i.enabled;
	private String name;
	private final List<Action> actions = new ArrayList<Action>();
	private final List<g> listeners = new ArrayList<g>();

	/** x */
	public float A() {
		return x;
	}

	/** y */
	public float B() {
		return y;
	}

	/** width */
	public float z() {
		return width;
	}

	/** height */
	public float p() {
		return height;
	}

	/** rotation in degrees */
	public float u() {
		return rotation;
	}

	/** scale x */
	public float v() {
		return scaleX;
	}

	/** scale y */
	public float w() {
		return scaleY;
	}

	/** name */
	public String q() {
		return name;
	}

	public float getOriginX() {
		return originX;
	}

	public float getOriginY() {
		return originY;
	}

	public boolean isVisible() {
		return visible;
	}

	public e getParent() {
		return parent;
	}

	void setParent(e parent) {
		this.parent = parent;
	}

	/** position */
	public void b(float x, float y) {
		this.x = x;
		this.y = y;
	}

	/** size */
	public void d(float width, float height) {
		this.width = width;
		this.height = height;
	}

	/** origin */
	public void a(float originX, float originY) {
		this.originX = originX;
		this.originY = originY;
	}

	/** scale */
	public void c(float scaleX, float scaleY) {
		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}

	/** scale, both ways */
	public void d(float scale) {
		c(scale, scale);
	}

	/** rotation in degrees */
	public void c(float degrees) {
		rotation = degrees;
	}

	/** visible */
	public void b(boolean visible) {
		this.visible = visible;
	}

	public void a(i touchable) {
		this.touchable = touchable;
	}

	/** name */
	public void a(String name) {
		this.name = name;
	}

	/** colour: nothing is tinted for real */
	public void a(c.a.a.w.b_2 color) {
	}

	/** adds an action */
	public void a(Action action) {
		action.setActor(this);
		actions.add(action);
	}

	/** clears the actions */
	public void j() {
		actions.clear();
	}

	/** the actions */
	public Items<Action> m() {
		return new Items<Action>(actions);
	}

	/** removes it from its parent */
	public void E() {
		if (parent != null)
			parent.remove(this);
	}

	/** adds a touch listener */
	public void a(g listener) {
		listeners.add(listener);
	}

	List<g> listeners() {
		return new ArrayList<g>(listeners);
	}

	void clearListeners() {
		listeners.clear();
	}

	/**
	 * act: runs each action that is still on the actor; a done action leaves it. Actions may clear
	 * or add actions while they run.
	 */
	public void a(float delta) {
		for (Action action : new ArrayList<Action>(actions)) {
			if (actions.contains(action) && action.act(delta))
				actions.remove(action);
		}
	}

	/** draw: a plain actor draws nothing */
	public void a(com.badlogic.gdx.graphics.g2d.a_2 batch, float parentAlpha) {
	}

	/** hit: this actor, when visible and touchable (if asked) and (x, y) lies in its bounds */
	public b_2 a(float x, float y, boolean touchable) {
		if (touchable && this.touchable != i.enabled || !visible)
			return null;
		return x >= 0 && x < width && y >= 0 && y < height ? this : null;
	}

	boolean isTouchable() {
		return touchable == i.enabled;
	}

	/** A point of the parent in this actor's coordinates, or null while a scale is 0. */
	float[] parentToLocal(float px, float py) {
		if (scaleX == 0 || scaleY == 0)
			return null;
		float dx = px - x - originX, dy = py - y - originY;
		if (rotation != 0) {
			double r = Math.toRadians(-rotation);
			float cos = (float) Math.cos(r), sin = (float) Math.sin(r);
			float rx = dx * cos - dy * sin;
			dy = dx * sin + dy * cos;
			dx = rx;
		}
		return new float[] { dx / scaleX + originX, dy / scaleY + originY };
	}

	/** A point of the stage in this actor's coordinates, or null. */
	float[] stageToLocal(float sx, float sy) {
		float[] point = parent == null ? new float[] { sx, sy } : parent.stageToLocal(sx, sy);
		return point == null ? null : parentToLocal(point[0], point[1]);
	}
}
