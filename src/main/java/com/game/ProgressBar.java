/*
 * An Actor that draws a bar texture cropped to a fraction of its full width, used as a loading
 * bar. setProgress turns a filled width into a position. updateProgress turns that position into
 * the fraction, the source width in texels and the drawn width. draw always draws from the fixed
 * start point, using rotation and scale that act copies from the actor.
 */
package com.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

public class ProgressBar extends Actor {

    /**
     * width and height are the full bar size. drawWidth and drawHeight are the size draw uses,
     * with drawWidth growing from 0 as progress rises.
     */
    public float width, height, drawWidth, drawHeight;
    public float posX, posY;
    public float startX, startY;
    public float rotation;
    public float scaleX, scaleY;
    float progress;
    int srcWidth, srcHeight;
    int srcX, srcY;

    Texture texture;


    public ProgressBar(Group group, Texture texture, float originX, float originY, float drawWidth, float drawHeight) {

        this.texture = texture;
        this.posX = originX;
        this.posY = originY;
        this.width = drawWidth;
        this.height = drawHeight;
        startX = originX;
        startY = originY;

        Texture.TextureFilter filter = Texture.TextureFilter.Linear;
        texture.setFilter(filter, filter);

        group.addActor(this);
        setScale(1);
        setRotation(0);
        setSize(drawWidth, drawHeight);
        setOrigin(getWidth() / 2, getHeight() / 2);

        // The bar starts empty: zero source texels and zero drawn width, at the full texture
        // height.
        srcWidth = 0;
        srcHeight = texture.getHeight();
        this.drawWidth = 0;
        this.drawHeight = drawHeight;

        updateProgress();

        setPosition(originX, originY);
        setSize(drawWidth, drawHeight);

    }

    // crops the bar texture to the fraction the bar has moved from its start
    private void updateProgress() {
        // Example: with width 280.8 and posX 70.2 past startX, progress is 0.25. A 300-texel
        // texture then gives srcWidth 75 and drawWidth 70.2, so the image is cropped rather than
        // squashed.
        progress = (posX - startX) / width;

        // At 1 or more, the full texture width is used directly, which avoids losing a texel to
        // the int cast.
        if (progress >= 1.0f) {
            srcWidth = texture.getWidth();
            progress = 1.0f;
        } else {
            srcWidth = (int) (texture.getWidth() * progress);
        }
        this.drawWidth = progress * width;

        texture.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
    }

    @Override
    public void act(float delta) {

        super.act(delta);
        rotation = getRotation();
        scaleX = getScaleX();
        scaleY = getScaleY();

        updateProgress();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // Draws at startX, startY whatever setPosition did, with the origin at the bar's centre
        // for rotation and scale.
        batch.draw(texture, startX,
                startY, width / 2, height / 2, drawWidth, drawHeight,
                scaleX, scaleY, rotation, srcX, srcY, srcWidth, srcHeight,
                false, false);
    }

    /**
     * x is a filled width in the same units as width, not a fraction; LoadingScreen passes the
     * fraction times getWidth().
     */
    public void setProgress(float x) {
        this.posX = startX + x;
        this.setPosition(posX, posY);
        updateProgress();
    }
}
