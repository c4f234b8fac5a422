/*
 * Play button on the main menu. It switches the game through ScreenSwitcher.openHome, then lets
 * GameClickListener finish its own touch-up handling.
 */
package com.game.model;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.game.input.GameClickListener;

final class StartGameListener extends GameClickListener {
    final MainMenuScreen screen;

    StartGameListener(MainMenuScreen mainMenuScreen) {
        this.screen = mainMenuScreen;
    }

    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        ScreenSwitcher.openHome(this.screen.game);
        super.touchUp(event, x, y, pointer, button);
    }
}
