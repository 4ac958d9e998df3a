// Engine stand-in: the screen interface.
package c.a.a;

/**
 * A screen that a Game shows.
 */
public interface r {
	/** show */
	void Z();

	/** resize to the window */
	void a(int width, int height);

	/** render one frame */
	void b(float delta);

	/** pause */
	void d();

	/** resume */
	void e();

	/** hide */
	void a0();
}
