/*
 * Loading screen set by MainGame.create. show builds a background stage and an overlay stage
 * holding a pulsing logo with an animated tile below it, and render draws both while polling
 * AssetLoader on every frame. On the first frame where loading reports finished, render sets up
 * the assets, queues MainGame's low leaderboard code and schedules SplashTimerTask, which opens
 * the main menu one second later. dispose expects show to have created every stage, texture and
 * actor it frees.
 */
package com.game.model;

import com.app.data.AssetLoader;
import com.app.menu.AnimatedLogo;
import com.app.menu.LogoActor;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Timer;
import com.game.core.MainGame;

public final class SplashScreen extends ScreenBase implements InputProcessor, Screen {

    /**
     * Set once loading completes, so later frames do not schedule the task again.
     */
    private boolean started = false;
    /**
     * Seconds between the end of loading and the switch to the menu.
     */
    private int delaySeconds = 1;
    private Stage stage;
    private Stage overlayStage;
    private Timer.Task startTask;
    private Texture bgTex;
    private Texture tileTex;
    private LogoActor logo;
    private AnimatedLogo tile;

    public SplashScreen(MainGame game) {
        super(game);
        // Created here and scheduled by render once loading finishes.
        startTask = new SplashTimerTask(this);


    }

    @Override
    public void dispose() {
        overlayStage.dispose();
        stage.dispose();
        bgTex.dispose();
        tileTex.dispose();
        logo.dispose();
        tile.dispose();
    }

    @Override
    public void hide() {
    }

    @Override
    public boolean keyDown(int keyCode) {
        // BACK is caught in show but ignored here, so it has no effect during loading.
        return false;
    }

    @Override
    public boolean keyTyped(char c) {
        return false;
    }

    @Override
    public boolean keyUp(int i) {
        return false;
    }

    @Override
    public boolean mouseMoved(int i, int i1) {
        return false;
    }

    @Override
    public void pause() {
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.act(delta);
        stage.draw();
        overlayStage.act(delta);
        overlayStage.draw();

        // Once loading has finished, move on to the menu after a short delay
        if (AssetLoader.getInstance().update() && !started) {
            AssetLoader.getInstance().initAssets();

            game.sendLeaderboardLow();

            // With delaySeconds at 1, the menu opens about one second after loading ends.
            Timer.schedule(startTask, delaySeconds);
            started = true;
        }
    }

    @Override
    public void resize(int i, int i1) {
    }

    @Override
    public void resume() {
    }

    @Override
    public boolean scrolled(int i) {
        return false;
    }

    @Override
    public void show() {
        Gdx.input.setCatchBackKey(true);
        stage = new Stage(800.0F, 1280.0F, false);
        overlayStage = new Stage(800.0F, 1280.0F, false);

        // These textures are loaded directly, not through AssetLoader, so dispose frees them
        // itself.
        bgTex = new Texture(Gdx.files.internal("pic/logo/logo_bg.png"));
        Image bg = new Image(bgTex);
        bg.setPosition(0, 0);
        bg.setWidth(800.0F);
        bg.setHeight(1280.0F);
        stage.addActor(bg);

        logo = new LogoActor();
        // The logo is centred on the 800×1280 stage and raised 50 units.
        logo.setPosition((800 - logo.getFrameWidth()) / 2, (1280 - logo.getFrameHeight()) / 2 + 50);
        // Endless cycle in which each parallel ends when its delay does, because the run action
        // finishes at once. The logo is stopped for 0.5 s, then playing for 0.48 s, for a period
        // of 0.98 s.
        logo.addAction(Actions.forever(Actions.sequence(Actions.parallel(Actions.run(new LogoPulseOff(this, logo)), Actions.delay(0.5f)),
                Actions.parallel(Actions.run(new LogoPulseOn(this, logo)), Actions.delay(0.48f)))));
        overlayStage.addActor(logo);


        tileTex = new Texture(Gdx.files.internal("pic/logo/logo_tile.png"));
        tile = new AnimatedLogo(tileTex);
        // The tile sits directly under the logo, with its top edge on the logo's bottom.
        tile.setPosition((800 - tileTex.getWidth()) / 2, logo.getY() - tileTex.getHeight());

        // The tile follows the same pattern, stopped 0.5 s and playing 1 s for a 1.5 s period, so
        // it drifts against the logo's cycle.
        tile.addAction(Actions.forever(Actions.sequence(Actions.parallel(Actions.run(new TileFadeOff(this, tile)),
                Actions.delay(0.5f)), Actions.parallel(Actions.run(new TileFadeOn(this, tile)), Actions.delay(1f)))));

        overlayStage.addActor(tile);

        // Only this screen receives input, and all its handlers return false.
        Gdx.input.setInputProcessor(this);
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
