/*
 * Pause overlay on an 800 × 1280 stage: the same enlarged background as the result stages, with a
 * centred main-menu panel given the game and the current screen.
 */
package com.game.stage;

import com.app.data.AssetLoader;
import com.app.menu.MainMenu;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.core.MainGame;
import com.game.model.GameScreen;

public final class PauseStage extends Stage {
	private MainGame game;
	private GameScreen screen;

	public PauseStage(MainGame mainGame, GameScreen screen) {
		super(800, 1280, true);

		this.game = mainGame;
		this.screen = screen;

		Image bg = new Image(AssetLoader.getInstance().bgE1);
		bg.setOrigin(bg.getWidth() / 2, bg.getHeight() / 2);
		bg.setPosition(0, 640 - bg.getHeight() / 2);
		bg.setScale(5);
		addActor(bg);

		// Added after the background so it draws on top, and centred by halving the difference
		// between stage and panel size.
		MainMenu mainPanel = new MainMenu(this.game, this.screen);
		mainPanel.setPosition((800 - mainPanel.getWidth()) / 2,
				(1280 - mainPanel.getHeight()) / 2);
		addActor(mainPanel);

	}

}
