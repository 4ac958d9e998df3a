package com.game;

import c.a.a.w.m;

public class UiHelper {

	/**
	 * Fetches the texture from assets and sets Linear filtering on it on every call.
	 */
	public static m loadTexture(String fileName, c.a.a.s.e assets) {
		m texture = assets.a(fileName, m.class);
		m.b_2 filter = m.b_2.Linear;
		texture.a(filter, filter);
		return texture;
	}

	/**
	 * Unlike addButton, this takes separate x and y scales and sets no name, so the touch
	 * listeners skip the images it makes.
	 */
	public static c.a.a.y.a.k.d addImage(c.a.a.y.a.e group, String fileName, float x, float y,
									 float width, float height, float scaleX, float scaleY, boolean visible,
									 c.a.a.y.a.i touchable, c.a.a.s.e assets) {
		c.a.a.y.a.k.d image = new c.a.a.y.a.k.d(loadTexture(fileName, assets));
		image.b(x, y);
		image.d(width, height);
		image.a(image.z() / 2, image.p() / 2);
		image.c(scaleX, scaleY);
		image.b(visible);
		image.a(touchable);
		group.b(image);
		
		return image;

	}

	/**
	 * name is what the screens' touch listeners match on. The settings toggles also use it as the
	 * image file name.
	 */
	public static c.a.a.y.a.k.d addButton(c.a.a.y.a.e group, String fileName, float x, float y,
									  float width, float height, float scale, boolean visible,
									  c.a.a.y.a.i touchable, c.a.a.s.e assets, String name) {
		c.a.a.y.a.k.d image = new c.a.a.y.a.k.d(loadTexture(fileName, assets));
		image.b(x, y);
		image.d(width, height);
		image.a(image.z() / 2, image.p() / 2);
		image.c(scale, scale);
		image.b(visible);
		image.a(touchable);
		image.a(name);
		group.b(image);
		
		return image;
	}

	public static c.a.a.y.a.k.g addLabelImage(c.a.a.y.a.e group, String label, com.badlogic.gdx.graphics.g2d.b_2 font, c.a.a.w.b_2 color,
										  float x, float y, float drawSize, boolean visible, c.a.a.y.a.i touchable,
										  boolean bounds, int align) {
		c.a.a.y.a.k.g image = new c.a.a.y.a.k.g(label,
				new c.a.a.y.a.k.g.a_2(font, color));
		image.b(x, y);
		image.d(drawSize,drawSize);
		image.a(image.z() / 2, image.p() / 2);
		image.b(visible);
		image.a(touchable);
		image.c(bounds);
		image.c(align);
		group.b(image);
		return image;

	}
}
