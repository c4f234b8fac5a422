/*
 * Shows the level-end panel: three star slots, the score and best score, and home, replay and next
 * buttons wired to their listeners. Every position is a fraction of the background image's width
 * or height. On the first act call it plays the game-over sound and animates as many stars as
 * screen.data.stars, up to three, with staggered delays. On every act call it copies the score and
 * best score from screen.data into the labels.
 */
package com.app.menu;

import com.game.core.MainGame;
import com.app.data.AssetLoader;
import com.game.model.GameScreen;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public final class EndingPanel extends Group {
    private TextLabel scoreLabel;
    private TextLabel bestLabel;
    private StarRating star1;
    private StarRating star2;
    private StarRating star3;
    GameScreen screen;
    MainGame game;
    /**
     * Set on the first act call, so the sound and the star animations start only once.
     */
    private boolean initialized = false;

    public EndingPanel(MainGame game, GameScreen gameUi) {
        super();
        screen = gameUi;
        this.game = game;

        Image back = new Image(AssetLoader.getInstance().btnE1);

        setBounds(0, 0, back.getWidth(), back.getHeight());

        back.setPosition(0, 0);
        addActor(back);

        // Vertical layout unit: every y below is a fraction of the panel height.
        float gap = getHeight();

        star1 = new StarRating(1);
        star1.setPosition((getWidth() - star1.getWidth())*.15f, gap * .68f);
        addActor(star1);

        star2 = new StarRating(2);
        // The middle star sits higher than the two side stars, at .78 of the height against .68.
        star2.setPosition((getWidth() - star2.getWidth())*.5f, gap * .78000003f);
        addActor(star2);

        star3 = new StarRating(3);
        star3.setPosition((getWidth() - star3.getWidth())*.85f, gap * .68f);
        addActor(star3);

        Image scoreIcon = new Image(AssetLoader.getInstance().score);
        scoreIcon.setPosition(getWidth()*.3f - (scoreIcon.getWidth()/2), gap*.55f);
        addActor(scoreIcon);

        scoreLabel = new TextLabel("font/font_4.fnt");
        // Each label starts 30 units right of center, at 1.1 times its icon's height above the
        // icon's bottom.
        scoreLabel.setPosition(getWidth()/2 + 30, scoreIcon.getY() + scoreIcon.getHeight() * 1.1f);
        scoreLabel.setAlignment(BitmapFont.HAlignment.LEFT);
        addActor(scoreLabel);

        Image bestIcon = new Image(AssetLoader.getInstance().bestScore);
        bestIcon.setPosition(getWidth()*.3f - (bestIcon.getWidth()/2), gap * .42f);
        addActor(bestIcon);

        bestLabel = new TextLabel("font/font_4.fnt");
        bestLabel.setAlignment(BitmapFont.HAlignment.LEFT);
        bestLabel.setPosition(getWidth()/2 + 30, bestIcon.getY() + bestIcon.getHeight() * 1.1f);
        addActor(bestLabel);

        Image homeBtn = new Image(AssetLoader.getInstance().btnMenu);
        homeBtn.setPosition((getWidth() - homeBtn.getWidth())*.2f, gap * .1f);
        addActor(homeBtn);

        homeBtn.addListener(new LevelButtonListener(this));

        Image replayBtn = new Image(AssetLoader.getInstance().btnRetry);
        // .1 times 2.5 puts replay at a quarter of the height, above the home and next buttons at
        // a tenth.
        replayBtn.setPosition((getWidth() - replayBtn.getWidth())*.5f, gap * .1f * 2.5f);
        addActor(replayBtn);

        replayBtn.addListener(new ReplayListener(this));

        Image nextBtn = new Image(AssetLoader.getInstance().btnNext);
        nextBtn.setPosition((getWidth() - nextBtn.getWidth())*.8f, gap * .1f);
        addActor(nextBtn);

        nextBtn.addListener(new NextLevelListener(this));
    }

    @Override
    public void act(float delta) {
        if (!initialized) {
            AssetLoader.playSound(AssetLoader.getInstance().gameOverSound);

            initialized= true;
            // The star count picks how many stars animate: with 2 stars, star1 starts at .1s and
            // star2 at .3s, and star3 stays at scale zero.
            if (screen.data.stars > 0) {
                star1.animateStar(.1f);
            }
            if (screen.data.stars > 1) {
                star2.animateStar(.3f);
            }
            if (screen.data.stars > 2) {
                star3.animateStar(.5f);
            }
        }


        // The labels refresh each frame, so a score that changes after the panel is shown still
        // appears.
        if (screen != null) {
            scoreLabel.setValue(screen.data.score);
        }
        if (screen != null) {
            bestLabel.setValue(screen.data.bestScore);
        }
        // super.act runs the children's actions, including the star scale animations.
        super.act(delta);
    }
}
