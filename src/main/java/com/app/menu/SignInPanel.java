/*
 * Lays out two sets of actors on one background: a hint and sign-in button for signed-out players,
 * and the rank title, trophy and score for signed-in ones. updateVisibility asks GameHelperApi for
 * the sign-in state, then shows one set and hides the other. It runs at construction and again
 * from SignInCallback after a successful sign-in. The button and the title carry the listeners
 * that start sign-in and open the leaderboard.
 */
package com.app.menu;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.app.data.AssetLoader;
import com.game.core.MainGame;
import com.kidsmobi.gpgame.GameHelperApi;

/**
 * Panel offering sign-in, or the leaderboard and score once signed in.
 */
public final class SignInPanel extends Group {

    /**
     * Read by SignInClickListener to begin sign-in.
     */
    MainGame game;

    private Image background;
    private Image signInHint;
    private Button signInButton;
    private Image signedInTitle;
    private Image trophy;
    private TextLabel scoreLabel;

    /**
     * Shown in the label and submitted to the leaderboard by SignInCallback; the label reads it
     * only once, in the constructor.
     */
    int score;

    public SignInPanel(MainGame game, int score) {
        this.score = score;
        this.game = game;
        this.background = new Image(AssetLoader.getInstance().googleRegions.get(0));
        // The background's size becomes the panel's, and each actor is placed as a fraction of it.
        this.setBounds(0, 0, this.background.getWidth(), this.background.getHeight());
        this.addActor(this.background);

        this.signInHint = new Image(AssetLoader.getInstance().googleRegions.get(4));
        this.signInHint.setPosition(this.background.getWidth() * 0.01f, (this.background.getHeight() - this.signInHint.getHeight()) / 2F);
        this.addActor(this.signInHint);

        TextureRegionDrawable upDrawable = new TextureRegionDrawable(AssetLoader.getInstance().googleRegions.get(1));
        // Up and checked share the first region; the pressed state uses the second.
        Button.ButtonStyle style = new Button.ButtonStyle(
                upDrawable,
                new TextureRegionDrawable(AssetLoader.getInstance().googleRegions.get(2)),
                upDrawable);
        this.signInButton = new Button(style);
        // Button centred on 85% of the width and vertically centred.
        this.signInButton.setPosition(this.background.getWidth() * 0.85f - (this.signInButton.getWidth() / 2F), (this.background.getHeight() - this.signInButton.getHeight()) / 2F);
        this.addActor(this.signInButton);
        this.signInButton.addListener(new SignInClickListener(this));

        this.signedInTitle = new Image(AssetLoader.getInstance().rank);
        this.signedInTitle.setPosition(this.background.getWidth() * 0.75f - (this.signedInTitle.getWidth() / 2F), (this.background.getHeight() - this.signedInTitle.getHeight()) / 2F);
        this.addActor(this.signedInTitle);

        // Tapping the rank title opens the leaderboard.
        this.signedInTitle.addListener(new LeaderboardClickListener(this));

        this.trophy = new Image(AssetLoader.getInstance().googleRegions.get(3));
        this.trophy.setPosition(this.background.getWidth() * 0.12F, (this.background.getHeight() - this.trophy.getHeight()) / 2F);
        this.trophy.setScale(1.2f);
        this.addActor(this.trophy);


        this.scoreLabel = new TextLabel("font/font_4.fnt");
        this.scoreLabel.setAlignment(BitmapFont.HAlignment.LEFT);
        this.scoreLabel.setScale(1.6f);
        this.scoreLabel.setValue(this.score);
        // Placed 1.3 trophy widths past the trophy's left edge, using its unscaled width though it
        // is drawn at 1.2; the y lifts the label by half its height plus 13.
        this.scoreLabel.setPosition(this.trophy.getX() + this.trophy.getWidth() * 1.3f, this.background.getHeight() / 2 + this.scoreLabel.getHeight() / 2 + 13);
        this.addActor(this.scoreLabel);
        // Must come after every actor is created, since it sets visibility on all five toggled
        // actors.
        updateVisibility();
    }

    /**
     * The background stays visible in both states.
     */
    public final void updateVisibility() {
        boolean isSignedIn = GameHelperApi.isSignedIn();
        this.signInHint.setVisible(!isSignedIn);
        this.signInButton.setVisible(!isSignedIn);
        this.signedInTitle.setVisible(isSignedIn);
        this.trophy.setVisible(isSignedIn);
        this.scoreLabel.setVisible(isSignedIn);
    }
}
