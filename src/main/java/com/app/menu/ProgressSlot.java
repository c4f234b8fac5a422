/*
 * Counter actor for one tile kind. index picks the icon, and setProgress clamps the count to
 * maxProgress. draw shows the icon centred in a fixed 74 by 100 box with a "progress/max" line
 * beneath, written in its own LargeFont.
 */
package com.app.menu;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.app.data.AssetLoader;

/**
 * Icon with a "progress/max" counter underneath.
 */
public final class ProgressSlot extends Actor {
	private int progress = 0;
	/**
	 * Default target of 6 until setMaxProgress changes it.
	 */
	private int maxProgress = 6;
	private TextureRegion icon;
	private LargeFont font;
	public int index = 0;

	public ProgressSlot(int index) {
		this.index = index;
		this.setBounds(this.getX(), this.getY(), 74, 100);
		icon = AssetLoader.getInstance().candyWRegions.get(index);
		font = LargeFont.createLargeFont(50 + 10);
		// 30/50 scales the font to 0.6.
		font.setScale(30f / 50);
		// Actor scale 0.5 shrinks the icon only; the counter text uses the font's own scale.
		this.setScale(0.5f);
	}

	public final void setMaxProgress(int max) {
		maxProgress = max;
	}

	public final boolean isComplete() {
		return progress >= maxProgress;
	}

	public final int getProgress() {
		return progress;
	}

	public final void setProgress(int progress) {
		// Caps at the current maximum: with max 6, setting 9 stores 6; negatives are kept, and a
		// later lower max does not re-clamp.
		this.progress = (progress > maxProgress ? maxProgress : progress);
	}

	@Override
	public final void draw(SpriteBatch batcher, float parentAlpha) {
		batcher.draw(icon,
				this.getX() + ((74 - icon.getRegionWidth()) / 2),
				this.getY() + ((100 - icon.getRegionHeight()) / 2) + 10,
				icon.getRegionWidth() / 2, icon.getRegionHeight() / 2,
				icon.getRegionWidth(), icon.getRegionHeight(),
				this.getScaleX(), this.getScaleY(), this.getRotation());
		// A negative count or maximum hides the counter text.
		if (maxProgress >= 0 && progress >= 0) {
			String text = progress + "/" + maxProgress;
			// 37 is half the 74-wide box, and centre alignment with width 0 centres the text on
			// it.
			float x = this.getX() + 37f;
			float y = this.getY() + 19f;
			font.drawMultiLine(batcher, text, x, y, 0, BitmapFont.HAlignment.CENTER);
		}
	}
}
