/*
 * Animated logo actor that loads three logo textures and plays them forward and then backward as a
 * six-frame loop. draw advances its own clock only while playing and otherwise shows the first
 * frame. dispose frees the textures it created.
 */
package com.app.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

public final class LogoActor extends Actor {
    private int frameHeight;
    private int frameWidth;
    private Animation animation;
    private float frameDuration;
    /**
     * After construction this is the same Array as regions, the frames the Animation was built
     * from.
     */
    private Array frameList;
    private Array regions;
    private boolean playing;
    private float time;

    public LogoActor() {
        super();
        frameList = new Array();
        playing = true;
        frameDuration = .08f;
        regions = new Array();

        for (int i = 1; i <= 3; i ++) {
            regions.add(new TextureRegion(new Texture(Gdx.files.internal("pic/logo/logo_m"+i+".png"))));
        }

        // The second pass adds frames 3,2,1, giving the sequence 1,2,3,3,2,1; at .08s per frame
        // one loop lasts .48s. Each pass creates its own Texture objects, so six textures are
        // loaded.
        for (int i = 3; i > 0; i--) {
            regions.add(new TextureRegion(new Texture(Gdx.files.internal("pic/logo/logo_m"+i+".png"))));
        }

        // Size comes from the first frame; every frame is drawn at this size and scales and
        // rotates about its center.
        frameWidth = ((TextureRegion) regions.get(0)).getRegionWidth();
        frameHeight = ((TextureRegion) regions.get(0)).getRegionHeight();
        frameList = regions;

        animation = new Animation(frameDuration, frameList);
    }

    /**
     * Disposes all six textures, duplicates included; the actor must not be drawn afterwards.
     */
    public void dispose() {
        for (int i = 0; i < regions.size; i++) {
            ((TextureRegion) regions.get(i)).getTexture().dispose();
        }
    }

    public int getFrameWidth() {
        return frameWidth;
    }

    public void setPlaying(boolean play) {
        playing = play;
    }

    public int getFrameHeight() {
        return frameHeight;
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        if (frameList.size > 0 && playing) {
            // Time grows from the global frame delta only while playing; pausing keeps the elapsed
            // time, so resuming continues from the same point of the loop.
            time += Gdx.graphics.getDeltaTime();
            batch.draw(animation.getKeyFrame(time, true), getX(), getY(), frameWidth/2, frameHeight/2, frameWidth, frameHeight, getScaleX(), getScaleY(), getRotation());
        } else {
            batch.draw((TextureRegion) regions.get(0), getX(), getY(), frameWidth/2, frameHeight/2, frameWidth, frameHeight, getScaleX(), getScaleY(), getRotation());
        }
    }
}
