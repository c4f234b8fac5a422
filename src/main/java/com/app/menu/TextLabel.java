/*
 * Text actor whose bounds follow its text. setValue and setText rebuild the string and call
 * updateBounds, which measures it from the font's glyph data. draw renders it at the actor's
 * position with the chosen alignment and width 0, so x is the centre, left edge or right edge of
 * the text.
 */
package com.app.menu;

import android.text.TextUtils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Actor that draws a line of bitmap-font text and sizes itself to the glyphs.
 */
public final class TextLabel extends Actor {
	private BitmapFont font;
	private BitmapFont.HAlignment alignment;
	private int value = 0;
	private String text = "0";
	private float textHeight = 0;
	private float textWidth = 0;
	private boolean showSign = false;

	public TextLabel(String fileName) {
		this.font = new BitmapFont(Gdx.files.internal(fileName));
		alignment = BitmapFont.HAlignment.CENTER;
		font.getRegion().getTexture()
				.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		this.updateBounds();
	}

	private void updateBounds() {
		// height comes from the first glyph, width is the sum of all glyph widths
		if (!TextUtils.isEmpty(this.text)) {
			this.textHeight = this.font.getData().getGlyph(this.text.charAt(0)).height;
		} else {
			this.textHeight = 0;
		}
		this.textWidth = 0;
		if (!TextUtils.isEmpty(this.text)) {
			for (char c : this.text.toCharArray()) {
				// Adds each glyph's width, so for "120" with glyphs 20, 18 and 22 wide the label
				// is 60 wide.
				this.textWidth += this.font.getData().getGlyph(c).width;
			}
		}
        setBounds(getX(), getY(), textWidth, textHeight);
        // Centre origin, so actor scaling and rotation turn about the middle of the text.
        setOrigin(textWidth / 2, textHeight / 2);
	}

	public final void setValue(int value) {
		this.value = value;
		// Text is the plain decimal form, prefixed with + when showSign is set.
		this.text = (this.showSign ? "+" : "") + value;
		this.updateBounds();
	}

	public final void setAlignment(BitmapFont.HAlignment alignment) {
		this.alignment = alignment;
	}

	public final void setText(String text) {
		this.text = text;
		this.updateBounds();
	}

	@Override
	public final void draw(SpriteBatch batcher, float parentAlpha) {
        super.draw(batcher, parentAlpha);
        float x = getX() ;
        // Raises the text as scaleY grows: height 30 at scale 1.6 moves it up 18.
        float y = getY() + textHeight * (getScaleY() - 1);
		this.font.drawMultiLine(batcher, this.text, x, y, 0, alignment);
		// Scale is applied after drawing, so it takes effect from the next frame.
		this.font.setScale(getScaleX(), getScaleY());
	}
}
