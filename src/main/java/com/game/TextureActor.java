/*
 * A scene2d Image that also records a grid cell as column and row, plus an index. The constructor
 * positions, sizes, scales, tints and attaches it to the given group in one call. setCell later
 * changes only the recorded cell, not where the actor is drawn.
 */
package com.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class TextureActor extends Image {
    public int row;
    public int column;
    public int index;

    public TextureActor(final Texture texture, Group group, Color color, int column, int row, int width, int height, float originX, float originY, float drawWidth, float drawHeight, float scale, boolean visible, Touchable touchable) {

        super(texture);
        this.column = column;
        this.row = row;
        // index takes the value passed as height.
        this.index = height;
        setPosition(originX, originY);
        setSize(drawWidth, drawHeight);
        setOrigin(getWidth() / 2, getHeight() / 2);
        setScale(scale);
        setVisible(visible);
        setTouchable(touchable);
        setColor(color);
        group.addActor(this);

    }

    public void setCell(int column, int row) {
        this.column = column;
        this.row = row;
    }
}
