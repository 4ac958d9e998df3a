// Engine stand-in: the viewport's camera.
package com.badlogic.gdx.utils.v0;

public class Camera {
	/** A position: a is x, b is y. */
	public static class Position {
		public float a, b;
	}

	/** where the camera looks; a() makes a change take effect */
	public final Position a = new Position();
	private float centerX, centerY;

	Camera(float x, float y) {
		a.a = x;
		a.b = y;
		a();
	}

	/** update */
	public void a() {
		centerX = a.a;
		centerY = a.b;
	}

	float centerX() {
		return centerX;
	}

	float centerY() {
		return centerY;
	}
}
