/*
 * Main-menu leaderboard button. If the player is signed in, it opens the leaderboard through
 * MainGame; otherwise it starts sign-in, and a SignInListener opens the leaderboard on success.
 */
package com.game.model;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.game.core.MainGame;
import com.game.input.GameClickListener;
import com.kidsmobi.gpgame.GameHelperApi;

final class LeaderboardButtonListener extends GameClickListener {
    final MainMenuScreen screen;

    LeaderboardButtonListener(MainMenuScreen mainMenuScreen) {
        this.screen = mainMenuScreen;
    }

    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        if (GameHelperApi.isSignedIn()) {
            screen.game.showLeaderboard();
        } else {
            // Registered before sign-in starts so that the success callback reaches it.
            GameHelperApi.setGameHelperListener(new SignInListener(this));
            MainGame.beginSignIn();
        }
        super.touchUp(event, x, y, pointer, button);
    }
}
