/*
 * Checks the level select screen: the chapter cards with their star totals and locks, a chapter's
 * page of 32 level rows, scrolling to the current level, and the back navigation. Screen state is
 * read through Phone's reflection helpers. Mode 1 is the chapter list and mode 0 a chapter's level
 * page, as the back tests show. Rows are found by their level number and tapped at their centre on
 * levelStage.
 */
package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.app.data.SaveData;
import com.app.menu.LevelItem;
import com.app.menu.StageCard;
import com.app.menu.TextLabel;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.game.model.GameScreen;
import com.game.model.LevelSelectScreen;
import com.game.model.MainMenuScreen;
import com.game.phone.Phone;

import org.junit.Test;

public class LevelSelectTest extends PhoneCase {
    /**
     * Tap points: the chapter cards sit at CARD_X with one CARD_Y per chapter, and BACK_X, BACK_Y
     * is the back button.
     */
    static final float CARD_X = 395, BACK_X = 640, BACK_Y = 1128;
    static final float[] CARD_Y = {395, 635, 875};

    private void openLevelSelect() {
        openMenu();
        phone.tap(400, 640);
        assertTrue(phone.screen() instanceof LevelSelectScreen);
    }

    private Object screenField(String name) {
        return Phone.read(Phone.field(LevelSelectScreen.class, name), phone.screen());
    }

    private int mode() {
        return (Integer) screenField("mode");
    }

    private void openChapter(int chapter) {
        phone.tap(CARD_X, CARD_Y[chapter]);
        phone.waitSeconds(0.3f);
    }

    private LevelItem row(int level) {
        // Searches the level table for the row now showing this level; rows are relabelled between
        // chapters, so the same row can answer for level 1 and for level 33.
        for (Actor actor : ((Table) screenField("levelTable")).getChildren()) {
            if (((LevelItem) actor).level == level) {
                return (LevelItem) actor;
            }
        }
        throw new AssertionError("no row for level " + level);
    }

    private float[] rowCentre(int level) {
        return Phone.centre((Stage) screenField("levelStage"), row(level));
    }

    private void tapRow(int level) {
        float[] centre = rowCentre(level);
        phone.tap(centre[0], centre[1]);
    }

    private Object rowField(int level, String name) {
        return Phone.read(Phone.field(LevelItem.class, name), row(level));
    }

    private static void saveStars(int fromLevel, int toLevel, int stars) {
        // Saves the same star count for every level from fromLevel to toLevel, both included.
        for (int level = fromLevel; level <= toLevel; level++) {
            SaveData.saveStars(level, stars);
        }
    }

    private String cardLabel(int chapter) {
        // Reads the progress text on the given chapter's card, inside the chapter stage's scroll
        // pane.
        Table cards = (Table) ((ScrollPane) ((Stage) screenField("chapterStage")).getActors().get(0)).getWidget();
        return (String) Phone.read(Phone.field(TextLabel.class, "text"), Phone.read(Phone.field(StageCard.class, "progressLabel"), cards.getChildren().get(chapter)));
    }

    @Test
    public void laterChaptersStayLockedUntilTheStarTotalsReach80And165() {
        // 26 levels at 3 stars plus one at 1 make 79; the first card counts against 96, which is
        // 32 levels times 3, and the second against 192.
        saveStars(1, 26, 3);
        saveStars(27, 27, 1);
        openLevelSelect();
        assertEquals("79/96", cardLabel(0));
        assertEquals("79/192", cardLabel(1));
        // At 79 neither later chapter opens, so mode stays on the chapter list.
        openChapter(1);
        openChapter(2);
        assertEquals(1, mode());

        // Raising level 27 to 2 stars makes 80. Reopening the list from the menu relabels the
        // card, chapter 1 then opens on row 33, and chapter 2 stays locked below 165.
        saveStars(27, 27, 2);
        phone.back();
        phone.tap(400, 640);
        assertEquals("80/192", cardLabel(1));
        openChapter(2);
        assertEquals(1, mode());
        openChapter(1);
        assertEquals(0, mode());
        assertEquals(33, row(33).level);
    }

    @Test
    public void aChapterPageShowsLocksStarsAndScoresAndOnlyOpenLevelsRespond() {
        // Level 2 is unlocked with 2 stars and two results; its row shows the later score as last
        // and the higher one as best.
        SaveData.unlockLevel(2);
        SaveData.saveStars(2, 2);
        SaveData.saveLevelResult(2, 7000);
        SaveData.saveLevelResult(2, 6000);
        openLevelSelect();
        openChapter(0);
        assertEquals(0, mode());
        assertEquals(32, ((Table) screenField("levelTable")).getChildren().size);
        assertEquals(true, rowField(2, "unlocked"));
        assertEquals(2, rowField(2, "stars"));
        assertEquals(6000, rowField(2, "lastScore"));
        assertEquals(7000, rowField(2, "bestScore"));
        assertEquals(false, rowField(3, "unlocked"));

        // Tapping locked level 3 leaves the screen as it is, while level 1 starts.
        tapRow(3);
        assertTrue(phone.screen() instanceof LevelSelectScreen);
        tapRow(1);
        assertEquals(1, ((GameScreen) phone.screen()).data.level);
    }

    @Test
    public void thePageScrollsToTheSavedCurrentLevel() {
        SaveData.saveCurrentLevel(20);
        openLevelSelect();
        openChapter(0);
        float[] current = rowCentre(20);
        // The current level's row lies within the visible band between y 240 and 1040, with row 1
        // scrolled above it.
        assertTrue(current[1] > 240 && current[1] < 1040);
        assertTrue(rowCentre(1)[1] < 240);
    }

    @Test
    public void anotherChapterRelabelsTheSameRowsAndTheirTaps() {
        // 27 levels at 3 stars make 81, which opens chapter 1; level 34 is unlocked while 33 is
        // not.
        saveStars(1, 27, 3);
        SaveData.unlockLevel(34);
        openLevelSelect();
        openChapter(0);
        LevelItem first = row(1);
        phone.tap(BACK_X, BACK_Y);
        openChapter(1);
        // Going back and into chapter 1 reuses the row objects: the row that showed level 1 now
        // shows level 33, and its tap follows the new label.
        assertSame(first, row(33));
        assertEquals(false, rowField(33, "unlocked"));

        tapRow(33);
        assertTrue(phone.screen() instanceof LevelSelectScreen);
        tapRow(34);
        assertEquals(34, ((GameScreen) phone.screen()).data.level);
    }

    @Test
    public void anOpenLevelStartsAndIsSavedAsCurrent() {
        SaveData.unlockLevel(2);
        openLevelSelect();
        openChapter(0);
        tapRow(2);
        GameScreen game = (GameScreen) phone.screen();
        assertEquals(2, game.data.level);
        // Starting a level from its row also saves it as the current level.
        assertEquals(5250, game.data.targetScore);
        assertEquals(2, SaveData.getCurrentLevel());
    }

    @Test
    public void backButtonAndBackKeyGoLevelsToChaptersToMenu() {
        openLevelSelect();
        openChapter(0);
        // The back button and the back key each step from the level page to the chapter list, then
        // to the main menu.
        phone.tap(BACK_X, BACK_Y);
        assertEquals(1, mode());
        phone.tap(BACK_X, BACK_Y);
        assertTrue(phone.screen() instanceof MainMenuScreen);

        phone.tap(400, 640);
        openChapter(0);
        phone.back();
        assertEquals(1, mode());
        phone.back();
        assertTrue(phone.screen() instanceof MainMenuScreen);
    }
}
