/*
 * Main menu. show reads the remote "rate_style" parameter to set rateMode, then lays out a
 * background stage and a button stage with logo, play, rate/more, leaderboard, a second more/rate
 * button and a sound toggle, each tied to a listener. rateMode decides both which images the two
 * swappable buttons show and what RateOrMoreListener and MoreOrRateListener do, so each image
 * matches its action. Input reaches the button stage before this screen.
 */
package com.game.model;

import android.text.TextUtils;

import com.app.data.AssetLoader;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.game.core.MainGame;
import com.game.input.Settings;
import com.kidsmobi.sdk.SDKUtil;
import com.umeng.analytics.MobclickAgent;

public final class MainMenuScreen extends ScreenBase implements InputProcessor, Screen {

    private Stage backgroundStage;
    private Stage buttonStage;
    /**
     * True puts rate on top and more in the bottom row; false swaps them. show only ever changes
     * it to false.
     */
    boolean rateMode = true;

    public MainMenuScreen(MainGame game) {
        super(game);
    }

    private static void disposeStage(Stage paramStage) {
        if (paramStage != null)
            paramStage.dispose();
    }

    /**
     * The null check lets render and dispose run before show has created the stages.
     */
    private static void updateStage(Stage stage, float f) {
        if (stage != null) {
            stage.act(f);
            stage.draw();
        }
    }

    @Override
    public void dispose() {
        disposeStage(this.buttonStage);
        disposeStage(this.backgroundStage);
    }

    @Override
    public void hide() {
    }

    @Override
    public boolean keyDown(int keyCode) {
        // The back key asks the SDK to show its promote dialog.
        if (keyCode == Keys.BACK) {
            SDKUtil.sendShowPromoteDialogMessage();

        }
        return false;
    }

    @Override
    public boolean keyTyped(char c) {
        return false;
    }

    @Override
    public boolean keyUp(int paramInt) {
        return false;
    }

    @Override
    public boolean mouseMoved(int paramInt1, int paramInt2) {
        return false;
    }

    @Override
    public void pause() {
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        updateStage(this.backgroundStage, delta);
        updateStage(this.buttonStage, delta);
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
        // A null or empty value, or "0", keeps rateMode true; any other value, such as "1", sets
        // it false and swaps the two buttons.
        String type = MobclickAgent.getConfigParams(game.mainActivity, "rate_style");
        if (!(TextUtils.isEmpty(type) || "0".equals(type)))
            rateMode = false;

        Gdx.input.setCatchBackKey(true);
        backgroundStage = new Stage(800.0F, 1280.0F, false);
        buttonStage = new Stage(800.0F, 1280.0F, true);
        Image bg = new Image(AssetLoader.getInstance().bg14);
        bg.setPosition(0f, 0f);
        backgroundStage.addActor(bg);
        Image logo = new Image(AssetLoader.getInstance().logo);

        // The logo is centred horizontally, with its top 0.3 logo heights below the top of the
        // stage.
        logo.setPosition((buttonStage.getWidth()-logo.getWidth())/ 2, buttonStage.getHeight() - logo.getHeight() * 1.3f);
        buttonStage.addActor(logo);
        Image play = new Image(AssetLoader.getInstance().play);

        // Play is centred horizontally at y = 590.
        play.setPosition((800.0F - play.getWidth()) / 2, 590);
        buttonStage.addActor(play);
        play.addListener(new StartGameListener(this));
        Image rate_more;
        if (rateMode) {
            rate_more = new Image(AssetLoader.getInstance().rate);
        } else {
            rate_more = new Image(AssetLoader.getInstance().moreBtn);
        }
        // The top of this button sits at 640 − 100 = 540, that is, 100 units below the vertical
        // middle of the 1280-tall stage.
        rate_more.setPosition((800.0F - rate_more.getWidth()) / 2, 640 - rate_more.getHeight() - 100);
        buttonStage.addActor(rate_more);
        rate_more.addListener(new RateOrMoreListener(this));

        Image leaderboardButton = new Image(AssetLoader.getInstance().rank);

        // Bottom row at y = 179.2: leaderboard in the centre, the second rate/more button 1.5
        // widths to its right and the sound toggle 1.5 widths to its left. With equal widths w,
        // this leaves a 0.5w gap on each side.
        leaderboardButton.setPosition((800.0F - leaderboardButton.getWidth()) / 2, 179.2F);
        buttonStage.addActor(leaderboardButton);
        leaderboardButton.addListener(new LeaderboardButtonListener(this));

        Image rate_more2;

        // Shows the opposite image to the upper button: more in rate mode, rate otherwise.
        if (rateMode) {
            rate_more2 = new Image(AssetLoader.getInstance().more);
        } else {
            rate_more2 = new Image(AssetLoader.getInstance().rateW1);
        }
        rate_more2.setPosition((800.0F - rate_more2.getWidth()) / 2 + rate_more2.getWidth() * 1.5f, 179.2F);
        buttonStage.addActor(rate_more2);
        rate_more2.addListener(new MoreOrRateListener(this));

        TextureRegionDrawable soundOnDrawable = new TextureRegionDrawable(
                AssetLoader.getInstance().sound);
        TextureRegionDrawable soundOffDrawable = new TextureRegionDrawable(
                AssetLoader.getInstance().soundOff);
        // The first icon follows the shared Settings.enabled flag; SoundToggleListener later flips
        // both the flag and the icon.
        Image soundToggle = new Image(Settings.enabled ? soundOnDrawable
                : soundOffDrawable);
        soundToggle.setPosition((800.0F - soundToggle.getWidth()) / 2 - soundToggle.getWidth() * 1.5f, 179.2F);
        buttonStage.addActor(soundToggle);
        // Music starts here each time the menu is shown with sound on.
        if (Settings.enabled) {
            AssetLoader.playMusic(AssetLoader.getInstance().bgMusic);
        }

        soundToggle.addListener(new SoundToggleListener(this, soundToggle, soundOnDrawable, soundOffDrawable));
        // The button stage comes first so a touched button handles the touch; this screen's
        // handlers all return false.
        InputMultiplexer inputMultiplexer = new InputMultiplexer();
        inputMultiplexer.addProcessor(this.buttonStage);
        inputMultiplexer.addProcessor(this);
        Gdx.input.setInputProcessor(inputMultiplexer);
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
