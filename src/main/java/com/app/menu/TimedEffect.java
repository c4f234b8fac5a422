/*
 * Animation actor, sized to its first btnB frame, that draws nothing until start is called. start
 * begins playback at 0.1 s per frame and schedules RemoveActorTask to run once the frames are
 * done.
 */
package com.app.menu;

import com.app.data.AssetLoader;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public final class TimedEffect extends Actor {

	private float frameTime = 0.1f;
	private float twidth = 0.0f;
	private float theight = 0.0f;
	private float runTime = 0.0f;
	private Animation anim;
	private boolean started = false;

	
	public TimedEffect() {
		anim = new Animation(frameTime, AssetLoader.getInstance().btnBRegions);
		twidth = AssetLoader.getInstance().btnBRegions.get(0).getRegionWidth();
		theight = AssetLoader.getInstance().btnBRegions.get(0).getRegionHeight();
		setBounds(getX(), getY(), twidth, theight);
	}


	/**
	 * Repeat calls are ignored, so only one RemoveActorTask is scheduled; with 8 frames it runs
	 * 0.8 s after the first call, with no extra 0.2 s added.
	 */
	public void start() {
		if (!started) {
			started = true;
			addAction(Actions.delay(frameTime * AssetLoader.getInstance().btnBRegions.size, Actions.run(new RemoveActorTask(this))));
		}
		return;
	}


	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// runTime advances only while started, so playback begins near frame 0 on the first draw
		// after start, not at construction.
		if (started) {
			runTime += Gdx.graphics.getDeltaTime();
			TextureRegion current = anim.getKeyFrame(runTime, false);
			batch.draw(current, this.getX() + (this.getWidth() - twidth) / 2, this.getY() + (this.getHeight() - theight) / 2, twidth / 2, theight / 2, twidth, theight, getScaleX(), getScaleY(), getRotation());
		}
		super.draw(batch, parentAlpha);
	}
	
}
