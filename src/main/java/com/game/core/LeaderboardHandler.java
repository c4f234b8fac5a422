/*
 * Receives leaderboard request codes posted by MainGame and handles them on this Handler's thread
 * by opening the leaderboard through GameHelperApi.
 */
package com.game.core;

import android.os.Handler;
import android.os.Message;

import com.kidsmobi.gpgame.GameHelperApi;

final class LeaderboardHandler extends Handler{
    final MainGame mainGame;

    LeaderboardHandler(MainGame game) {
        this.mainGame = game;
    }

    @Override
    public void handleMessage(Message msg) {

        // Codes 207, 208 and 209 all lead to the same call, and any code without a case is
        // ignored.
        switch (msg.what){

            case 209:
                GameHelperApi.showLeaderboardById();

                break;
            case 208:
                GameHelperApi.showLeaderboardById();
                break;
            case 207:
                GameHelperApi.showLeaderboardById();
                break;
        }
    }
}
