/*
 * Checks the special tiles of level 1: madeState types a hand-made line on the pattern board and
 * reads the state that selecting one of its tiles gives it, while swipeSpecial swipes a tile of a
 * chosen state into a three-tile line. Each swipe case then checks tiles from a copy of the board
 * taken before the move. That copy is gathered through row, column, block and colour lists, and
 * every tile in them must end up dispatched.
 */
package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.app.menu.Tile;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** On level 1's live board, retyped to a pattern with no line (patternBoard), tiles are lined up by hand. */
public class SpecialTilesTest extends PhoneCase {
    /**
     * Type given to every cell of a hand-made line, so those cells match one another.
     */
    static final int T = 4;

    /**
     * firstIndex picks which cell of line goes to selectGem, and that tile's state afterwards is
     * the result.
     */
    private int madeState(int[][] line, int firstIndex) {
        Tile[][] gems = patternBoard();
        for (int[] cell : line) {
            gems[cell[0]][cell[1]].type = T;
        }
        Tile first = gems[line[firstIndex][0]][line[firstIndex][1]];
        game().selectGem(first);
        return first.state;
    }

    @Test
    public void linesOfFourAndFiveAndCrossingsMakeSpecialTiles() {
        play(1);
        // gems is indexed [x][y], so x = 1..4 at y = 2 is a line along a row, which gives state 2.
        assertEquals(2, madeState(new int[][] {{1, 2}, {2, 2}, {3, 2}, {4, 2}}, 0));
        // Four along a column (x = 3, y = 1..4) give state 3 instead.
        assertEquals(3, madeState(new int[][] {{3, 1}, {3, 2}, {3, 3}, {3, 4}}, 0));
        assertEquals(5, madeState(new int[][] {{1, 2}, {2, 2}, {3, 2}, {4, 2}, {5, 2}}, 0));
        // The row x = 1..3 at y = 2 and the column y = 2..4 at x = 2 cross at (2, 2), and index 1
        // selects that shared cell.
        assertEquals(4, madeState(new int[][] {{1, 2}, {2, 2}, {3, 2}, {2, 3}, {2, 4}}, 1));
        // A plain line of three makes no special tile, so state 0 comes back.
        assertEquals(0, madeState(new int[][] {{1, 2}, {2, 2}, {3, 2}}, 0));
    }

    /**
     * Swipes the tile at (2, 3), in the given state, onto (3, 3), where it lines up with (4, 3) and
     * (5, 3); the tile at (3, 3) gets partnerState. Returns the board as it was.
     */
    private Tile[][] swipeSpecial(int state, int partnerState) {
        Tile[][] gems = patternBoard();
        gems[4][3].type = T;
        gems[5][3].type = T;
        gems[2][3].type = T;
        gems[2][3].setState(state);
        gems[3][3].setState(partnerState);
        // Array clone copies each column's array but not its Tile objects, so before keeps the
        // tiles that were in place even if the game later writes new tiles into gems' cells.
        Tile[][] before = new Tile[7][];
        for (int x = 0; x < 7; x++) {
            before[x] = gems[x].clone();
        }
        swipe(2, 3, 1, 0);
        // Runs 0.15 s of frames so that the clear has happened before the caller asserts on it.
        phone.waitSeconds(0.15f);
        return before;
    }

    private static void assertCleared(List<Tile> tiles) {
        for (Tile tile : tiles) {
            // Fails on the first tile whose dispatched flag is still false, naming its gridPos.
            assertTrue("tile at " + tile.gridPos, tile.dispatched);
        }
    }

    /**
     * The board is 7 wide (x = 0..6), matching the 7 columns copied in swipeSpecial.
     */
    private static List<Tile> row(Tile[][] gems, int y) {
        List<Tile> tiles = new ArrayList<Tile>();
        for (int x = 0; x < 7; x++) {
            tiles.add(gems[x][y]);
        }
        return tiles;
    }

    /**
     * The column is 8 tall; at y = 3, the swipe's row, moved stands in for the tile the swap
     * brings into that column.
     */
    private static List<Tile> column(Tile[][] gems, int x, Tile moved) {
        List<Tile> tiles = new ArrayList<Tile>();
        for (int y = 0; y < 8; y++) {
            tiles.add(y == 3 ? moved : gems[x][y]);
        }
        return tiles;
    }

    @Test
    public void matchedOrSwappedSpecialTilesClearARowAColumnABlockAColourOrBothLines() {
        play(1);
        Tile[][] before = swipeSpecial(2, 0);
        assertCleared(row(before, 3));

        before = swipeSpecial(3, 0);
        // After the swipe the state-3 tile from (2, 3) sits at (3, 3), so it takes that place in
        // column 3.
        assertCleared(column(before, 3, before[2][3]));

        before = swipeSpecial(4, 0);
        List<Tile> block = new ArrayList<Tile>();
        for (int y = 2; y <= 4; y++) {
            // subList(2, 5) keeps x = 2, 3 and 4, so rows 2..4 give the 3 × 3 block centred on (3,
            // 3).
            block.addAll(row(before, y).subList(2, 5));
        }
        assertCleared(block);

        before = swipeSpecial(5, 0);
        List<Tile> colour = new ArrayList<Tile>();
        for (Tile[] column : before) {
            for (Tile tile : column) {
                // Collects every tile with the type of the partner at (3, 3), wherever it lies on
                // the board.
                if (tile.type == before[3][3].type) {
                    colour.add(tile);
                }
            }
        }
        // Makes the case fail if only a handful of tiles share that type.
        assertTrue(colour.size() > 5);
        assertCleared(colour);

        // A block special swapped with a row special must clear both row 3 and column 2.
        before = swipeSpecial(4, 2);
        List<Tile> cross = row(before, 3);
        cross.addAll(column(before, 2, before[2][3]));
        assertCleared(cross);
    }
}
