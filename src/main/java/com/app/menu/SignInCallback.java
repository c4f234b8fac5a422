/*
 * Listener that SignInClickListener registers before sign-in. On success it refreshes the panel's
 * visibility and submits the panel's score to the default leaderboard; on failure it does nothing.
 */
package com.app.menu;

import com.kidsmobi.gpgame.GameHelper;
import com.kidsmobi.gpgame.GameHelperApi;

final class SignInCallback implements GameHelper.GameHelperListener {
    final SignInClickListener clickListener;

    SignInCallback(SignInClickListener signInClickListener) {
        this.clickListener = signInClickListener;
    }

    @Override
    public final void onSignInFailed() {
    }

    @Override
    public final void onSignInSucceeded() {
        this.clickListener.panel.updateVisibility();
        GameHelperApi.submitLeaderboardDefaultByInt(this.clickListener.panel.score);
    }
}
