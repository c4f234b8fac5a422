/*
 * One-shot animation actor that plays the candyA frames at 0.1 s each, centred in a 110 by 110
 * box, and removes itself shortly after the last frame. The constructor schedules removal through
 * RemoveLongEffectTask. Each draw advances runTime by the frame delta and picks the matching frame
 * without looping.
 */
package com.app.menu;

import com.app.data.AssetLoader;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public final class LongEffect extends Actor {

	private float frameTime = 0.1f;
	private float twidth = 0.0f;
	private float theight = 0.0f;
	private float runTime = 0.0f;
	private Animation anim;

	
	public LongEffect() {
		anim = new Animation(frameTime, AssetLoader.getInstance().candyARegions);
		twidth = AssetLoader.getInstance().candyARegions.get(0).getRegionWidth();
		theight = AssetLoader.getInstance().candyARegions.get(0).getRegionHeight();
		setBounds(getX(), getY(), 110, 110);
		// The lifetime is frame count times frame time plus 0.2 s: for 10 frames that is 10 × 0.1
		// + 0.2 = 1.2 s, so the last frame stays on screen briefly before removal.
		addAction(Actions.delay(frameTime * AssetLoader.getInstance().candyARegions.size + 0.2f, Actions.run(new RemoveLongEffectTask(this))));
	}


	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		runTime += Gdx.graphics.getDeltaTime();
		TextureRegion current = anim.getKeyFrame(runTime, false);
		// The first frame's width and height are centred in the actor box, with scale and rotation
		// pivoting about the frame's centre.
		batch.draw(current, this.getX() + (this.getWidth() - twidth) / 2, this.getY() + (this.getHeight() - theight) / 2, twidth / 2, theight / 2, twidth, theight, getScaleX(), getScaleY(), getRotation());
	}
	
}
