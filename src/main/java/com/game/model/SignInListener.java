/*
 * Callback that LeaderboardButtonListener registers before starting sign-in. Success opens the
 * leaderboard through MainGame; failure does nothing, so the player has to tap again.
 */
package com.game.model;

import com.kidsmobi.gpgame.GameHelper;

final class SignInListener implements GameHelper.GameHelperListener {
    final LeaderboardButtonListener leaderboardButtonListener;

    SignInListener(LeaderboardButtonListener leaderboardButtonListener) {
        this.leaderboardButtonListener = leaderboardButtonListener;
    }

    @Override
    public void onSignInFailed() {

    }

    @Override
    public void onSignInSucceeded() {
        this.leaderboardButtonListener.screen.game.showLeaderboard();
    }
}
