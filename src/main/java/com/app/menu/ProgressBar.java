/*
 * Horizontal bar drawn as a track with a fill region on top. setMax and setValue set the fill
 * region's width to width × value / max, and getPercent reports the same ratio as a whole percent.
 */
package com.app.menu;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public final class ProgressBar extends Actor {
    private TextureRegion track;
    private TextureRegion fillRegion;
    private TextureRegion emptyRegion;
    /**
     * The region actually drawn as fill; it is the emptyTex passed in, and setMax and setValue
     * change its region width in place.
     */
    private TextureRegion currentRegion;

    public float max = 100f;
    public float value = 0;

    public ProgressBar(TextureRegion fillTex, TextureRegion trackTex, TextureRegion emptyTex) {
        super();
        fillRegion = fillTex;
        track = trackTex;
        emptyRegion = emptyTex;
        currentRegion = emptyTex;

        setBounds(0, 0, track.getRegionWidth(), track.getRegionHeight());
        setOrigin(getWidth()/2, getHeight()/2);
    }

    private float getRatio() {
        return value/max;
    }

    public int getPercent() {
        // Truncates toward zero: a value of 1299 with a max of 2000 gives 64.
        return (int) (100 * (value/max));
    }

    public void setMax(int i) {
        max = i;

        currentRegion.setRegionWidth((int) (getWidth() * getRatio()));
    }

    public void setValue(int i) {
        value = i;

        // Clamps at max; values below zero pass through unchanged.
        if (value < max) {
            value = i;
        } else {
            value = max;
        }

        // Example: with width 300, max 2000 and value 500 the fill is 75 wide.
        currentRegion.setRegionWidth((int) (getWidth() * getRatio()));
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        batch.draw(track, getX() - (getWidth() - track.getRegionWidth())/2, getY() - (getHeight() - track.getRegionHeight())/2, track.getRegionWidth()/2, track.getRegionHeight()/2,
                track.getRegionWidth(), track.getRegionHeight(), getScaleX(), getScaleY(), getRotation());

        batch.draw(currentRegion, getX(), getY() - (getHeight() - currentRegion.getRegionHeight())/2, currentRegion.getRegionWidth()/2, currentRegion.getRegionHeight()/2,
                currentRegion.getRegionWidth(), currentRegion.getRegionHeight(), getScaleX(), getScaleY(), getRotation());
    }
}
