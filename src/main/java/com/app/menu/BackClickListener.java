/*
 * When the menu button on LevelResultPanel is released, switches to the home screen with the
 * panel's game, then lets the base GameClickListener finish its touchUp.
 */
package com.app.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.game.input.GameClickListener;
import com.game.model.ScreenSwitcher;

final class BackClickListener extends GameClickListener {
    final LevelResultPanel panel;

    BackClickListener(LevelResultPanel levelResultPanel) {
        this.panel = levelResultPanel;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        ScreenSwitcher.openHome(this.panel.game);
        super.touchUp(event, x, y, pointer, button);
    }
}
