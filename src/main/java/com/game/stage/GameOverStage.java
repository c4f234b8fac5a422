/*
 * Game-over overlay: an 800 × 1280 stage holding an enlarged background, a centred ending panel
 * and a sign-in bar, with an interstitial ad shown as soon as it is built.
 */
package com.game.stage;

import com.app.data.AssetLoader;
import com.app.menu.EndingPanel;
import com.app.menu.SignInPanel;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.core.MainGame;
import com.game.model.GameScreen;
import com.topgame.sdk.ad.LoopFullAd;

public final class GameOverStage extends Stage {
	private MainGame game;
	private SignInPanel signInBar;
	private GameScreen screen;

	public GameOverStage(MainGame mainGame, GameScreen screen) {
		super(800, 1280, true);

		this.game = mainGame;
		this.screen = screen;

		Image bg = new Image(AssetLoader.getInstance().bgE1);
		// With the origin at its centre, a scale of 5 grows the image around its middle, and y =
		// 640 − h/2 centres it on the 1280-high stage.
		bg.setOrigin(bg.getWidth() / 2, bg.getHeight() / 2);
		bg.setPosition(0, 640 - bg.getHeight() / 2);
		bg.setScale(5);
		addActor(bg);

		EndingPanel gameOverPanel = new EndingPanel(this.game, this.screen);
		// Centres the panel by halving the leftover space; for example, a 600-wide panel lands at
		// x = 100.
		gameOverPanel.setPosition((800 - gameOverPanel.getWidth()) / 2,
				(1280 - gameOverPanel.getHeight()) / 2);
		addActor(gameOverPanel);

		// Sign-in bar sits at x = 0, 128 units above the bottom, using the number of the current
		// level data.
		this.signInBar = new SignInPanel(this.game,
				this.screen.data.level);
		this.signInBar.setPosition(0, 128);
		addActor(this.signInBar);

		LoopFullAd.showLoopInterstitialAd();
	}

}
