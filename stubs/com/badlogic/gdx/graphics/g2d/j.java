// Engine stand-in: a texture region, here the whole texture.
package com.badlogic.gdx.graphics.g2d;

public class j {
	private final c.a.a.w.m texture;

	public j(c.a.a.w.m texture) {
		this.texture = texture;
	}

	public c.a.a.w.m getTexture() {
		return texture;
	}
}
