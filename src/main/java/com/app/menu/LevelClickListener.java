/*
 * On release, reopens the level recorded in the menu's screen data; levels count from 1 and are
 * fetched by level - 1, so level 5 loads repository entry 4.
 */
package com.app.menu;

import com.game.input.GameClickListener;
import com.game.input.LevelRepository;
import com.game.model.ScreenSwitcher;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class LevelClickListener extends GameClickListener {
    final MainMenu owner;

    LevelClickListener(MainMenu owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        ScreenSwitcher.openLevel(owner.game, LevelRepository.getLevel(owner.screen.data.level - 1));
        super.touchUp(event, x, y, pointer, button);
    }
}
