/*
 * Checks the two goal kinds a level can set: layered blocks that lose a layer when a line clears
 * on their cell, and item tiles that count once they drop out at the bottom. Progress is read from
 * the HUD's star row slots.
 */
package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.app.menu.ProgressSlot;
import com.app.menu.Tile;
import com.game.model.GameScreen;

import org.junit.Test;

public class GoalsTest extends PhoneCase {
    /** Lines up (x - 1, y), (x, y) and (x + 1, y) by swiping the tile above (x, y) down. */
    private void matchOn(int x, int y) {
        // patternBoard leaves no three in a line, and type 4 is outside its three types, so only
        // the swipe forms a line: row y becomes type 4 at x - 1, x and x + 1. x must be 1 to 5 and
        // y at most 6.
        Tile[][] gems = patternBoard();
        gems[x - 1][y].type = 4;
        gems[x + 1][y].type = 4;
        gems[x][y + 1].type = 4;
        swipe(x, y + 1, 0, -1);
        // Gives the clear and the refill time to finish before the next check.
        phone.waitSeconds(0.6f);
    }

    @Test
    public void matchesOnBlockCellsKnockLayersOffAndCountTowardTheFirstGoal() {
        GameScreen game = play(3);
        // the opening board's own lines may knock layers off: start again until they left them all
        for (int tries = 0; tries < 20 && game.hud.starRow.getTile(0).getProgress() > 0; tries++) {
            game = play(3);
        }
        ProgressSlot slot = game.hud.starRow.getTile(0);
        assertEquals(0, slot.index);
        assertEquals("0/3", slot.getProgress() + "/" + game.data.combo);
        // Level 3 has a one-layer block at (3, 4) and a two-layer one at (5, 1); combo holds the
        // goal's total of 3.
        assertEquals(1, game.blocks[3][4].count);
        assertEquals(2, game.blocks[5][1].count);

        matchOn(3, 4);
        assertNull(game.blocks[3][4]);
        assertEquals(1, slot.getProgress());
        // The first match on (5, 1) leaves one layer, the block goes only after the second, and
        // each layer removed counts.
        matchOn(5, 1);
        assertNotNull(game.blocks[5][1]);
        assertEquals(2, slot.getProgress());
        matchOn(5, 1);
        assertNull(game.blocks[5][1]);
        assertEquals(3, slot.getProgress());
        // every goal complete: the round ends
        phone.frames(2);
        assertTrue(game.over);
        assertEquals(6, game.state);
    }

    /**
     * Returns the first fixed tile in column order, or null when the board has none.
     */
    private Tile findItem(Tile[][] gems) {
        for (Tile[] column : gems) {
            for (Tile tile : column) {
                if (tile != null && tile.isFixed()) {
                    return tile;
                }
            }
        }
        return null;
    }

    @Test
    public void itemTilesDropInReachTheBottomAndCountInTheirSlot() {
        GameScreen game = play(5);
        assertEquals(2, game.hud.starRow.tiles.size());
        assertTrue(game.canSpawnSpecial);
        Tile item = null;
        // Clearing the whole top row up to ten times makes room for new tiles to drop in, and an
        // item can appear among them.
        for (int tries = 0; item == null && tries < 10; tries++) {
            for (int x = 0; x < 7; x++) {
                game.gems[x][7].activate(1, 0, true, 0.2f, null);
            }
            settle();
            item = findItem(game.gems);
        }
        assertTrue(game.specialSpawns <= 3);
        // At most three specials have spawned, and the item is one of the level's two random goal
        // types.
        assertTrue(item.type == game.data.randomIndices[0] || item.type == game.data.randomIndices[1]);

        ProgressSlot slot = game.hud.starRow.findTile(item.type);
        int score = game.data.score;
        // Clearing every tile beneath the item lets it fall to the bottom row, where it leaves the
        // board, counts in its slot and scores at least 200.
        for (int y = 0; y < item.gridPos.y; y++) {
            game.gems[item.gridPos.x][y].activate(1, 0, true, 0.2f, null);
        }
        phone.waitSeconds(3);
        assertFalse(item.hasParent());
        assertEquals(1, slot.getProgress());
        assertTrue(game.data.score >= score + 200);
    }
}
