/*
 * Builds a panel group from atlas regions: a background that sets the group's size, a title near
 * the top, and three stacked buttons. Each button gets a listener that receives this group.
 * AssetLoader.initAssets must have run first, because every image reads its region from it.
 */
package com.app.menu;

import com.app.data.AssetLoader;
import com.game.core.MainGame;
import com.game.model.GameScreen;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public final class MainMenu extends Group {
    GameScreen screen;
    MainGame game;

    public MainMenu(MainGame game, GameScreen screen) {
        this.screen = screen;
        this.game = game;

        Image background = new Image(AssetLoader.getInstance().btnE1);
        // The background takes the size of the btnE1 image, and every child below is placed as a
        // fraction of that size.
        this.setBounds(0.0F, 0.0F, background.getWidth(), background.getHeight());
        background.setPosition(0.0F, 0.0F);
        // Added first, so it draws beneath every later child.
        this.addActor(background);

        Image title = new Image(AssetLoader.getInstance().pause);
        this.addActor(title);
        // Positions are fractions of the group size. With a height of 800, the title sits at y 600
        // and the buttons at 440, 280 and 120. Each is centred horizontally: a 200-wide button in
        // a 480-wide group sits at x 140.
        title.setPosition((this.getWidth() - title.getWidth()) / 2.0F, this.getHeight() * 0.75F);

        Image menuButton = new Image(AssetLoader.getInstance().btnRMenu);
        menuButton.setPosition((this.getWidth() - menuButton.getWidth()) * 0.5F, this.getHeight() * 0.15F);
        this.addActor(menuButton);
        menuButton.addListener(new StartClickListener(this));

        Image retryButton = new Image(AssetLoader.getInstance().btnRRetry);
        retryButton.setPosition((this.getWidth() - retryButton.getWidth()) * 0.5F, this.getHeight() * 0.35F);
        this.addActor(retryButton);
        retryButton.addListener(new LevelClickListener(this));

        Image resumeButton = new Image(AssetLoader.getInstance().btnGo);
        resumeButton.setPosition((this.getWidth() - resumeButton.getWidth()) * 0.5F, this.getHeight() * 0.55F);
        this.addActor(resumeButton);
        resumeButton.addListener(new HintClickListener(this));

    }
}
