// Engine stand-in: a drawable made from a texture region.
package c.a.a.y.a.l;

public class h {
	private final com.badlogic.gdx.graphics.g2d.j region;

	public h(com.badlogic.gdx.graphics.g2d.j region) {
		this.region = region;
	}

	public c.a.a.w.m getTexture() {
		return region.getTexture();
	}
}
