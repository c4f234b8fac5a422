/*
 * Shared base for the game tests: it boots the game for each test, reaches the menu or a level,
 * runs frames until the board settles, and sets up boards and swipes. Subclasses use play to get a
 * GameScreen with its intro closed, then patternBoard, findSwap and swipe to make moves. settle
 * and settled decide when a move has finished.
 */
package com.game;

import com.app.menu.Tile;
import com.game.input.LevelRepository;
import com.game.input.Settings;
import com.game.model.GameScreen;
import com.game.model.ScreenSwitcher;
import com.game.phone.Phone;
import com.kidsmobi.gpgame.GameHelperApi;
import com.kidsmobi.sdk.SDKUtil;
import com.topgame.sdk.ad.LoopFullAd;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Boots the game on the Phone (its splash) for each test. Robolectric keeps static fields between tests, so
 * the game's and the stand-ins' are set back to a fresh install's first.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PhoneCase {
    protected Phone phone;

    @Before
    public void boot() {
        // Each reset comes before Phone.boot, so the new game starts from these values.
        Settings.enabled = true;
        GameHelperApi.signedIn = false;
        GameHelperApi.submittedScores.clear();
        GameHelperApi.leaderboardRequests = 0;
        GameHelperApi.setGameHelperListener(null);
        SDKUtil.promoteDialogRequests = 0;
        LoopFullAd.interstitialRequests = 0;
        phone = Phone.boot();
    }

    @After
    public void close() {
        phone.close();
    }

    /** From the splash to the main menu. */
    protected void openMenu() {
        // 2.5 seconds outlasts the splash.
        phone.waitSeconds(2.5f);
    }

    /** Opens a level as the level select does, and closes its intro panel once it is in. */
    protected GameScreen play(int level) {
        openMenu();
        // LevelRepository is indexed from 0, so level n is index n - 1.
        ScreenSwitcher.openLevel(phone.game(), LevelRepository.getLevel(level - 1));
        phone.waitSeconds(2);
        // Taps the intro panel's close button, then waits for the board to settle.
        phone.tap(400, 700);
        settle();
        return game();
    }

    protected GameScreen game() {
        return (GameScreen) phone.screen();
    }

    /** Runs frames until the board is full, still and has nothing left to resolve. */
    protected void settle() {
        // Runs at most 600 frames, then 10 more; it does not fail if the board never settles.
        for (int frame = 0; frame < 600 && !settled(game()); frame++) {
            phone.frame();
        }
        phone.frames(10);
    }

    private static boolean settled(GameScreen game) {
        // The board is unsettled while effects are pending, a check is due, or any cell is empty,
        // dispatched, not idle or hidden.
        if (game.pendingEffects > 0 || game.needsCheck) {
            return false;
        }
        for (Tile[] column : game.gems) {
            for (Tile tile : column) {
                if (tile == null || tile.dispatched || !tile.idle || !tile.isVisible()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Settles the board, then retypes its plain tiles to a pattern that lines up no three and takes
     * back the special states that earlier chains left on them.
     */
    protected Tile[][] patternBoard() {
        settle();
        Tile[][] gems = game().gems;
        for (int x = 0; x < 7; x++) {
            for (int y = 0; y < 8; y++) {
                if (!gems[x][y].isFixed()) {
                    // (x + 2y) % 3 differs by 1 between horizontal neighbours and by 2 between
                    // vertical ones, so no two adjacent tiles share a type: row 0 runs 0, 1, 2, 0,
                    // 1, 2, 0. Fixed tiles are left as they are.
                    gems[x][y].type = (x + 2 * y) % 3;
                    gems[x][y].setState(0);
                }
            }
        }
        return gems;
    }

    /** Swipes the tile at board cell (x, y) onto its neighbour (x + dx, y + dy). */
    protected void swipe(int x, int y, int dx, int dy) {
        // Cell centres are 110 points apart, with (0, 0) at screen point (70, 1093). Board y grows
        // upward while screen y grows downward, so dy is negated. Cell (3, 4) lies at (400, 653),
        // and the drag runs 80 points.
        float sx = 70 + 110 * x, sy = 1093 - 110 * y;
        phone.swipe(sx, sy, sx + 80 * dx, sy - 80 * dy);
    }

    /** A swap {x, y, dx, dy} of two plain tiles that makes a line of three, or one that makes none. */
    protected int[] findSwap(boolean matching) {
        Tile[][] gems = game().gems;
        for (int x = 0; x < 7; x++) {
            for (int y = 0; y < 8; y++) {
                // Only the right and upper neighbours are tried, which covers every adjacent pair
                // once. A pair qualifies when both tiles are plain, their types differ, and
                // whether either moved tile would line up equals matching. The first pair in
                // column order wins, and finding none fails the test.
                for (int[] d : new int[][] {{1, 0}, {0, 1}}) {
                    int nx = x + d[0], ny = y + d[1];
                    if (nx < 7 && ny < 8 && plain(gems[x][y]) && plain(gems[nx][ny]) && gems[x][y].type != gems[nx][ny].type
                            && (lineAt(gems, x, y, nx, ny) || lineAt(gems, nx, ny, x, y)) == matching) {
                        return new int[] {x, y, d[0], d[1]};
                    }
                }
            }
        }
        throw new AssertionError("no such swap on this board");
    }

    private static boolean plain(Tile tile) {
        // A plain tile is neither fixed nor in a special state.
        return !tile.isFixed() && tile.state == 0;
    }

    /** Whether the tile at (fx, fy), moved to (tx, ty), lines up three of its type there. */
    private static boolean lineAt(Tile[][] gems, int fx, int fy, int tx, int ty) {
        int type = gems[fx][fy].type;
        int[][] axes = {{1, 0}, {0, 1}};
        for (int[] a : axes) {
            int run = 1;
            for (int sign = -1; sign <= 1; sign += 2) {
                // Walks outward from the target cell on each side of the axis, counting tiles of
                // the type until it meets a fixed tile, another type or the edge. The source cell
                // counts as holding the target's tile, since the swap puts it there. The run
                // starts at 1 for the moved tile itself, and three or more on either axis is a
                // line.
                for (int x = tx + sign * a[0], y = ty + sign * a[1]; x >= 0 && x < 7 && y >= 0 && y < 8; x += sign * a[0], y += sign * a[1]) {
                    Tile tile = (x == fx && y == fy) ? gems[tx][ty] : gems[x][y];
                    if (tile.isFixed() || tile.type != type) {
                        break;
                    }
                    run++;
                }
            }
            if (run >= 3) {
                return true;
            }
        }
        return false;
    }
}
