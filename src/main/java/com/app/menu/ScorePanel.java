/*
 * In-game header panel with a background frame, a progress bar whose maximum is twice the target
 * score, and three sparkles above the bar. It also holds time, level and score labels, a pause
 * button and a TileRow built from the screen data. addScore adds points to both screen.data.score
 * and the bar, and act lights the sparkles as the bar passes 50, 65 and 80 percent. isFinished
 * delegates to the TileRow.
 */
package com.app.menu;

import com.app.data.AssetLoader;
import com.game.model.GameScreen;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public final class ScorePanel extends Group {
    GameScreen screen;
    private Image background;
    public ProgressBar progress;
    public SparkleRow sparkles;
    public TextLabel timeLabel;
    public TextLabel levelLabel;
    public TextLabel scoreLabel;
    public TileRow starRow;

    /**
     * screen.data must already hold targetScore, secondsLeft and level, because they are read
     * here.
     */
    public ScorePanel(GameScreen screen) {
        this.screen = screen;

        background = new Image(AssetLoader.getInstance().frameE1);
        addActor(background);

        // Panel bounds come from the background image size; the other children use fixed offsets
        // inside it.
        setBounds(getX(), getY(), background.getWidth(), background.getHeight());

        progress = new ProgressBar(AssetLoader.getInstance().progressBg, AssetLoader.getInstance().progressBg1, AssetLoader.getInstance().progressBg);
        progress.setPosition(getWidth()*.9f - (progress.getWidth()/2), -10);
        // Twice the target means reaching the target fills the bar halfway: a target of 1000 gives
        // a max of 2000, and a score of 1000 is 50 percent.
        progress.setMax(screen.data.targetScore * 2);
        addActor(progress);

        sparkles = new SparkleRow();
        // The sparkles start 10 units right of and above the bar's corner and are 40 apart.
        sparkles.setPositions(progress.getX()+10, progress.getY()+10);
        sparkles.addTo(this);

        timeLabel = new TextLabel("font/font_2.fnt");
        timeLabel.setAlignment(BitmapFont.HAlignment.LEFT);
        timeLabel.setValue(screen.data.secondsLeft);
        timeLabel.setPosition(410, 71);
        addActor(timeLabel);

        levelLabel = new TextLabel("font/font_2.fnt");
        levelLabel.setValue(screen.data.level);
        levelLabel.setPosition(105, 166);
        levelLabel.setScale(1.3f);
        addActor(levelLabel);

        scoreLabel = new TextLabel("font/font_2.fnt");
        scoreLabel.setPosition(85, 46);
        scoreLabel.setScale(.9f);
        addActor(scoreLabel);

        // ButtonStyle takes up, down and checked drawables, so a press shows pauseBtn2.
        ButtonStyle pauseStyle = new ButtonStyle(new TextureRegionDrawable(AssetLoader.getInstance().pauseBtn1),
                new TextureRegionDrawable(AssetLoader.getInstance().pauseBtn2),
                new TextureRegionDrawable(AssetLoader.getInstance().pauseBtn1));

        Button pauseButton = new Button(pauseStyle);
        pauseButton.setPosition(660, 114);

        pauseButton.addListener(new PauseClickListener(this));
        addActor(pauseButton);

        starRow = new TileRow(screen.data);
        starRow.setPosition((getWidth() - starRow.getWidth())/2 + 40, 148);
        starRow.setScale(1.2f);
        addActor(starRow);

    }

    public void addScore(int score) {
        screen.data.score += score;
        // The bar clamps at its max, so once the score passes twice the target the bar stays full
        // while data.score keeps growing.
        progress.setValue((int) progress.value + score);
    }

    public boolean isFinished() {
        return starRow.isComplete();
    }

    @Override
    public void act(float delta) {
        // The else-if chain lights at most one sparkle per frame: a jump from 40 to 90 percent
        // lights sparkles 0, 1 and 2 on three consecutive frames.
        if (progress.getPercent() >= 50 && !sparkles.isPlayed(0)) {
            sparkles.playSparkle(0);
        } else if (progress.getPercent() >= 65 && !sparkles.isPlayed(1)) {
            sparkles.playSparkle(1);
        } else if (progress.getPercent() >= 80 && !sparkles.isPlayed(2)) {
            sparkles.playSparkle(2);
        }
        // Both labels are refreshed from screen.data every frame: scoreLabel shows data.score and
        // timeLabel shows data.secondsLeft.
        scoreLabel.setValue(screen.data.score);
        timeLabel.setValue(screen.data.secondsLeft);
        super.act(delta);
    }
}
