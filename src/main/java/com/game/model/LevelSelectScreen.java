/*
 * Two-level picker for chapters and their levels. show builds a chapter list of three cards and
 * enters chapter mode, while showPage builds or relabels a scrollable list of one chapter's levels
 * and enters level mode. The mode field decides which content stage render draws and which one
 * switchMode routes input to; the content sits above a shared background and beneath a button
 * stage holding the back button, title and mode marker. showPage needs show to have run, since
 * levelStage is created there, and the level table is built once and only relabelled for later
 * chapters.
 */
package com.game.model;

import com.app.data.AssetLoader;
import com.app.data.SaveData;
import com.app.menu.LevelItem;
import com.app.menu.StageCard;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.game.core.MainGame;

import java.util.Iterator;

public final class LevelSelectScreen extends ScreenBase implements InputProcessor, Screen {
    private Stage backgroundStage;

    private Stage buttonStage;

    private Stage chapterStage;

    private Stage levelStage;

    /**
     * Created on the first showPage call and reused afterwards; ScrollToLevelRunnable reads both
     * fields at the moment it runs.
     */
    ScrollPane levelPane;
    Table levelTable;
    /**
     * Mode values: 1 shows chapters and 0 shows one chapter's levels. mode starts in chapter mode.
     */
    public final int MODE_CHAPTERS = 1;

    public final int MODE_LEVELS = 0;

    /**
     * Icon drawn over the title; switchMode swaps its drawable to show the current mode.
     */
    private Image modeMarker;

    int mode = MODE_CHAPTERS;
    private Image titleImage;

    public LevelSelectScreen(MainGame game) {
        super(game);
    }

    /**
     * The null check lets dispose run even for stages that show never created.
     */
    private static void disposeStage(Stage stage) {
        if (stage != null)
            stage.dispose();
    }

    /**
     * Skips stages that are not yet created, so render before show draws nothing from them.
     */
    private static void updateStage(Stage stage, float delta) {
        if (stage != null) {
            stage.act(delta);
            stage.draw();
        }
    }

    /**
     * Rebuilds the input chain on each call: buttonStage first, then the stage of the chosen mode,
     * then this screen for keys, so the inactive content stage gets no touches. An unknown value
     * takes the default branch, leaves mode unchanged and gives input to the buttons and the
     * screen only.
     */
    final void switchMode(int newMode) {
        InputMultiplexer inputMultiplexer = new InputMultiplexer();
        inputMultiplexer.addProcessor(this.buttonStage);
        switch (newMode) {
            default:
                break;
            case MODE_LEVELS:
                this.mode = MODE_LEVELS;
                inputMultiplexer.addProcessor(this.levelStage);
                // modeMarker stays null until show has run.
                if (this.modeMarker != null) {
                    this.modeMarker.setDrawable(new TextureRegionDrawable(AssetLoader.getInstance().levelIconRegions.get(8)));
                }
                break;
            case MODE_CHAPTERS:
                this.mode = MODE_CHAPTERS;
                inputMultiplexer.addProcessor(this.chapterStage);
                if (this.modeMarker != null) {
                    this.modeMarker.setDrawable(new TextureRegionDrawable(AssetLoader.getInstance().worldIconRegions.get(10)));
                }
                break;
        }

        inputMultiplexer.addProcessor(this);
        Gdx.input.setInputProcessor(inputMultiplexer);
    }

    // Each chapter holds 32 levels, 96 in total
    public final void showPage(int page) {

        // The current level from save data picks the scroll target in both branches.
        int i = SaveData.getCurrentLevel();
        // Once the table exists, its items are relabelled for the new chapter instead of being
        // rebuilt.
        if (this.levelTable != null) {

            Iterator<Actor> iterator = this.levelTable.getChildren().iterator();
            // First level number of the chapter; for example, page 1 starts at 33.
            int j = 32 * page + 1;
            Actor actor;
            while (iterator.hasNext()) {
                actor = iterator.next();
                if (actor instanceof LevelItem) {
                    ((LevelItem) actor).setLevel(j);
                    j++;
                }

                // Guard that stops numbering after level 96, the last one.
                if (j > 96)
                    break;
            }
            // If the current level lies in this chapter above its first level, scroll to 110 ×
            // (children − 3 − level mod 32), taking a row as 110 units tall. With 32 children,
            // level 10 gives 110 × 19 = 2090 and level 32 gives 110 × 29 = 3190. Otherwise scroll
            // to (children + 5) × 110, which is 4070 for 32 children. Scene2d y grows upward, so
            // larger values lie nearer the top of the list.
            if ((i > page * 32 + 1) && (i <= 32 * (page + 1)))
                levelPane.scrollTo(0.0F, (110 * (-3 + this.levelTable.getChildren().size - i % 32)), 0.0F, 110.0F);
            else {
                levelPane.scrollTo(0.0F, (this.levelTable.getChildren().size + 5) * 110, 0.0F, 110.0F);
            }
        } else {
            // On the first call, one LevelItem per row is added for levels page*32+1 through
            // 32*(page+1), capped at 96.
            this.levelTable = new Table();
            for (int k = page * 32 + 1; (k <= 32 * (page + 1)) && (k <= 96);
                 k += 1) {
                this.levelTable.add(new LevelItem(k, this));
                this.levelTable.row();
            }

            // The vertical scrollbar track and knob come from worldIconRegions 11 and 12, and
            // horizontal scrolling is turned off.
            ScrollPane.ScrollPaneStyle scrollPaneStyle = new ScrollPane.ScrollPaneStyle();
            scrollPaneStyle.vScroll = new TextureRegionDrawable(AssetLoader.getInstance().worldIconRegions.get(11));
            scrollPaneStyle.vScrollKnob = new TextureRegionDrawable(AssetLoader.getInstance().worldIconRegions.get(12));
            this.levelPane = new ScrollPane(levelTable, scrollPaneStyle);
            this.levelPane.setScrollingDisabled(true, false);
            this.levelPane.setWidth(800.0F);
            this.levelPane.setHeight(800.0F);
            // Centres the 800×800 pane on the 800×1280 stage: x = 0 and y = (1280 − 800) / 2 =
            // 240.
            this.levelPane.setPosition((800.0F - this.levelPane.getWidth()) / 2.0F, (1280.0F - this.levelPane.getHeight()) / 2.0F);
            levelStage.addActor(levelPane);
            // The first scroll waits 0.05 s and runs through ScrollToLevelRunnable, which applies
            // the same rule as the branch above. levelStage only acts in level mode, which the
            // switchMode call below sets.
            levelStage.addAction(Actions.delay(0.05F, Actions.run(new ScrollToLevelRunnable(this, i, page))));
        }
        switchMode(MODE_LEVELS);
    }

    @Override
    public void dispose() {
        disposeStage(this.buttonStage);
        disposeStage(this.backgroundStage);
        disposeStage(this.levelStage);
        disposeStage(this.chapterStage);
    }

    @Override
    public void hide() {
    }

    @Override
    public boolean keyDown(int keyCode) {
        // The back key returns from chapters to the menu and from levels to chapters.
        if (keyCode == Keys.BACK) {
            if (mode == MODE_CHAPTERS)
                ScreenSwitcher.openMenu(game);
            else
                switchMode(MODE_CHAPTERS);
        }
        // Returns false in every case, so the key is never marked as handled.
        return false;
    }

    @Override
    public boolean keyTyped(char c) {
        return false;
    }

    @Override
    public boolean keyUp(int keyCode) {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public void pause() {
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        updateStage(this.backgroundStage, delta);
        // Only the active content stage acts and draws, so actions queued on the other one, such
        // as the delayed scroll, wait until its mode is shown. buttonStage is drawn last, on top.
        if (mode == MODE_LEVELS)
            updateStage(this.levelStage, delta);
        else
            updateStage(this.chapterStage, delta);
        updateStage(this.buttonStage, delta);
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void resume() {
    }

    @Override
    public boolean scrolled(int amount) {
        return false;
    }

    @Override
    public void show() {
        // BACK is caught so that keyDown receives it instead of the system.
        Gdx.input.setCatchBackKey(true);
        // All stages use an 800×1280 virtual size; the boolean is libGDX's keepAspectRatio, which
        // is off only for the background.
        backgroundStage = new Stage(800.0F, 1280.0F, false);
        buttonStage = new Stage(800.0F, 1280.0F, true);
        levelStage = new Stage(800.0F, 1280.0F, true);
        chapterStage = new Stage(800.0F, 1280.0F, true);

        Image background = new Image(AssetLoader.getInstance().bg14);
        background.setPosition(0.0F, 0.0F);
        backgroundStage.addActor(background);
        Image backButton = new Image(AssetLoader.getInstance().worldIconRegions.get(7));
        // The back button is centred on x = 640.
        backButton.setPosition(640.0F - backButton.getWidth() / 2.0F, 102.399994F);
        backButton.addListener(new LevelIconListener(this));
        buttonStage.addActor(backButton);

        this.titleImage = new Image(AssetLoader.getInstance().worldIconRegions.get(6));
        this.titleImage.setPosition((800.0F - this.titleImage.getWidth()) / 2.0F, 1280.0F - this.titleImage.getHeight());
        buttonStage.addActor(titleImage);
        // Starts with the chapter-mode icon, the same region that switchMode sets for chapter
        // mode.
        this.modeMarker = new Image(AssetLoader.getInstance().worldIconRegions.get(10));
        this.modeMarker.setPosition(titleImage.getX() + (titleImage.getWidth() - modeMarker.getWidth()) / 2.0F, titleImage.getY() + (titleImage.getHeight() - modeMarker.getHeight()) / 2.0F);
        this.buttonStage.addActor(this.modeMarker);

        // Three StageCards, indices 0 to 2, one for each chapter of 32 levels.
        Table chapterTable = new Table();
        chapterTable.pad(0.0F, 0.0F, 10.0F, 10.0F);
        chapterTable.add(new StageCard(0, this));
        chapterTable.row();
        chapterTable.add(new StageCard(1, this));
        chapterTable.row();
        chapterTable.add(new StageCard(2, this));
        chapterTable.row();
        ScrollPane.ScrollPaneStyle scrollPaneStyle = new ScrollPane.ScrollPaneStyle();
        ScrollPane chapterPane = new ScrollPane(chapterTable, scrollPaneStyle);
        chapterPane.setScrollingDisabled(true, false);
        chapterPane.setWidth(800.0F);
        chapterPane.setHeight(800.0F);
        chapterPane.setPosition((800.0F - chapterPane.getWidth()) / 2.0F, (1280.0F - chapterPane.getHeight()) / 2.0F);
        chapterStage.addActor(chapterPane);
        // Entering chapter mode also installs the input chain.
        this.switchMode(MODE_CHAPTERS);
    }

    @Override
    public boolean touchDown(int i, int i1, int i2, int i3) {
        return false;
    }

    @Override
    public boolean touchDragged(int i, int i1, int i2) {
        return false;
    }

    @Override
    public boolean touchUp(int i, int i1, int i2, int i3) {
        return false;
    }
}
