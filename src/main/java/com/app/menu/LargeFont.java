/*
 * Bitmap font always read from one internal .fnt file; its factory, the only way to build one,
 * records the file name and size and sets linear texture filtering so scaled glyphs stay smooth.
 */
package com.app.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public final class LargeFont extends BitmapFont {
	public String fileName;
	public int size = 40;

	private LargeFont(FileHandle fontFile) {
		super(fontFile);
	}

	public static LargeFont createLargeFont(int size) {
		LargeFont font = new LargeFont(Gdx.files.internal("font/font_2.fnt"));
		font.size = 60;
		font.fileName = "font/font_2.fnt";
		font.getRegion()
				.getTexture()
				.setFilter(Texture.TextureFilter.Linear,
						Texture.TextureFilter.Linear);
		return font;
	}
}
