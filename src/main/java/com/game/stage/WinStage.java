/*
 * Level-complete overlay built like the game-over stage: an enlarged background and a centred
 * LevelResultPanel for the current screen.
 */
package com.game.stage;

import com.app.data.AssetLoader;
import com.app.menu.LevelResultPanel;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.core.MainGame;
import com.game.model.GameScreen;
import com.topgame.sdk.ad.LoopFullAd;

public final class WinStage extends Stage {
	private MainGame game;
	private GameScreen screen;

	public WinStage(MainGame mainGame, GameScreen screen) {
		super(800.0F, 1280.0F, true);

		this.game = mainGame;
		this.screen = screen;

		Image bg = new Image(AssetLoader.getInstance().bgE1);
		bg.setOrigin(bg.getWidth() / 2, bg.getHeight() / 2);
		bg.setPosition(0, 640 - bg.getHeight() / 2);
		bg.setScale(5);
		addActor(bg);

		LevelResultPanel resultPanel = new LevelResultPanel(this.game,
				this.screen);
		resultPanel.setPosition((800 - resultPanel.getWidth()) / 2,
				(1280 - resultPanel.getHeight()) / 2);
		addActor(resultPanel);

		// The interstitial call runs on every construction, so each new WinStage triggers it once.
		LoopFullAd.showLoopInterstitialAd();
	}

}
