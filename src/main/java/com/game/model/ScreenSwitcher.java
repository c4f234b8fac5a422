/*
 * Switches between the main menu, level-select and level screens. Each call starts the background
 * music if it is not already playing, disposes the current screen and installs a new one.
 */
package com.game.model;

import com.app.data.AssetLoader;
import com.app.data.GameLevel;
import com.game.core.MainGame;

public final class ScreenSwitcher {
	public static void openMenu(MainGame mainGame) {
		if (!AssetLoader.getInstance().bgMusic.isPlaying()) {
			AssetLoader.playMusic(AssetLoader.getInstance().bgMusic);
		}
		disposeScreen(mainGame);
		mainGame.setScreen(new MainMenuScreen(mainGame));
	}

	public static void openLevel(MainGame mainGame, GameLevel gameLevel) {
		if (!AssetLoader.getInstance().bgMusic.isPlaying()) {
			AssetLoader.playMusic(AssetLoader.getInstance().bgMusic);
		}
		disposeScreen(mainGame);
		mainGame.setScreen(new GameScreen(mainGame, gameLevel));
	}

	public static void openHome(MainGame mainGame) {
		if (!AssetLoader.getInstance().bgMusic.isPlaying()) {
			AssetLoader.playMusic(AssetLoader.getInstance().bgMusic);
		}
		disposeScreen(mainGame);
		mainGame.setScreen(new LevelSelectScreen(mainGame));
	}

	private static void disposeScreen(MainGame mainGame) {
		// getScreen must not be null here; the old screen is disposed before the new one is built,
		// and System.gc only requests a collection.
		mainGame.getScreen().dispose();
		System.gc();
	}
}
