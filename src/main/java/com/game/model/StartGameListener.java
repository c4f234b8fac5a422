package com.game.model;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.game.input.GameClickListener;

/**
 * Play opens the home screen, then passes the click on to the base listener.
 */
final class StartGameListener extends GameClickListener {
    final MainMenuScreen screen;

    StartGameListener(MainMenuScreen mainMenuScreen) {
        this.screen = mainMenuScreen;
    }

    public void touchUp(InputEvent inputEvent, float f, float f2, int i, int i2) {
        ScreenSwitcher.openHome(this.screen.game);
        super.touchUp(inputEvent, f, f2, i, i2);
    }
}
