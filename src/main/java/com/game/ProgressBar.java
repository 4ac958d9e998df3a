package com.game;

import c.a.a.w.m;

/**
 * Bar that fills from startX. The filled fraction is how far posX has moved from startX, divided
 * by width.
 */
public class ProgressBar extends c.a.a.y.a.b_2 {

    public float width, height, drawWidth, drawHeight;
    public float posX, posY;
    public float startX, startY;
    public float rotation;
    public float scaleX, scaleY;
    float progress;
    int srcWidth, srcHeight;
    int srcX, srcY;

    m texture;


    public ProgressBar(c.a.a.y.a.e group, m texture, float originX, float originY, float drawWidth, float drawHeight) {

        this.texture = texture;
        this.posX = originX;
        this.posY = originY;
        this.width = drawWidth;
        this.height = drawHeight;
        startX = originX;
        startY = originY;

        m.b_2 filter = m.b_2.Linear;
        texture.a(filter, filter);

        group.b(this);
        d(1);
        c(0);
        d(drawWidth, drawHeight);
        a(z() / 2, p() / 2);

        srcWidth = 0;
        srcHeight = texture.A();
        this.drawWidth = 0;
        this.drawHeight = drawHeight;

        updateProgress();

        b(originX, originY);
        d(drawWidth, drawHeight);

    }

    // crops the bar texture to the fraction the bar has moved from its start
    private void updateProgress() {
        // Example: with width 280.8 and posX - startX = 140.4, progress is 0.5, so half the
        // texture width is sampled and drawn 140.4 wide. Only values of 1 or more are clamped.
        progress = (posX - startX) / width;

        if (progress >= 1.0f) {
            srcWidth = texture.C();
            progress = 1.0f;
        } else {
            srcWidth = (int) (texture.C() * progress);
        }
        this.drawWidth = progress * width;

        texture.a(m.b_2.Linear,m.b_2.Linear);
    }

    @Override
    public void a(float delta) {

        super.a(delta);
        rotation = u();
        scaleX = v();
        scaleY = w();

        updateProgress();
    }

    @Override
    public void a(com.badlogic.gdx.graphics.g2d.a_2 batch, float parentAlpha) {
        super.a(batch, parentAlpha);
        // Drawn at startX, startY rather than at the actor's moved position, so the bar stays put
        // while posX advances.
        batch.a(texture, startX,
                startY, width / 2, height / 2, drawWidth, drawHeight,
                scaleX, scaleY, rotation, srcX, srcY, srcWidth, srcHeight,
                false, false);
    }

    /**
     * x is the filled length from startX, in the same units as width.
     */
    public void setProgress(float x) {
        this.posX = startX + x;
        this.b(posX, posY);
        updateProgress();
    }
}
