/*
 * Checks play on a level: every level's map loads, the intro panel drops in and starts play when
 * closed, swipes clear lines or bounce back, and the HUD counts down, shows the score and lights
 * its sparkles. The tests reach levels through play or ScreenSwitcher.openLevel and read private
 * label text by reflection.
 */
package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.app.data.SaveData;
import com.app.menu.ResultPanel;
import com.app.menu.SparkleRow;
import com.app.menu.TextLabel;
import com.app.menu.Tile;
import com.app.menu.TileRow;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.game.input.LevelRepository;
import com.game.model.GameScreen;
import com.game.model.ScreenSwitcher;
import com.game.phone.Phone;

import org.junit.Test;

public class PlayTest extends PhoneCase {
    private static String text(TextLabel label) {
        // Reads a TextLabel's private text field.
        return (String) Phone.read(Phone.field(TextLabel.class, "text"), label);
    }

    @Test
    public void everyLevelOpensItsMapAndBlocksSitOnTheirCells() {
        openMenu();
        // Opens each of the 96 levels with one frame between them and checks that each screen
        // carries its level number.
        for (int level = 1; level <= 96; level++) {
            ScreenSwitcher.openLevel(phone.game(), LevelRepository.getLevel(level - 1));
            phone.frame();
            assertEquals(level, game().data.level);
        }
        ScreenSwitcher.openLevel(phone.game(), LevelRepository.getLevel(2));
        phone.frame();
        // map_3 holds an obj_b on cell (3, 4) and an obj_b0 on cell (5, 1)
        assertEquals(1, game().blocks[3][4].count);
        assertEquals(2, game().blocks[5][1].count);
        assertEquals(3, game().data.combo);
    }

    @Test
    public void theTargetPanelDropsInAndItsCloseButtonStartsPlay() {
        openMenu();
        phone.tap(400, 640);
        // Play, then the first chapter card, then the point of the first level's row.
        phone.tap(395, 395);
        phone.waitSeconds(0.3f);
        phone.tap(400, 295);
        GameScreen game = game();
        // The level starts in state 1 while the intro panel drops in; after two seconds the panel
        // rests at y 710, showing the target 5000 and its close button.
        assertEquals(1, game.state);
        phone.waitSeconds(2);
        ResultPanel panel = game.introPanel;
        assertEquals(710, panel.getY(), 0.5f);
        assertEquals("5000", text((TextLabel) panel.getChildren().get(3)));
        Button close = (Button) panel.getChildren().get(4);
        assertTrue(close.isVisible());
        // Closing moves to state 2 and slides the panel below the screen.
        phone.tap(400, 700);
        phone.waitSeconds(0.5f);
        assertEquals(2, game.state);
        assertTrue(panel.getY() < 0);

        // Level 6 has two goals, and the second shows the level's second random type.
        ScreenSwitcher.openLevel(phone.game(), LevelRepository.getLevel(5));
        phone.waitSeconds(2);
        TileRow goals = (TileRow) game().introPanel.getChildren().get(2);
        assertEquals(2, goals.tiles.size());
        assertEquals(game().data.randomIndices[1], goals.tiles.get(1).index);
    }

    @Test
    public void aSwipeThatMakesALineClearsItAndOneThatMakesNoneBouncesBack() {
        GameScreen game = play(1);
        int score = game.data.score;
        // A swap that lines up nothing swaps back, so the tile returns to its cell and the score
        // stays.
        int[] none = findSwap(false);
        Tile moved = game.gems[none[0]][none[1]];
        swipe(none[0], none[1], none[2], none[3]);
        phone.waitSeconds(0.5f);
        assertSame(moved, game.gems[none[0]][none[1]]);
        assertEquals(score, game.data.score);

        // A matching swap leaves the first tile in its neighbour's cell, dispatches one of the two
        // and queues effects. Once the board settles, the score has grown by at least 30 and the
        // two cells no longer both hold the swapped pair.
        int[] line = findSwap(true);
        Tile first = game.gems[line[0]][line[1]], second = game.gems[line[0] + line[2]][line[1] + line[3]];
        swipe(line[0], line[1], line[2], line[3]);
        phone.waitSeconds(0.3f);
        assertSame(first, game.gems[line[0] + line[2]][line[1] + line[3]]);
        assertTrue(first.dispatched || second.dispatched);
        assertTrue(game.pendingEffects > 0);
        settle();
        assertTrue(game.data.score >= score + 3 * 10);
        assertTrue(game.gems[line[0]][line[1]] != second || game.gems[line[0] + line[2]][line[1] + line[3]] != first);
    }

    @Test
    public void theHudCountsDownShowsTheScoreAndLightsSparklesAt50And65And80Percent() {
        GameScreen game = play(1);
        TextLabel seconds = game.hud.timeLabel;
        // The time label drops within 1.2 seconds, and the level label shows 1.
        int left = Integer.parseInt(text(seconds));
        assertEquals("1", text(game.hud.levelLabel));
        phone.waitSeconds(1.2f);
        assertTrue(Integer.parseInt(text(seconds)) < left);

        game.data.secondsLeft = 7;
        // Waits up to 120 frames for the clock to leave 7, then one more second for the warning.
        for (int frame = 0; frame < 120 && game.data.secondsLeft == 7; frame++) {
            phone.frame();
        }
        // a second has just ticked down to 6: no warning yet
        assertFalse(game.data.warned);
        phone.waitSeconds(1.2f);
        assertTrue(game.data.warned);
        // reaching the target ends the round; the HUD still follows the score

        SparkleRow sparkles = game.hud.sparkles;
        // The sparkles mark percentages of twice the target: reaching the target is 50 percent,
        // and each further 30 percent of the target adds 15. For a target of 5000, 4990 lights
        // none, 5000 lights the first, 6500 the second and 8000 the third.
        game.hud.addScore(game.data.targetScore - game.data.score - 10);
        phone.frames(3);
        assertFalse(sparkles.isPlayed(0));
        assertEquals(String.valueOf(game.data.score), text(game.hud.scoreLabel));
        game.hud.addScore(10);
        phone.frames(3);
        assertTrue(sparkles.isPlayed(0));
        assertFalse(sparkles.isPlayed(1));
        game.hud.addScore(game.data.targetScore * 3 / 10);
        phone.frames(3);
        assertTrue(sparkles.isPlayed(1));
        assertFalse(sparkles.isPlayed(2));
        game.hud.addScore(game.data.targetScore * 3 / 10);
        phone.frames(3);
        assertTrue(sparkles.isPlayed(2));

    }
}
