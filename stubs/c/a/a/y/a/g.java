// Engine stand-in: a touch listener. It has no fields: anonymous listeners read their screen's
// fields by bare names.
package c.a.a.y.a;

public interface g {
	/** touch down at (x, y) in the coordinates of the actor the listener is on */
	boolean a(f event, float x, float y, int pointer, int button);
}
