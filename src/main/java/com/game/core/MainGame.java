/*
 * Entry point of the libGDX game. create sets up save data and starts asset loading, then hands
 * control to the splash screen. Leaderboard requests from game code are not run directly but are
 * posted as message codes to a LeaderboardHandler.
 */
package com.game.core;

import android.os.Handler;

import com.app.data.AssetLoader;
import com.app.data.SaveData;
import com.badlogic.gdx.Game;
import com.game.input.BoardUtils;
import com.game.model.SplashScreen;
import com.kidsmobi.charmjewel.MainActivity;
import com.kidsmobi.gpgame.GameHelperApi;

public final class MainGame extends Game {
    public MainActivity mainActivity = null;
    private final int msgLeaderboardMid = 208;

    private final int msgLeaderboardTop = 209;

    private final int msgLeaderboardBase = 207;

    private final int msgLeaderboardLow = 206;
    /**
     * Built while MainGame is constructed, so its messages are handled on the Looper of the
     * constructing thread, whichever thread sends them.
     */
    private Handler handler = new LeaderboardHandler(this);


    static public void beginSignIn() {
        GameHelperApi.beginUserInitiatedSignIn();
    }

    public final void showLeaderboard(){
        handler.sendEmptyMessage(msgLeaderboardTop);
    }

    public final void sendLeaderboardLow(){
        handler.sendEmptyMessage(msgLeaderboardLow);
    }

    public MainGame(MainActivity activity){
        this.mainActivity = activity;
    }

    @Override
    public void create() {
        SaveData.init(mainActivity);
        AssetLoader.disposeInstance();
        // The atlas is queued before SplashScreen is set, because that screen's render polls
        // AssetLoader.update to learn when loading is done.
        AssetLoader.getInstance().queueAtlas();
        setScreen(new SplashScreen(this));
        BoardUtils.prepare(this.mainActivity, this, true, false);
    }

    @Override
    public void dispose() {
        // Assets are released before super.dispose, which hides the current screen.
        AssetLoader.getInstance().dispose();
        super.dispose();
    }

}
