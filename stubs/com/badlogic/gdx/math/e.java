// Engine stand-in: easing curves, from 0 at the start of an action to 1 at its end.
package com.badlogic.gdx.math;

import java.util.function.DoubleUnaryOperator;

public class e {
	/** even */
	public static final e d = new e(t -> t);
	/** slow at both ends */
	public static final e e = new e(t -> t * t * (3 - 2 * t));
	/** slower at both ends */
	public static final e f_2 = new e(t -> t * t * t * (t * (t * 6 - 15) + 10));
	/** slow start */
	public static final e g = new e(t -> t * t);
	/** slow end */
	public static final e h = new e(t -> 1 - (1 - t) * (1 - t));

	private final DoubleUnaryOperator curve;

	private e(DoubleUnaryOperator curve) {
		this.curve = curve;
	}

	/** the curve at t, 0 to 1 */
	public float a(float t) {
		return (float) curve.applyAsDouble(t);
	}
}
