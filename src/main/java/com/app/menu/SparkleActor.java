/*
 * Sparkle actor that draws nothing until activate is called. After that, each frame it draws a
 * star region at its bounds and, centered over it, a candy animation that plays once. activate
 * also plays a sound.
 */
package com.app.menu;

import com.app.data.AssetLoader;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public final class SparkleActor extends Actor {
    private TextureRegion region;
    /**
     * Seconds per animation frame.
     */
    private float frameTime = .1f;
    /**
     * Edge of the square the animation is drawn in, taken from the first frame's width.
     */
    private float frameSize = 0;

    private float elapsed;
    private Animation animation;

    private boolean active = false;
    public int index;

    public SparkleActor(int index) {
        super();
        this.index = index;

        // The first star region sets the actor's size and origin.
        region = AssetLoader.getInstance().starRegions.get(0);

        setBounds(getX(), getY(), region.getRegionWidth(), region.getRegionHeight());
        setOrigin(getWidth()/2, getHeight()/2);

        elapsed = 0f;
        animation = new Animation(frameTime, AssetLoader.getInstance().candyCRegions);
        frameSize = AssetLoader.getInstance().candyCRegions.get(0).getRegionWidth();
    }

    public void activate() {
        active = true;
        // The sound plays on every call; SparkleRow only calls this for sparkles that are not yet
        // active.
        AssetLoader.playSound(AssetLoader.getInstance().smallStarSound);
    }

    public boolean isActive() {
        return active;
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        if (active) {
            batch.draw(region, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());

            // Elapsed time grows only while the actor is active and drawn; with looping off, the
            // animation holds its last frame once it ends.
            elapsed += Gdx.graphics.getDeltaTime();
            TextureRegion frame = animation.getKeyFrame(elapsed, false);
            batch.draw(frame, getX() + (getWidth() - frameSize)/2, getY() + (getHeight() - frameSize)/2, frameSize/2, frameSize/2, frameSize, frameSize, getScaleX(), getScaleY(), getRotation());
        }
    }
}
