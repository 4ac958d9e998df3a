// Engine stand-in (renderer): the batch. Nothing is drawn; each draw is recorded with the host's
// renderer as a name and its bounds in layout coordinates.
package com.badlogic.gdx.graphics.g2d;

public abstract class a_2 {
	private boolean drawing, disposed;
	/** offset and scale from the coordinates drawn in to the layout */
	private float offsetX, offsetY, scaleX = 1, scaleY = 1;

	/** begin */
	public void q() {
		if (disposed)
			throw new IllegalStateException("batch used after dispose");
		drawing = true;
	}

	/** releases the batch: nothing native is held here, but it may not begin again */
	public void dispose() {
		disposed = true;
	}

	/** end */
	public void m() {
		drawing = false;
	}

	/** draws the texture over (x, y, width, height) */
	public void a(c.a.a.w.m texture, float x, float y, float width, float height) {
		draw(texture.path(), x, y, 0, 0, width, height, 1, 1);
	}

	/** draws the texture, scaled about its origin; the region, rotation and flips change no bounds */
	public void a(c.a.a.w.m texture, float x, float y, float originX, float originY, float width, float height,
			float scaleX, float scaleY, float rotation, int srcX, int srcY, int srcWidth, int srcHeight,
			boolean flipX, boolean flipY) {
		draw(texture.path(), x, y, originX, originY, width, height, scaleX, scaleY);
	}

	/** Records a picture or text drawn over these bounds, scaled about the origin. */
	public void draw(String name, float x, float y, float originX, float originY, float width, float height,
			float scaleX, float scaleY) {
		if (!drawing)
			throw new IllegalStateException("draw outside begin and end");
		float left = x + originX * (1 - scaleX), bottom = y + originY * (1 - scaleY);
		c.a.a.i.g.draw(name, offsetX + this.scaleX * left, offsetY + this.scaleY * bottom,
				this.scaleX * width * scaleX, this.scaleY * height * scaleY);
	}

	/** offset x, offset y, scale x, scale y */
	public float[] getTransform() {
		return new float[] { offsetX, offsetY, scaleX, scaleY };
	}

	public void setTransform(float offsetX, float offsetY, float scaleX, float scaleY) {
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}
}
