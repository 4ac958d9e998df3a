/*
 * Builds scene2d actors from textures already loaded into an AssetManager and adds each to a
 * group: plain images, named images used as buttons, and text labels. Each sets a centred origin
 * so scale actions grow and shrink the actor around its middle.
 */
package com.game;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class UiHelper {

	public static Texture loadTexture(String fileName, AssetManager assets) {
		// get throws if the file was not loaded, so names must be queued and loading finished
		// first. The texture is shared by every caller, so the Linear filter set here applies to
		// all its uses.
		Texture texture = assets.get(fileName, Texture.class);
		Texture.TextureFilter filter = Texture.TextureFilter.Linear;
		texture.setFilter(filter, filter);
		return texture;
	}

	public static Image addImage(Group group, String fileName, float x, float y,
									 float width, float height, float scaleX, float scaleY, boolean visible,
									 Touchable touchable, AssetManager assets) {
		Image image = new Image(loadTexture(fileName, assets));
		image.setPosition(x, y);
		image.setSize(width, height);
		image.setOrigin(image.getWidth() / 2, image.getHeight() / 2);
		image.setScale(scaleX, scaleY);
		image.setVisible(visible);
		image.setTouchable(touchable);
		group.addActor(image);
		
		return image;

	}

	public static Image addButton(Group group, String fileName, float x, float y,
									  float width, float height, float scale, boolean visible,
									  Touchable touchable, AssetManager assets, String name) {
		Image image = new Image(loadTexture(fileName, assets));
		image.setPosition(x, y);
		image.setSize(width, height);
		image.setOrigin(image.getWidth() / 2, image.getHeight() / 2);
		image.setScale(scale, scale);
		image.setVisible(visible);
		image.setTouchable(touchable);
		// Touch listeners dispatch on this name, so it must match the string they compare.
		image.setName(name);
		group.addActor(image);
		
		return image;
	}

	public static Label addLabelImage(Group group, String label, BitmapFont font, Color color,
										  float x, float y, float drawSize, boolean visible, Touchable touchable,
										  boolean bounds, int align) {
		Label image = new Label(label,
				new Label.LabelStyle(font, color));
		image.setPosition(x, y);
		image.setSize(drawSize,drawSize);
		image.setOrigin(image.getWidth() / 2, image.getHeight() / 2);
		image.setVisible(visible);
		image.setTouchable(touchable);
		image.setWrap(bounds);
		image.setAlignment(align);
		group.addActor(image);
		return image;

	}
}
