// Engine stand-in: the viewport, a fixed layout stretched over the window.
package com.badlogic.gdx.utils.v0;

public class a_2 {
	private final float worldWidth, worldHeight;
	private final Camera camera;
	private int screenWidth, screenHeight;

	public a_2(float worldWidth, float worldHeight) {
		this.worldWidth = worldWidth;
		this.worldHeight = worldHeight;
		camera = new Camera(worldWidth / 2, worldHeight / 2);
		screenWidth = Math.round(worldWidth);
		screenHeight = Math.round(worldHeight);
	}

	/** updates to the window size */
	public void a(int screenWidth, int screenHeight) {
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
	}

	public Camera getCamera() {
		return camera;
	}

	/** A window pixel (y down) as a layout point (y up) around the camera's centre. */
	public float[] unproject(int screenX, int screenY) {
		return new float[] { camera.centerX() - worldWidth / 2 + screenX * worldWidth / screenWidth,
				camera.centerY() - worldHeight / 2 + (screenHeight - screenY) * worldHeight / screenHeight };
	}
}
