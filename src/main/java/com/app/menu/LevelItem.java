/*
 * Draws one row of the level list from saved progress. The constructor and setLevel read unlock
 * state, stars, best and last score from SaveData. draw lays out the background, state icon, score
 * icons, three star slots and text labels relative to the actor's width and height. Only unlocked
 * entries get a LevelItemClickListener, which reads level and screen to open the level. setLevel
 * lets one item be reused for another level without rebuilding its textures or labels.
 */
package com.app.menu;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.app.data.AssetLoader;
import com.app.data.SaveData;
import com.game.model.LevelSelectScreen;

/**
 * Entry of the level list: state icon, scores and up to three stars.
 */
public final class LevelItem extends Actor {

	/**
	 * Level number as shown and saved; LevelItemClickListener loads repository entry level - 1.
	 */
	public int level = 0;
	/**
	 * Earned stars; draw only compares it with 0, 1 and 2, so any value of 3 or more fills all
	 * three slots.
	 */
	private int stars = 0;
	private int lastScore = 0;
	/**
	 * Holds SaveData.getBestScore for the level, which is shown beside the best-score icon.
	 */
	private int bestScore = 0;
	/**
	 * Decides the state icon, whether the level number is drawn and whether taps are handled.
	 */
	private boolean unlocked = false;

	/**
	 * Read by LevelItemClickListener to reach the game when opening the level.
	 */
	LevelSelectScreen screen;

	private TextLabel nameLabel;
	private TextLabel scoreLabel;
	private TextLabel bestLabel;
	private TextureRegion background;
	private TextureRegion starImage;
	private TextureRegion earnedStarImage;
	private TextureRegion stateImage;
	private TextureRegion scoreIcon;
	private TextureRegion bestIcon;

	public LevelItem(int level, LevelSelectScreen screen) {
		this.level = level;
		this.screen = screen;
		background = AssetLoader.getInstance().levelIconRegions.get(6);
		starImage = AssetLoader.getInstance().levelIconRegions.get(4);
		earnedStarImage = AssetLoader.getInstance().levelIconRegions.get(7);
		// Scores and stars are read only for unlocked levels; a locked item keeps the zero field
		// defaults.
		unlocked = SaveData.isLevelUnlocked(this.level);
		if (unlocked) {
			stateImage = AssetLoader.getInstance().levelIconRegions.get(0);
			stars = SaveData.getStars(this.level);
			bestScore = SaveData.getBestScore(this.level);
			lastScore = SaveData.getScore(this.level);
			System.out.println("level : " + this.level + " bs : " + bestScore
					+ " ls :" + lastScore);
		} else {
			stateImage = AssetLoader.getInstance().levelIconRegions.get(1);
		}
		scoreIcon = AssetLoader.getInstance().levelIconRegions.get(2);
		bestIcon = AssetLoader.getInstance().levelIconRegions.get(3);
		// Height is 10 more than the background, so centerY lifts the background 5 above the
		// bottom edge: a 90-high background gives a 100-high item and centerY(90) = 5.
		this.setBounds(this.getX(), this.getY(),
				background.getRegionWidth(), background.getRegionHeight() + 10);
		this.hit(background.getRegionWidth(), background.getRegionHeight(),
				true);
		// Each label loads its own font from the given file.
		nameLabel = new TextLabel("font/font_1.fnt");
		scoreLabel = new TextLabel("font/font_2.fnt");
		bestLabel = new TextLabel("font/font_2.fnt");
		// Locked items get no listener, so taps on them are not handled.
		if (unlocked) {
			this.addListener(new LevelItemClickListener(this));
		}
	}

	/**
	 * Offsets are relative to the actor, and scale and rotation turn about the region's centre;
	 * that centre uses integer division, so a 75-wide region turns about 37.
	 */
	private void drawRegion(SpriteBatch batcher, TextureRegion region, float x,
			float y, float sx, float sy, float r) {
		batcher.draw(region, this.getX() + x, this.getY() + y,
				region.getRegionWidth() / 2, region.getRegionHeight() / 2,
				region.getRegionWidth(), region.getRegionHeight(), sx, sy, r);
	}

	/**
	 * Offset that centres a height h inside the item; with item height 110 and h 90 it returns 10.
	 */
	private float centerY(int h) {
		return (this.getHeight() - h) / 2;
	}

	/**
	 * For a locked level, all counts are reset to zero, so no old values remain. Clickability
	 * follows the new level, as at construction.
	 */
	public final void setLevel(int level) {
		this.level = level;
		unlocked = SaveData.isLevelUnlocked(this.level);
		// Drops the old click listener first, so switching between unlocked levels never leaves
		// two listeners opening different levels; it also removes any other listener on the item.
		this.clearListeners();
		if (unlocked) {
			this.addListener(new LevelItemClickListener(this));
			stateImage = AssetLoader.getInstance().levelIconRegions.get(0);
			stars = SaveData.getStars(this.level);
			bestScore = SaveData.getBestScore(this.level);
			lastScore = SaveData.getScore(this.level);
		} else {
			stateImage = AssetLoader.getInstance().levelIconRegions.get(1);
			stars = 0;
			bestScore = 0;
			lastScore = 0;
		}
	}

	@Override
	public final void draw(SpriteBatch batcher, float parentAlpha) {
		super.draw(batcher, parentAlpha);
		// Background is centred horizontally and vertically within the item.
		drawRegion(batcher, background,
				(this.getWidth() - background.getRegionWidth()) / 2,
				centerY(background.getRegionHeight()), this.getScaleX(),
				this.getScaleY(), this.getRotation());
		// State icon sits half a percent of the width in from the left edge.
		drawRegion(batcher, stateImage, this.getWidth() * 0.005f,
				centerY(stateImage.getRegionHeight()), this.getScaleX(),
				this.getScaleY(), this.getRotation());
		// Score icon starts 20% of the width in, with its top edge at 90% of the height.
		drawRegion(batcher, scoreIcon, this.getWidth() * 0.2f,
				this.getHeight() * 0.9f - scoreIcon.getRegionHeight(),
				this.getScaleX(), this.getScaleY(), this.getRotation());
		// Best-score icon follows the score icon with a gap of a tenth of the score icon's width.
		drawRegion(batcher, bestIcon,
				this.getWidth() * 0.2f + scoreIcon.getRegionWidth() * 1.1f,
				this.getHeight() * 0.9f - bestIcon.getRegionHeight(),
				this.getScaleX(), this.getScaleY(), this.getRotation());

		// one filled star per earned star, empty ones for the rest
		if (stars > 0) {
			// Slots sit 1, 2 and 3 star widths past 73% of the width. With 2 stars, the first two
			// slots use earnedStarImage.
			drawRegion(batcher, earnedStarImage, this.getWidth() * 0.73f
					+ starImage.getRegionWidth(),
					centerY(starImage.getRegionHeight()), this.getScaleX(),
					this.getScaleY(), this.getRotation());
		} else {
			drawRegion(batcher, starImage, this.getWidth() * 0.73f
					+ starImage.getRegionWidth(),
					centerY(starImage.getRegionHeight()), this.getScaleX(),
					this.getScaleY(), this.getRotation());
		}
		if (stars > 1) {
			drawRegion(batcher, earnedStarImage, this.getWidth() * 0.73f
					+ starImage.getRegionWidth() * 2,
					centerY(starImage.getRegionHeight()), this.getScaleX(),
					this.getScaleY(), this.getRotation());
		} else {
			drawRegion(batcher, starImage, this.getWidth() * 0.73f
					+ starImage.getRegionWidth() * 2,
					centerY(starImage.getRegionHeight()), this.getScaleX(),
					this.getScaleY(), this.getRotation());
		}
		if (stars > 2) {
			drawRegion(batcher, earnedStarImage, this.getWidth() * 0.73f
					+ starImage.getRegionWidth() * 3,
					centerY(starImage.getRegionHeight()), this.getScaleX(),
					this.getScaleY(), this.getRotation());

		} else {
			drawRegion(batcher, starImage, this.getWidth() * 0.73f
					+ starImage.getRegionWidth() * 3,
					centerY(starImage.getRegionHeight()), this.getScaleX(),
					this.getScaleY(), this.getRotation());
		}

		// The level number appears only on unlocked items.
		if (unlocked) {
			// With the label's default centre alignment, this x centres the number on the state
			// icon.
			nameLabel
			.setPosition(
					this.getX() + this.getWidth() * 0.005f + stateImage.getRegionWidth() / 2,
							this.getY()
									+ nameLabel.getHeight() * 2.1f + 10);
			nameLabel.draw(batcher, parentAlpha);
			nameLabel.setValue(this.level);
		}

		// Centred over the score icon, since the x is the icon's left edge plus half its width.
		scoreLabel.setPosition(this.getX() + this.getWidth() * 0.2f
				+ scoreIcon.getRegionWidth() / 2,
				this.getY() + scoreLabel.getHeight() * 2.1f);

		// Shows the last score from SaveData, or 0 for a locked level.
		scoreLabel.setValue(this.lastScore);
		scoreLabel.draw(batcher, parentAlpha);
		// Centred on the best-score icon, on the same line as the score label.
		bestLabel.setPosition(this.getX() + this.getWidth() * 0.2f
				+ scoreIcon.getRegionWidth() * 1.1f + bestIcon.getRegionWidth()/2,
				this.getY() + scoreLabel.getHeight() * 2.1f);
		bestLabel.setValue(this.bestScore);
		bestLabel.draw(batcher, parentAlpha);
	}
}
