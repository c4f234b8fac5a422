/*
 * When the panel's sign-in button is released, registers a new SignInCallback with GameHelperApi
 * and only then asks the game to begin sign-in, so a success can update this panel.
 */
package com.app.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.game.input.GameClickListener;
import com.kidsmobi.gpgame.GameHelperApi;

final class SignInClickListener extends GameClickListener {
    final SignInPanel panel;

    SignInClickListener(SignInPanel signInPanel) {
        this.panel = signInPanel;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        GameHelperApi.setGameHelperListener(new SignInCallback(this));
        this.panel.game.beginSignIn();
        super.touchUp(event, x, y, pointer, button);
    }
}
