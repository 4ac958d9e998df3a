package com.game;

import c.a.a.w.m;

/**
 * Image actor that adds itself to the given group on creation. It keeps a grid cell (column, row)
 * that setCell can change later.
 */
public class TextureActor extends c.a.a.y.a.k.d {
    public int row;
    public int column;
    public int index;

    public TextureActor(final m texture, c.a.a.y.a.e group, c.a.a.w.b_2 color, int column, int row, int width, int height, float originX, float originY, float drawWidth, float drawHeight, float scale, boolean visible, c.a.a.y.a.i touchable) {

        super(texture);
        this.column = column;
        this.row = row;
        this.index = height;
        b(originX, originY);
        d(drawWidth, drawHeight);
        a(z() / 2, p() / 2);
        d(scale);
        b(visible);
        a(touchable);
        a(color);
        group.b(this);

    }

    public void setCell(int column, int row) {
        this.column = column;
        this.row = row;
    }
}
