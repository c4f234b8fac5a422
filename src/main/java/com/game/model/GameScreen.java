/*
 * Runs one level of a tile-matching board game. show builds the layered stages, the 7 x 8 tile and
 * block grids, the map blocks and the HUD, and render then drives a state machine every frame. New
 * tiles drop into the top row through fillBoard. BoardUtils collects matches, and resolveChain and
 * activateGem remove them, so special tiles can clear a row, a column, the neighbours or every
 * tile of one type. The flags needsCheck, pendingGems and pendingEffects set the order of work:
 * refill, rescan, fire one queued special per frame, and end the round only when no flying label
 * or gem remains. Each round ends through stateOver's result panel and then the win path (save
 * score, stars, unlock) or the lose stage, and setState rebuilds the input routing for each state.
 */
package com.game.model;

import android.graphics.Point;
import android.text.TextUtils;

import com.app.data.AssetLoader;
import com.app.data.GameLevel;
import com.app.data.SaveData;
import com.app.menu.BubbleStack;
import com.app.menu.EndingScreen;
import com.app.menu.LongEffect;
import com.app.menu.ProgressSlot;
import com.app.menu.ResultPanel;
import com.app.menu.ScorePanel;
import com.app.menu.ShortEffect;
import com.app.menu.SpriteEffect;
import com.app.menu.TextLabel;
import com.app.menu.Tile;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.MapObjects;
import com.badlogic.gdx.maps.MapProperties;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.core.MainGame;
import com.game.input.BoardUtils;
import com.game.stage.GameOverStage;
import com.game.stage.PauseStage;
import com.game.stage.WinStage;
import com.kidsmobi.gpgame.GameHelperApi;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

public final class GameScreen extends ScreenBase implements InputProcessor, Screen {
    //Private objects
    private Stage backgroundStage;
    /**
     * Layered stages that render draws in the order background, map, gems, HUD, effects, so later
     * layers paint over earlier ones. show shifts the cameras of every layer except the background
     * by (205, 198).
     */
    private Stage gemStage;
    private Stage mapStage;
    private Stage hudStage;
    private Stage effectStage;
    private PauseStage pauseStage;
    /**
     * Both end stages are created on first use by setState. The field winStage has type
     * GameOverStage and serves stateWin, and loseStage has type WinStage and serves stateLose.
     */
    private GameOverStage winStage;
    private WinStage loseStage;
    private TiledMap map;
    private OrthogonalTiledMapRenderer mapRenderer;
    /**
     * Tiles indexed [x][y]: seven columns by eight rows, with row 7 the top row that fillBoard
     * refills. A cell counts as empty when it is null or its tile is dispatched.
     */
    public Tile[][] gems;
    /**
     * Same grid as gems, filled from map objects by loadMapObjects and null where a cell has no
     * block.
     */
    public BubbleStack[][] blocks;
    /**
     * swapSelected reads the first two entries, and clearSelection unhighlights and empties the
     * list.
     */
    public ArrayList<Tile> selectedGems;
    public ScorePanel hud;
    public EndingScreen resultPanel;
    public ResultPanel introPanel;
    /**
     * Values for state, used by setState and render; state starts at stateIntro.
     */
    public final int stateIntro = 1;
    public final int statePlay = 2;
    public final int statePause = 3;
    public final int stateWin = 4;
    public final int stateLose = 5;
    public final int stateOver = 6;
    public int state = 1;
    public boolean active = true;
    /**
     * Set when the board changes, either because fillBoard found a gap or resolveChain removed
     * tiles. render rescans every idle tile for matches once the board is full again, then clears
     * it.
     */
    public boolean needsCheck = false;
    /**
     * Turned on after the first full-board rescan, so no special tile can drop during the initial
     * fill.
     */
    public boolean canSpawnSpecial = false;
    /**
     * Number of special tiles dropped so far; fillBoard stops dropping them at three.
     */
    public int specialSpawns = 0;
    /**
     * Incremented by showFloatingScore and spawnItemGem for each flying actor. render's
     * end-of-round checks break out while it is above zero.
     */
    public int pendingEffects = 0;
    /**
     * Set once the clock runs out or the HUD star row is complete. After that the statePlay branch
     * stops ticking the clock and turns each remaining second into a bonus label instead.
     */
    public boolean over = false;
    /**
     * render's win and lose checks run only while this is true, and the first over detection at
     * the top of render is skipped while it is true.
     */
    public boolean timeUp = false;
    /**
     * Tiles queued by queueActiveGems. render activates one of them per frame, and only once the
     * board is full.
     */
    private Queue<Tile> pendingGems = new LinkedList<Tile>();
    boolean inputLocked = false;
    boolean roundDone = false;
    boolean resultShown = false;
    boolean rewardGiven = false;
    /**
     * Level data read and written throughout: clock, score, target, tile choices, block count and
     * save keys.
     */
    public GameLevel data;

    /**
     * Only stores the level. Stages, board arrays, map and HUD are built in show, so every other
     * method depends on show having run.
     */
    public GameScreen(MainGame game, GameLevel data) {
        super(game);
        this.data = data;
    }

    // Create floating bonus text translating to the hud
    private void showFloatingScore(int delta, float x, float y) {
        // The label starts on the cell's pixel position and flies to the HUD score label. The
        // count goes up before the action is queued, so render holds the result screen until
        // ScoreRemoveTask has run.
        TextLabel text = new TextLabel("font/font_4.fnt");
        text.setValue(delta);
        // Cell to pixel mapping: column x sits at (x+2)*110 and row y at (y+3)*110, so cell (0,0)
        // lands at (220, 330). Fractional cells work too: render's (3.5, 8) gives (605, 1210).
        text.setPosition((x + 2) * 110f, (y + 3) * 110f);
        pendingEffects++;
        // Target is the HUD score label in effect-stage coordinates, with its y offset scaled by
        // 1.1.
        Vector2 target = new Vector2(hud.getX() + hud.scoreLabel.getX(), hud.getY() + (hud.scoreLabel.getY() * 1.1f));
        // Flight time is 0.1 s per 110 px of vertical distance from the starting y, and horizontal
        // distance is ignored. A label at 330 with a target at 1210 travels 880 / 110 * 0.1 = 0.8
        // s.
        float time = 0.1f * Math.abs((target.y - text.getY()) / 110f);
        // Rises 100 px while growing by 0.2 over 0.2 s, pauses 0.2 s, drops to 2 px below the
        // start, then flies to the score while shrinking to nothing. ScoreRemoveTask runs last,
        // carrying the value.
        text.addAction(sequence(sequence(
                        parallel(
                                moveTo(text.getX(), text.getY() + 100, 0.2f),
                                scaleTo(text.getScaleX() + 0.2f, text.getScaleY() + 0.2f, 0.2f)),
                        delay(0.2f), moveTo(text.getX(), text.getY() - 2, 0.2f),
                        parallel(
                                moveTo(target.x, target.y, time),
                                scaleTo(0, 0, time)
                        )
                ), run(new ScoreRemoveTask(this, delta, text))
        ));
        effectStage.addActor(text);
    }

    // Trigger chain effects
    private void activateGem(int kind, Tile tile, int alt) {
        // kind is a tile's special state: 2 clears its row, 3 its column, 4 its neighbours, 6 its
        // column and then its row, and 5 every tile of type alt. Any other kind hits nothing but
        // possibly the source tile, with a bonus of 0.
        int bonus = 0;
        ArrayList matches;
        switch (kind) {
            case 2:
                matches = BoardUtils.rowTiles(gems, tile, true);
                // Points per hit tile are sumTo(n + 1) * 10 / (n + 1), where n is the number of
                // hit tiles, so the source tile is counted. The division is integer and truncates.
                bonus = BoardUtils.sumTo(matches.size() + 1) * 10 / (matches.size() + 1);
                for (int i = 0; i < matches.size(); i++) {
                    ((Tile) matches.get(i)).activate(1, 0, false, 0.2f, null);
                    showFloatingScore(bonus, ((Tile) matches.get(i)).gridPos.x, ((Tile) matches.get(i)).gridPos.y);
                }

                // The line effect is drawn from the source cell, and its type equals kind.
                spawnEffect(kind, tile.getGridPos());
                AssetLoader.playSound(AssetLoader.getInstance().lightningSound);
                break;
            case 3:
                matches = BoardUtils.columnTiles(gems, tile, true);
                bonus = BoardUtils.sumTo(matches.size() + 1) * 10 / (matches.size() + 1);
                for (int i = 0; i < matches.size(); i++) {
                    ((Tile) matches.get(i)).activate(1, 0, false, 0.2f, null);
                    showFloatingScore(bonus, ((Tile) matches.get(i)).gridPos.x, ((Tile) matches.get(i)).gridPos.y);
                }

                spawnEffect(kind, tile.getGridPos());
                AssetLoader.playSound(AssetLoader.getInstance().lightningSound);
                break;
            case 4:
                matches = BoardUtils.neighbourTiles(gems, tile, true);
                bonus = BoardUtils.sumTo(matches.size() + 1) * 10 / (matches.size() + 1);
                for (int i = 0; i < matches.size(); i++) {
                    ((Tile) matches.get(i)).activate(1, 0, false, 0.2f, null);
                    showFloatingScore(bonus, ((Tile) matches.get(i)).gridPos.x, ((Tile) matches.get(i)).gridPos.y);
                }

                spawnEffect(kind, tile.getGridPos());
                AssetLoader.playSound(AssetLoader.getInstance().explosionSound);
                break;
            // Column and row are handled as two passes, each with its own bonus. The lightning
            // sound plays after each pass, and one combined effect of type 6 is spawned at the
            // end.
            case 6:
                matches = BoardUtils.columnTiles(gems, tile, true);
                bonus = BoardUtils.sumTo(matches.size() + 1) * 10 / (matches.size() + 1);
                for (int i = 0; i < matches.size(); i++) {
                    ((Tile) matches.get(i)).activate(1, 0, false, 0.2f, null);
                    showFloatingScore(bonus, ((Tile) matches.get(i)).gridPos.x, ((Tile) matches.get(i)).gridPos.y);
                }

                AssetLoader.playSound(AssetLoader.getInstance().lightningSound);

                matches = BoardUtils.rowTiles(gems, tile, true);
                bonus = BoardUtils.sumTo(matches.size() + 1) * 10 / (matches.size() + 1);
                for (int i = 0; i < matches.size(); i++) {
                    ((Tile) matches.get(i)).activate(1, 0, false, 0.2f, null);
                    showFloatingScore(bonus, ((Tile) matches.get(i)).gridPos.x, ((Tile) matches.get(i)).gridPos.y);
                }

                spawnEffect(kind, tile.getGridPos());
                AssetLoader.playSound(AssetLoader.getInstance().lightningSound);
                break;
            case 5:
                // alt is a tile type: swapSelected passes the partner's type and render passes a
                // random entry of data.choices. This case spawns no effect.
                matches = BoardUtils.findTilesOfType(gems, alt, data);
                bonus = BoardUtils.sumTo(matches.size() + 1) * 10 / (matches.size() + 1);
                for (int i = 0; i < matches.size(); i++) {
                    ((Tile) matches.get(i)).activate(1, 0, true, 0.2f, null);
                    showFloatingScore(bonus, ((Tile) matches.get(i)).gridPos.x, ((Tile) matches.get(i)).gridPos.y);
                }

                AssetLoader.playSound(AssetLoader.getInstance().eliminateSound);
                break;
        }

        // The source tile is removed only when its state is 0. Callers reset the state first when
        // the source should go, while resolveChain's special-match path leaves it non-zero so the
        // tile stays and becomes a new special.
        if (tile.state == 0) {
            tile.activate(1, 0, true, 0.2f, null);
            showFloatingScore(bonus, tile.gridPos.x, tile.gridPos.y);
        }
    }

    /**
     * Moves the camera so stage coordinates line up with the cell pixel mapping; z is set to 0.
     */
    private static void shiftCamera(Camera camera, float offsetX, float offsetY) {
        camera.position.set(camera.position.x + offsetX, camera.position.y + offsetY, 0);
    }

    /**
     * Skips null, so stages that were never built are ignored.
     */
    private static void disposeStage(Stage stage) {
        if (stage != null) {
            stage.dispose();
        }
    }

    /**
     * Runs actions and draws in one call, and skips null so render can pass the lazily built
     * pause, win and lose stages.
     */
    private static void updateStage(Stage stage, float time) {
        if (stage != null) {
            stage.act(time);
            stage.draw();
        }
    }

    private void loadMapObjects(String mapId) {
        // Nothing is loaded for a null or empty layer name.
        if (!TextUtils.isEmpty(mapId)) {
            MapLayer collisionObjectLayer = map.getLayers().get(mapId);
            MapObjects objects = collisionObjectLayer.getObjects();
            if (objects.getCount() > 0) {
                for (MapObject object : objects) {
                    final MapProperties properties = object.getProperties();

                    // Values are read by turning the property into text and parsing it, so any
                    // stored number type is accepted.
                    final float objectX = Float.valueOf("" + properties.get("x"));
                    final float objectY = Float.valueOf("" + properties.get("y"));

                    // Inverse of the cell mapping. The int cast applies before the division, so x
                    // = 330, y = 440 gives cell (3 - 2, 4 - 3) = (1, 1).
                    Point point = new Point((int) objectX / 110 - 2, (int) objectY / 110 - 3);
                    // Objects named obj_b, obj_b0 and obj_b1 create a BubbleStack with first
                    // argument 1, 2 or 3 and add the same amount to data.combo. Objects with other
                    // names are skipped.
                    if ("obj_b".equals(object.getName())) {
                        if (blocks[point.x][point.y] == null) {
                            BubbleStack block = new BubbleStack(1, point);
                            block.setPosition(objectX, objectY);
                            blocks[point.x][point.y] = block;
                            block.setScreen(this);
                            mapStage.addActor(block);
                            data.combo++;
                        } else {
                            // An object on an already filled cell ends the whole load, so any
                            // later objects in the layer are not read.
                            return;
                        }
                    } else if ("obj_b0".equals(object.getName())) {
                        if (blocks[point.x][point.y] == null) {
                            BubbleStack block = new BubbleStack(2, point);
                            block.setPosition(objectX, objectY);
                            blocks[point.x][point.y] = block;
                            block.setScreen(this);
                            mapStage.addActor(block);
                            data.combo += 2;
                        } else {
                            return;
                        }
                    } else if ("obj_b1".equals(object.getName())) {
                        if (blocks[point.x][point.y] == null) {
                            BubbleStack block = new BubbleStack(3, point);
                            block.setPosition(objectX, objectY);
                            blocks[point.x][point.y] = block;
                            block.setScreen(this);
                            mapStage.addActor(block);
                            data.combo += 3;
                        } else {
                            return;
                        }
                    }
                }
            }
        }
    }

    // Resolve board after swaps or refills
    private void resolveChain(ArrayList matches, int special, Tile first) {
        Point gridPos = null;
        // Fewer than two collected tiles is no match and leaves the board and needsCheck
        // unchanged.
        if (matches.size() >= 2) {
            int bonus = BoardUtils.sumTo(matches.size() + 1) * 10 / (matches.size() + 1);
            Point pos = first.getGridPos();
            ArrayList pending = new ArrayList();
            // The tile's special kind is captured here, before setState overwrites it below.
            int type = first.state;
            // If the match creates a special and the picked tile is already special, its old
            // effect fires first. Its state is still non-zero, so activateGem leaves the tile
            // itself in place.
            if (special != 0) {
                if (first.isActive()) {
                    activateGem(type, first, 0);
                }
            }
            Tile second;
            // collectMatches' code maps to a new state: 1 to 2 (row), 2 to 5 (type), 3 to 3
            // (column), 4 to 4 (neighbours). The block under the tile is tapped twice, and gridPos
            // is passed to the matched tiles' activate.
            switch (special) {
                case 1:
                    first.setState(2);
                    tapBlock(first.getGridPos());
                    tapBlock(first.getGridPos());
                    gridPos = pos;
                    break;
                case 2:
                    first.setState(5);
                    tapBlock(first.getGridPos());
                    tapBlock(first.getGridPos());
                    gridPos = pos;
                    break;
                case 3:
                    first.setState(3);
                    tapBlock(first.getGridPos());
                    tapBlock(first.getGridPos());
                    gridPos = pos;
                    break;
                case 4:
                    first.setState(4);
                    tapBlock(first.getGridPos());
                    tapBlock(first.getGridPos());
                    gridPos = pos;
                    break;
                default:
                    // Plain match: an active picked tile fires its own effect and is removed with
                    // it, and a plain one is just activated.
                    if (first.isActive()) {
                        first.setState(0);
                        activateGem(type, first, 0);
                    } else {
                        first.activate(1, 0, true, 0.2f, null);
                    }
                    break;
            }

            for (int i = 0; i < matches.size(); i++) {
                second = (Tile) matches.get(i);
                // Null and dispatched entries are skipped. Matched special tiles are set aside and
                // fired after the loop instead of being removed directly.
                if (second != null && !second.dispatched) {
                    if (!second.isActive()) {
                        // Animate elimination of matched gems
                        ((Tile) matches.get(i)).activate(1, 0, true, 0.2f, gridPos);
                        showFloatingScore(bonus, ((Tile) matches.get(i)).gridPos.x, ((Tile) matches.get(i)).gridPos.y);
                    } else {
                        pending.add(second);
                    }
                }
            }
            // Add score for first gem
            showFloatingScore(bonus, first.gridPos.x, first.gridPos.y);

            matches.clear();
            // Each deferred special has its state reset to 0, so activateGem removes it as well as
            // its targets.
            for (Tile g : (ArrayList<Tile>) pending) {
                type = g.state;
                g.setState(0);
                activateGem(type, g, 0);
            }

            AssetLoader.playSound(AssetLoader.getInstance().eliminateSound);
            // Flags a full rescan for when the board is full again, which is how cascading matches
            // get resolved.
            needsCheck = true;
        }
    }

    private int randomGemIndex() {
        // MathUtils.random with two ints includes both ends, so every index of data.choices can
        // come back.
        return MathUtils.random(0, data.choices.size() - 1);
    }

    // Drop new gems into empty cells of the top row; true once the board is full and settled
    private boolean fillBoard() {
        boolean drop;
        int empty = 0;
        // Only row 7 gets new tiles. The scan below keeps returning false while any lower cell is
        // empty or dispatched.
        for (int x = 0; x < 7; ++x) {
            if (gems[x][7] == null) {
                ++empty;
                Point pos = new Point(x, 7);
                // A special tile can drop only when canSpawnSpecial is set, fewer than three have
                // spawned, levelMode is 2 and the HUD is not finished. It then has a 50% chance.
                drop = canSpawnSpecial && specialSpawns < 3 && data.levelMode == 2 && !hud.isFinished() ? MathUtils.randomBoolean() : false;
                int type = ((Integer) data.choices.get(randomGemIndex())).intValue();
                Tile tile;
                if (drop && data.levelMode == 2) {
                    int itemType = hud.starRow.getPendingIndex();
                    ++specialSpawns;
                    // When getPendingIndex returns -1, a random entry of data.randomIndices is used
                    // instead.
                    if (itemType == -1) {
                        int t = MathUtils.random(0, data.randomIndices.length - 1);
                        itemType = data.randomIndices[t];
                    }
                    // A special tile takes the HUD's pending slot index as its type.
                    tile = new Tile(true, itemType);
                } else {
                    tile = new Tile(false, type);
                }
                tile.setBoard(this);
                tile.setGridPos(pos);
                gemStage.addActor(tile);
                tile.addListener(new TileTouchListener(this));
                // y 1100 is row 7's own pixel position, (7+3)*110. The reveal waits 0.02 s per
                // empty cell found so far, so three gaps in one pass reveal at 0.02, 0.04 and 0.06
                // s.
                tile.setPosition((x + 2) * 110, 1100f);
                gems[x][7] = tile;
                tile.revealAfter(0.02f * empty);
            }
        }

        // The first null or dispatched cell returns false and sets needsCheck, so a rescan follows
        // once the board fills.
        for (int y = 0; y < 8; ++y) {
            for (int x = 0; x < 7; ++x) {
                drop = gems[x][y] == null || gems[x][y].dispatched;
                if (drop) {
                    needsCheck = true;
                    return false;
                }
            }
        }
        return true;
    }

    private boolean isHudReady() {
        // End condition on progress: every slot of the HUD star row is complete.
        return hud.starRow.isComplete();
    }

    private boolean isOutOfTime() {
        // Zero or negative seconds count as out of time.
        return data.secondsLeft <= 0;
    }

    private boolean queueActiveGems() {
        // Scans rows 0 to 6 of each column, leaving out the top row. In each column only the first
        // active, undispatched tile is queued before moving on, and a tile already in the queue is
        // not added again. Returns true if any column held such a tile, queued before or not, so
        // render keeps waiting until none remain.
        boolean state = false;
        for (int x = 0; x < 7; x++) {
            for (int y = 0; y < 7; y++) {
                Tile tile = gems[x][y];
                if (tile != null && !tile.dispatched && tile.isActive()) {
                    state = true;
                    if (!pendingGems.contains(tile)) {
                        pendingGems.add(tile);
                    }
                    break;
                }
            }
        }
        return state;
    }

    // Unhighlight and forget the selected gems
    public final void clearSelection() {
        // Null entries are skipped.
        for (int i = 0; i < selectedGems.size(); i++) {
            if (selectedGems.get(i) != null) {
                selectedGems.get(i).setHighlighted(false);
            }
        }

        selectedGems.clear();
    }

    // Switch to a new game state
    public final void setState(int state) {
        // Each call builds a fresh multiplexer that replaces all input routing. This screen is
        // added last, so the state's stage sees events first and keyDown still gets the back key.
        // stateOver routes input to this screen alone, so the board and HUD take no touches.
        InputMultiplexer inputMultiplexer = new InputMultiplexer();
        switch (state) {
            case stateIntro:
                this.state = stateIntro;
                introPanel = new ResultPanel(this);
                // With the camera shifted by 205, x = 205 + (800 - width) / 2 centres the panel; a
                // 400-wide panel spans 405 to 805 around 605. y 1478 is the top edge of the view
                // (198 + 1280), so adding the height starts it fully off screen.
                introPanel.setPosition(205f + (800f - introPanel.getWidth()) / 2, 1478f + introPanel.getHeight());
                effectStage.addActor(introPanel);
                // The panel drops from above the screen after 1.5 s, overshoots to 582, then
                // settles at 710 before ActionRunnable runs.
                introPanel.addAction(sequence(delay(1.5f), moveTo(introPanel.getX(), 582f, 0.2f, Interpolation.exp10Out), moveTo(introPanel.getX(), 710f, 0.1f), run(new ActionRunnable(this)))
                );
                inputMultiplexer.addProcessor(effectStage);
                break;
            case statePlay:
                this.state = statePlay;
                // The HUD stage comes before the gem stage, so HUD actors get touches first.
                inputMultiplexer.addProcessor(hudStage);
                inputMultiplexer.addProcessor(gemStage);
                break;
            case statePause:
                this.state = statePause;
                inputMultiplexer.addProcessor(pauseStage);
                break;
            case stateWin:
                // The win and lose stages are created on first use and reused afterwards.
                if (winStage == null) {
                    winStage = new GameOverStage(game, this);
                }
                inputMultiplexer.addProcessor(winStage);
                this.state = stateWin;
                break;
            case stateLose:
                if (loseStage == null) {
                    loseStage = new WinStage(game, this);
                }
                inputMultiplexer.addProcessor(loseStage);
                this.state = stateLose;
                break;
            case stateOver:
                this.state = stateOver;
                break;
        }
        inputMultiplexer.addProcessor(this);
        Gdx.input.setInputProcessor(inputMultiplexer);
    }

    // Spawn line or explosion effects
    public final void spawnEffect(int type, Point point) {
        LongEffect e;
        SpriteEffect ee;
        // Type 4 places a sprite burst on the cell, 0 and 5 a short effect, 2 a line rotated 90°
        // at fixed x 660 on the cell's row, 3 an unrotated line at fixed y 770 on the cell's
        // column, and 6 both lines. Any other type draws nothing.
        switch (type) {
            case 4:
                ee = new SpriteEffect();
                ee.setPosition((point.x + 2) * 110, (point.y + 3) * 110);
                effectStage.addActor(ee);
                break;
            case 0:
            case 5:
                ShortEffect se = new ShortEffect();
                se.setPosition((point.x + 2) * 110, (point.y + 3) * 110);
                effectStage.addActor(se);
                break;
            case 6:
                e = new LongEffect();
                e.setPosition((point.x + 2) * 110, 770f);
                effectStage.addActor(e);
                e = new LongEffect();
                e.setRotation(90f);
                e.setPosition(660f, (point.y + 3) * 110);
                effectStage.addActor(e);
                break;
            case 2:
                e = new LongEffect();
                e.setRotation(90f);
                e.setPosition(660f, (point.y + 3) * 110);
                effectStage.addActor(e);
                break;
            case 3:
                e = new LongEffect();
                e.setPosition((point.x + 2) * 110, 770f);
                effectStage.addActor(e);
                break;
        }
    }

    // Extract a block from the map
    public final void tapBlock(Point point) {
        // Acts only while data.combo is positive and the first star slot is not complete, and a
        // cell without a block does nothing. Each hit calls dropNext, advances slot 0 and shows
        // 100 points one cell right and up, since showFloatingScore adds its own (2, 3).
        if (data.combo > 0 && !hud.starRow.getTile(0).isComplete()) {
            BubbleStack pb = blocks[point.x][point.y];
            if (pb != null) {
                pb.dropNext();
                hud.starRow.advance(0);
                showFloatingScore(100, point.x + 1, point.y + 1);
            }
        }
    }

    // Collect and resolve the matches around a gem
    public final void selectGem(Tile pick) {
        ArrayList matches = new ArrayList();
        // collectMatches fills the list around pick and returns the code that resolveChain turns
        // into a new special state. The local named bonus holds that code, not points.
        int bonus = BoardUtils.collectMatches(matches, gems, pick);
        resolveChain(matches, bonus, pick);
    }

    // Execute a swap between the two selected gems
    public final void swapSelected() {
        // Expects at least two selected tiles; the selection list is not emptied here.
        Tile swapFirst = selectedGems.get(0);
        swapFirst.setHighlighted(false);
        Tile swapSecond = selectedGems.get(1);
        swapSecond.setHighlighted(false);

        Point p1 = swapFirst.getGridPos();
        Point p2 = swapSecond.getGridPos();

        // Type special: if either tile is active with state 5 and their states differ, both move
        // (unless one is fixed) and the state-5 tile fires kind 5 on its partner's type. Swapping
        // it with a plain tile of type 3 clears every type-3 tile. If either tile is fixed,
        // nothing happens at all.
        if (((swapFirst.isActive() && swapFirst.state == 5)
                || (swapSecond.isActive() && swapSecond.state == 5))
                && swapFirst.state != swapSecond.state) {
            if (!swapFirst.isFixed() && !swapSecond.isFixed()) {
                swapFirst.relocate(p2);
                swapSecond.relocate(p1);
                if (swapFirst.state == 5) {
                    swapFirst.setState(0);
                    activateGem(5, swapFirst, swapSecond.type);
                } else {
                    swapSecond.setState(0);
                    activateGem(5, swapSecond, swapFirst.type);
                }
            }
        } else if (swapFirst.isActive() && swapSecond.isActive() && (swapFirst.state == 4 && swapSecond.isMarked() || swapSecond.state == 4 && swapFirst.isMarked())) {
            swapFirst.setState(0);
            swapSecond.setState(0);
            activateGem(6, swapFirst, 0);
        } else if (BoardUtils.canSwap(gems, swapFirst, swapSecond)) {
            swapFirst.relocate(p2);
            swapSecond.relocate(p1);
        } else {
            swapFirst.bounceTo(p2);
            swapSecond.bounceTo(p1);
        }
    }

    // Animate reward gem flight into HUD
    public final void spawnItemGem(int itemType, Point point) {
        // Nothing happens when the star row has no slot for itemType.
        ProgressSlot targetSlot = hud.starRow.findTile(itemType);
        if (targetSlot != null) {
            // Target in effect-stage coordinates: HUD, star row and slot offsets added together,
            // with x moved left by half the slot width.
            float tx = hud.getX() + hud.starRow.getX() + targetSlot.getX() - targetSlot.getWidth() / 2;
            float ty = hud.getY() + hud.starRow.getY() + targetSlot.getY();
            Tile gem = new Tile(true, targetSlot.index);
            gem.setScale(1.2f, 1.2f);
            gem.setVisible(true);
            effectStage.addActor(gem);
            gem.setPosition((point.x + 2) * 110, (point.y + 3) * 110);
            // Counted in pendingEffects so render's end checks wait for the flight. RemoveTileTask
            // runs after the 1 s move that shrinks the tile from 1.2 to 0.2.
            pendingEffects++;
            gem.addAction(sequence(parallel(moveTo(tx, ty, 1f), scaleTo(0.2f, 0.2f, 1f)), run(new RemoveTileTask(this, gem, itemType))));
            showFloatingScore(200, point.x, point.y);
        }
    }

    @Override
    public final void dispose() {
        // Every stage and the map are null-checked, so dispose is safe before show or when the
        // lazy stages were never built.
        disposeStage(backgroundStage);
        disposeStage(gemStage);
        disposeStage(mapStage);
        disposeStage(hudStage);
        disposeStage(effectStage);
        disposeStage(pauseStage);
        disposeStage(winStage);
        disposeStage(loseStage);
        // map and mapRenderer are both created in show, so the map check covers both.
        if (map != null) {
            map.dispose();
            mapRenderer.dispose();
        }
    }

    @Override
    public final void hide() {
    }

    @Override
    public final boolean keyDown(int keycode) {
        // The back key toggles between play and the pause stage, and in other states it is ignored.
        if (keycode == Keys.BACK) {
            if (state == statePlay) {
                setState(statePause);
            } else if (state == statePause) {
                setState(statePlay);
            }
        }
        // Returns false even for the back key; this screen is the last processor, so nothing after
        // it sees the event.
        return false;
    }

    @Override
    public final boolean keyTyped(char character) {
        return false;
    }

    @Override
    public final boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public final boolean mouseMoved(int x, int y) {
        return false;
    }

    @Override
    public final void pause() {
    }

    // Main render loop and state machine
    @Override
    public final void render(float f) {
        // Only the colour buffer is cleared.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // All five layers act and draw before any state logic, so the board keeps animating in
        // every state. The pause, win and lose stages draw on top later in the switch.
        updateStage(backgroundStage, f);
        updateStage(mapStage, f);
        updateStage(gemStage, f);
        updateStage(hudStage, f);
        updateStage(effectStage, f);
        // The first time the clock runs out or the star row completes while timeUp is false, the
        // round moves to stateOver to show the result panel.
        if (!over && (isOutOfTime() || isHudReady()) && !timeUp) {
            over = true;
            state = stateOver;
        }

        switch (state) {
            case statePlay:
                // Tick countdown and refill board
                if (!over) {
                    // While the round runs the clock ticks. After over, each frame takes one
                    // second off and shows a 150 label at cell (3.5, 8), draining the clock.
                    data.tick();
                } else if (data.secondsLeft > 0) {
                    data.secondsLeft--;
                    showFloatingScore(150, 3.5f, 8);
                }
                // Nothing below runs until fillBoard reports a full board. Then only one branch
                // runs per frame: a full rescan, one queued special, or the end checks.
                if (fillBoard()) {
                    if (needsCheck) {
                        for (int x = 0; x < 7; x++) {
                            for (int y = 0; y < 8; y++) {
                                Tile gem = gems[x][y];
                                // Only idle, plain, unfixed tiles start a match scan. A match here
                                // sets needsCheck, but the flag is cleared right after the loop,
                                // so the next rescan waits for fillBoard to see an empty or
                                // dispatched cell.
                                if (gem != null && !gem.dispatched && gem.idle && !gem.isActive()) {
                                    if (!gem.isFixed()) {
                                        selectGem(gem);
                                    }
                                }
                            }
                        }
                        needsCheck = false;
                        canSpawnSpecial = true;
                    } else if (pendingGems.size() > 0) {
                        // One queued special per frame. Its state is moved into special and reset
                        // to 0 so activateGem also removes it. A type special (5) aims at a random
                        // type from data.choices; the others pass their own type.
                        Tile gem = pendingGems.poll();
                        if (gem != null && !gem.dispatched) {
                            int type = gem.type;
                            int special = gem.state;
                            gem.state = 0;
                            int alt = special == 5
                                    ? ((Integer) data.choices.get(randomGemIndex())).intValue()
                                    : type;
                            activateGem(special, gem, alt);
                        }
                    } else if (isHudReady() && timeUp) {
                        over = true;
                        if (!queueActiveGems()) {
                            if (pendingEffects > 0) {
                                break;
                            }
                            // A pass needs a score of at least targetScore. data.finished makes
                            // the saving below run only once.
                            boolean passed = data.score >= data.targetScore;
                            if (passed) {
                                if (state != stateWin) {
                                if (!data.finished) {
                                    data.finished = true;
                                    // bestScore becomes the larger of the saved best and this
                                    // score.
                                    data.bestScore = SaveData.getBestScore(data.level);
                                    if (data.score > data.bestScore) {
                                        data.bestScore = data.score;
                                    }

                                    SaveData.saveLevelResult(data.level, data.score);
                                    // Score is measured against twice the target. With score 1300
                                    // and target 1000 it gives 65%, which passes the 50 and 65
                                    // thresholds, so data.stars goes up by two.
                                    int percentage = (int) (((float) data.score / (data.targetScore * 2)) * 100f);
                                    if (percentage >= 50) {
                                        data.stars++;
                                    }
                                    if (percentage >= 65) {
                                        data.stars++;
                                    }
                                    if (percentage >= 80) {
                                        data.stars++;
                                    }

                                    int previous = SaveData.getStars(data.level);
                                    if (data.stars > previous) {
                                        SaveData.saveStars(data.level, data.stars);
                                    }

                                    // After saving, the next level is unlocked, and one second
                                    // later an action on gemStage runs ChangeStateRunnable.
                                    SaveData.unlockLevel(data.level + 1);
                                    // Submit to the leaderboard
                                    GameHelperApi.submitLeaderboardDefaultByInt(data.level);
                                    gemStage.addAction(delay(1f, run(new ChangeStateRunnable(this))));
                                }
                                }
                                // While a pass waits for the delayed runnable, every frame ends
                                // here and does nothing more.
                                break;
                            }
                            // A failed round and a round that ends while out of time both go to
                            // the lose stage.
                            setState(stateLose);
                            break;
                        }
                    } else if (isOutOfTime() && timeUp) {
                        over = true;
                        if (!queueActiveGems()) {
                            if (pendingEffects > 0) {
                                break;
                            }
                            setState(stateLose);
                        }
                    }
                }
                break;
            case statePause:
                updateStage(pauseStage, f);
                break;
            case stateWin:
                updateStage(winStage, f);
                break;
            case stateLose:
                updateStage(loseStage, f);
                break;
            case stateOver:
                // The board keeps refilling here. The result panel is built once, told whether the
                // star row is complete, and slides from the top edge to 582 in 1 s. It then holds
                // 1 s, leaves to -314 below the view's bottom at 198, and after another second
                // StateRunnable runs.
                fillBoard();
                if (resultPanel == null) {
                    resultPanel = new EndingScreen(isHudReady());
                    resultPanel.setPosition(205f + (800f - resultPanel.getWidth()) / 2, 1478f);
                    effectStage.addActor(resultPanel);
                    resultPanel.addAction(
                            sequence(
                                    moveTo(resultPanel.getX(), 582f, 1f, Interpolation.exp10Out),
                                    delay(1f),
                                    moveTo(resultPanel.getX(), -314f, 0.5f), delay(1f),
                                    run(new StateRunnable(this))));
                }
                break;
        }
    }

    @Override
    public final void resize(int width, int height) {
    }

    @Override
    public final void resume() {
    }

    @Override
    public final boolean scrolled(int amount) {
        return false;
    }

    @Override
    public final void show() {
        // Every stage is 800 x 1280 virtual units; the background stage alone is built with
        // keepAspectRatio false.
        backgroundStage = new Stage(800f, 1280f, false);
        gemStage = new Stage(800f, 1280f, true);
        mapStage = new Stage(800f, 1280f, true);
        hudStage = new Stage(800f, 1280f, true);
        effectStage = new Stage(800f, 1280f, true);
        pauseStage = new PauseStage(game, this);
        Image background = new Image(AssetLoader.getInstance().bgLevel);
        backgroundStage.addActor(background);
        // Sized 7 x 8 to match the loops in fillBoard and render.
        gems = new Tile[7][8];
        blocks = new BubbleStack[7][8];
        map = new TmxMapLoader().load(data.mapName);
        // The (205, 198) shift makes the visible area x 205 to 1005 and y 198 to 1478, where cell
        // (x, y) maps to ((x+2)*110, (y+3)*110). The background stage is not shifted.
        shiftCamera(gemStage.getCamera(), 205f, 198f);
        shiftCamera(mapStage.getCamera(), 205f, 198f);
        Image background2 = new Image(AssetLoader.getInstance().bgBox);
        background2.setPosition(195f, 304f);
        mapStage.addActor(background2);
        // Blocks come from the map layer named obj, which needs map, blocks and mapStage built
        // first.
        loadMapObjects("obj");
        selectedGems = new ArrayList();
        mapRenderer = new OrthogonalTiledMapRenderer(map, 1f);
        shiftCamera(hudStage.getCamera(), 205f, 198f);
        shiftCamera(effectStage.getCamera(), 205f, 198f);
        hud = new ScorePanel(this);
        hud.setPosition(205f, 1221f);
        hudStage.addActor(hud);
        // setState(stateIntro) below replaces this routing at once, sending input to the effect
        // stage and this screen only.
        InputMultiplexer inputMultiplexer = new InputMultiplexer();
        inputMultiplexer.addProcessor(gemStage);
        inputMultiplexer.addProcessor(hudStage);
        Gdx.input.setInputProcessor(inputMultiplexer);
        setState(stateIntro);
    }

    @Override
    public final boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public final boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public final boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }
}
