package com.app.menu;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.app.data.AssetLoader;
import com.app.data.GameLevel;
import com.app.data.SaveData;
import com.game.input.LevelRepository;
import com.game.model.LevelSelectScreen;

/**
 * Card for a stage of 32 levels, showing the stars collected so far.
 */
public final class StageCard extends Actor {

	public int stage = 0;

	private int totalStars = 0;
	private int stars = 0;

	LevelSelectScreen screen;

	private TextLabel progressLabel;
	private TextureRegion background;
	private TextureRegion frame;
	private TextureRegion badge;
	private TextureRegion decoration;

	public StageCard(int stage, LevelSelectScreen screen) {
		this.stage = stage;
		this.screen = screen;

		this.background = AssetLoader.getInstance().worldIconRegions.get(9);
		this.frame = AssetLoader.getInstance().worldIconRegions.get(8);

		// Artwork repeats every three stages: stage 4 uses the same badge and decoration as stage
		// 1.
		int imageIndex = stage % 3;
		this.badge = AssetLoader.getInstance().worldIconRegions.get(imageIndex);
		this.decoration = AssetLoader.getInstance().worldIconRegions.get(imageIndex + 3);

		this.setBounds(this.getX(), this.getY(), this.background.getRegionWidth(), this.background.getRegionHeight());
		this.progressLabel = new TextLabel("font/font_3.fnt");
		this.progressLabel.setAlignment(BitmapFont.HAlignment.RIGHT);
		// Stars must be counted before the lock check below, which reads stars.
		this.refreshProgress();
		// stages stay locked until enough stars have been collected
		if ((imageIndex == 1 && this.stars < 80) || (imageIndex == 2 && this.stars < 165)) {
			// Index 1 needs 80 stars and index 2 needs 165. Locked cards get region 13 and no
			// listener.
			this.badge = AssetLoader.getInstance().worldIconRegions.get(13);
		} else {
			this.addListener(new StageCardClickListener(this));
		}
	}

	private float centerY(int h) {
		return (this.getHeight() - h) / 2;
	}

	private void refreshProgress() {
		// Uses the level at index stage*32. If it is missing, or if its number plus 31 exceeds 96, the
		// card is removed.
		GameLevel first = LevelRepository.getLevel(this.stage * 32);
		if (first != null && first.level + 32 - 1 <= 96) {
			// Sums stars for levels 1 through level+31, three possible per level. Level 1 gives 32
			// levels and a total of 96.
			for (int i = 1; i < first.level + 32; ++i) {
				this.totalStars += 3;
				this.stars += SaveData.getStars(i);
			}
			// Shows earned over possible stars, for example "40/96".
			this.progressLabel.setText(this.stars + "/" + this.totalStars);

		} else
			this.remove();
	}

	private void drawRegion(SpriteBatch batcher, TextureRegion region, float x, float y, float sx, float sy, float r) {
		batcher.draw(region, this.getX() + x, this.getY() + y, region.getRegionWidth() / 2, region.getRegionHeight() / 2, region.getRegionWidth(), region.getRegionHeight(), sx, sy, r);
	}

	@Override
	public final void draw(SpriteBatch batcher, float parentAlpha) {
		super.draw(batcher, parentAlpha);

		this.drawRegion(batcher, this.background, (this.getWidth() - this.background.getRegionWidth()) / 2, this.centerY(this.background.getRegionHeight()), this.getScaleX(), this.getScaleY(), this.getRotation());
		this.drawRegion(batcher, this.badge, this.badge.getRegionWidth() * 0.22f, this.centerY(this.badge.getRegionHeight()), this.getScaleX(), this.getScaleY(), this.getRotation());
		this.drawRegion(batcher, this.decoration, this.getWidth() * 0.44f, this.getHeight() / 2, this.getScaleX(), this.getScaleY(), this.getRotation());
		this.drawRegion(batcher, this.frame, this.getWidth() - this.frame.getRegionWidth() * 2.0f, this.getHeight() * 0.25f, this.getScaleX(), this.getScaleY(), this.getRotation());
		// The label is right-aligned, so the text ends at 80% of the width.
		this.progressLabel.setPosition(this.getX() + this.getWidth() * 0.8f, this.getY() + this.progressLabel.getHeight() * 2.0f + this.getHeight() * 0.14f);
		this.progressLabel.draw(batcher, parentAlpha);
	}
}
