/*
 * On release, opens the home screen through the menu's MainGame, then lets GameClickListener
 * complete the touch.
 */
package com.app.menu;

import com.game.input.GameClickListener;
import com.game.model.ScreenSwitcher;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class StartClickListener extends GameClickListener {
    final MainMenu owner;

    StartClickListener(MainMenu owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        ScreenSwitcher.openHome(owner.game);
        super.touchUp(event, x, y, pointer, button);
    }
}
