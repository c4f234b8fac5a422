/*
 * An Image that draws its base texture and, while playing, overlays a looping animation of 14
 * frames loaded from separate PNG files. Each frame lasts 0.08 seconds, so one loop takes 1.12
 * seconds. The frame textures are created here and belong to this actor, so dispose must be called
 * once it is no longer drawn.
 */
package com.app.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;

public final class AnimatedLogo extends Image {
    private Animation animation;
    private Array frames;
    private float frameDuration;
    private int regionHeight;
    private int regionWidth;
    private float stateTime;
    private boolean playing;

    public AnimatedLogo(Texture texture) {
        super(texture);
        this.playing = true;
        this.frameDuration = 0.08F;
        this.frames = new Array();
        int i;
        for (i = 1; i <= 14; ++i) {
            this.frames.add(new TextureRegion(new Texture(Gdx.files.internal("pic/logo/logo_l" + i + ".png"))));
        }

        // Every frame is drawn at the first frame's size, so a frame file of another size is
        // scaled to fit.
        this.regionWidth = ((TextureRegion) this.frames.get(0)).getRegionWidth();
        this.regionHeight = ((TextureRegion) this.frames.get(0)).getRegionHeight();
        this.animation = new Animation(this.frameDuration, this.frames);
    }

    /**
     * Releases the 14 frame textures; the base texture belongs to the caller.
     */
    public final void dispose() {
        for (int i = 0; i < this.frames.size; ++i) {
            ((TextureRegion) this.frames.get(i)).getTexture().dispose();
        }
    }

    public final void setPlaying(boolean playing) {
        this.playing = playing;
    }

    @Override
    public final void draw(SpriteBatch spriteBatch, float alpha) {
        super.draw(spriteBatch, alpha);
        // stateTime advances only while playing, so after setPlaying(false) and back the loop
        // resumes from where it stopped. While stopped, only the base image is shown.
        if (this.frames.size > 0 && this.playing) {
            this.stateTime += Gdx.graphics.getDeltaTime();
            // The origin is the frame centre, using integer halves of the size, so the actor's
            // scale and rotation act around that point.
            spriteBatch.draw(this.animation.getKeyFrame(this.stateTime, true), this.getX(), this.getY(),
                    this.regionWidth / 2, this.regionHeight / 2,
                    this.regionWidth, this.regionHeight, this.getScaleX(),
                    this.getScaleY(), this.getRotation());
        }
    }
}
