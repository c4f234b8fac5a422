/*
 * Builds the lost-level dialog once, in its constructor. A background sets the panel's size, then
 * a title is added. Unless screen is null, the level's target score is shown, plus a tile row
 * copying the HUD's progress when the level mode is not 0. Menu and retry buttons get
 * BackClickListener and NextClickListener, which read game and screen back from the panel. The
 * lose sound plays at the end of construction.
 */
package com.app.menu;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.app.data.AssetLoader;
import com.app.data.GameLevel;
import com.game.core.MainGame;
import com.game.model.GameScreen;

import java.util.ArrayList;

/**
 * Result dialog shown when a level is lost.
 */
public final class LevelResultPanel extends Group {
    /**
     * May be null; NextClickListener then falls back to the saved current level.
     */
    GameScreen screen;

    MainGame game;

    private GameLevel level;

    public LevelResultPanel(MainGame game, GameScreen screen) {
        this.screen = screen;
        this.game = game;
        // The background's size becomes the panel's size, and every other actor is placed against
        // it.
        Image bg = new Image(AssetLoader.getInstance().btnE1);
        this.setBounds(0, 0, bg.getWidth(), bg.getHeight());
        bg.setPosition(0, 0);
        this.addActor(bg);
        Image over = new Image(AssetLoader.getInstance().gameOver);
        this.addActor(over);
        // Title is centred, nudged 10 to the right, with its bottom at 65% of the height.
        over.setPosition((getWidth() - over.getWidth()) / 2 + 10,
                getHeight() * 0.65f);
        // Without a game screen, only the title and the two buttons are shown.
        if (screen != null) {
            level = screen.data;
            // In level mode 0 only the target score is shown. Otherwise the tile row and its
            // progress go above the score.
            if (level.levelMode == 0) {
                Image scoreIcon = new Image(AssetLoader.getInstance().score);

                // The icon's right edge meets the centre line while the label starts 20 past it,
                // so the pair sits either side of centre.
                scoreIcon.setPosition(getWidth() / 2 - scoreIcon.getWidth(),
                        (getHeight() - scoreIcon.getHeight()) / 2);

                this.addActor(scoreIcon);

                TextLabel scoreLabel = new TextLabel("font/font_4.fnt");
                // Left alignment makes the x given below the text's left edge.
                scoreLabel.setAlignment(BitmapFont.HAlignment.LEFT);
                scoreLabel.setValue(level.targetScore);
                scoreLabel.setPosition(getWidth() / 2 + 20, scoreIcon.getY()
                        + scoreLabel.getHeight() * 1.5f);

                this.addActor(scoreLabel);
            } else {

                // The row is built from the level, then filled with the HUD's current counts
                // below.
                TileRow tileRow = new TileRow(level);
                tileRow.setPosition((getWidth() - tileRow.getWidth()) / 2,
                        getHeight() / 2 - 10);
                tileRow.setScale(1.3f);
                this.addActor(tileRow);

                ArrayList<ProgressSlot> contents = screen.hud.starRow.tiles;

                // Copies progress by index; if the HUD row has more slots than this row, get
                // throws, the trace is printed and copying stops, but the panel is still built.
                try {
                    for (int i = 0; i < contents.size(); i++) {

                        tileRow.tiles.get(i).setProgress(
                                contents.get(i).getProgress());

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Image scoreIcon = new Image(AssetLoader.getInstance().score);

                // Here the score pair drops 30 below the centre, leaving room for the tile row
                // above.
                scoreIcon.setPosition(getWidth() / 2 - scoreIcon.getWidth(),
                        getHeight() / 2 - scoreIcon.getHeight() - 30);

                this.addActor(scoreIcon);

                TextLabel scoreLabel = new TextLabel("font/font_4.fnt");
                scoreLabel.setAlignment(BitmapFont.HAlignment.LEFT);
                scoreLabel.setValue(level.targetScore);
                scoreLabel.setPosition(getWidth() / 2 + 20, scoreIcon.getY()
                        + scoreLabel.getHeight() * 1.5f);

                this.addActor(scoreLabel);
            }
        }

        Image backBtn = new Image(AssetLoader.getInstance().btnMenu);
        // Menu button centred on the left quarter, 10% up from the bottom.
        backBtn.setPosition(getWidth() / 4 - backBtn.getWidth() / 2,
                getHeight() * 0.10f);
        this.addActor(backBtn);
        backBtn.addListener(new BackClickListener(this));

        Image retryBtn = new Image(AssetLoader.getInstance().btnRetry);
        // Retry button centred on the right quarter at the same height.
        retryBtn.setPosition(getWidth() / 4 * 3 - retryBtn.getWidth() / 2,
                getHeight() * 0.10f);
        this.addActor(retryBtn);
        retryBtn.addListener(new NextClickListener(this));

        // The sound plays each time a panel is constructed.
        AssetLoader.playSound(AssetLoader.getInstance().loseSound);
    }
}
