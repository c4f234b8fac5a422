/*
 * Back button of the level-select screen. From the chapter list it returns to the main menu, and
 * from a level list it goes back to the chapter list, the same as the BACK key handling in
 * LevelSelectScreen.
 */
package com.game.model;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.game.input.GameClickListener;

final class LevelIconListener extends GameClickListener {
    final LevelSelectScreen screen;

    LevelIconListener(LevelSelectScreen screen) {
        this.screen = screen;
    }

    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        if (this.screen.mode == this.screen.MODE_CHAPTERS) {
            ScreenSwitcher.openMenu(this.screen.game);
        }else{
            this.screen.switchMode(screen.MODE_CHAPTERS);
        }
        super.touchUp(event, x, y, pointer, button);
    }
}
