/*
 * When the rank title on SignInPanel is released, asks GameHelperApi to show the leaderboard, then
 * passes the event to the base GameClickListener.
 */
package com.app.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.game.input.GameClickListener;
import com.kidsmobi.gpgame.GameHelperApi;

final class LeaderboardClickListener extends GameClickListener {
    final SignInPanel panel;

    LeaderboardClickListener(SignInPanel signInPanel) {
        this.panel = signInPanel;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        GameHelperApi.showLeaderboardById();
        super.touchUp(event, x, y, pointer, button);
    }
}
