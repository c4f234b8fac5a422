/*
 * One-shot animation actor that plays the candyZ frames at 0.01 s each, centred in a 110 by 110
 * box. It removes itself through RemoveShortEffectTask 0.2 s after the frames run out.
 */
package com.app.menu;

import com.app.data.AssetLoader;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public final class ShortEffect extends Actor {

	private float frameTime = 0.01f;
	private float twidth = 0.0f;
	private float runTime = 0.0f;
	private Animation anim;

	
	public ShortEffect() {
		anim = new Animation(frameTime, AssetLoader.getInstance().candyZRegions);
		// Only the width is read, and it is used for both axes, so each frame is drawn as a square
		// of the first frame's width.
		twidth = AssetLoader.getInstance().candyZRegions.get(0).getRegionWidth();
		setBounds(getX(), getY(), 110, 110);
		// For 20 frames the lifetime is 20 × 0.01 + 0.2 = 0.4 s.
		addAction(Actions.delay(frameTime * AssetLoader.getInstance().candyZRegions.size + 0.2f, Actions.run(new RemoveShortEffectTask(this))));
	}


	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		runTime += Gdx.graphics.getDeltaTime();
		TextureRegion current = anim.getKeyFrame(runTime, false);
		batch.draw(current, this.getX() + (this.getWidth() - twidth) / 2, this.getY() + (this.getHeight() - twidth) / 2, twidth / 2, twidth / 2, twidth, twidth, getScaleX(), getScaleY(), getRotation());
	}
	
}
