/*
 * Touch listener for the ending panel's home button: on release it opens the home screen, then
 * lets GameClickListener finish the touch.
 */
package com.app.menu;

import com.game.input.GameClickListener;
import com.game.model.ScreenSwitcher;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class LevelButtonListener extends GameClickListener {
    final EndingPanel owner;

    LevelButtonListener(EndingPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // Goes home through the MainGame stored in owner.game.
        ScreenSwitcher.openHome(owner.game);
        super.touchUp(event, x, y, pointer, button);
    }
}
