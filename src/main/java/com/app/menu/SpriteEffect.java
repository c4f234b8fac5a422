/*
 * One-shot animation actor that plays the candyY frames at 0.05 s each, centred in a 110 by 110
 * box. It removes itself through RemoveSpriteEffectTask 0.2 s after the frames run out.
 */
package com.app.menu;

import com.app.data.AssetLoader;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public final class SpriteEffect extends Actor {

	private float frameTime = 0.05f;
	private float twidth = 0.0f;
	private float runTime = 0.0f;
	private Animation anim;

	
	public SpriteEffect() {
		anim = new Animation(frameTime, AssetLoader.getInstance().candyYRegions);
		// Only the width is read, and it is used for both axes, so each frame is drawn as a square
		// of the first frame's width.
		twidth = AssetLoader.getInstance().candyYRegions.get(0).getRegionWidth();
		setBounds(getX(), getY(), 110, 110);
		// For 12 frames the lifetime is 12 × 0.05 + 0.2 = 0.8 s.
		addAction(Actions.delay(frameTime * AssetLoader.getInstance().candyYRegions.size + 0.2f, Actions.run(new RemoveSpriteEffectTask(this))));
	}


	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		runTime += Gdx.graphics.getDeltaTime();
		TextureRegion current = anim.getKeyFrame(runTime, false);
		batch.draw(current, this.getX() + (this.getWidth() - twidth) / 2, this.getY() + (this.getHeight() - twidth) / 2, twidth / 2, twidth / 2, twidth, twidth, getScaleX(), getScaleY(), getRotation());
	}
	
}
