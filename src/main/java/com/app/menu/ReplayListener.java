/*
 * On release of the ending panel's replay button, reopens the level just played; the repository is
 * indexed from zero, so level 5 loads entry 4.
 */
package com.app.menu;

import com.game.input.GameClickListener;
import com.game.input.LevelRepository;
import com.game.model.ScreenSwitcher;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class ReplayListener extends GameClickListener {
    final EndingPanel owner;

    ReplayListener(EndingPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        ScreenSwitcher.openLevel(owner.game, LevelRepository.getLevel(owner.screen.data.level - 1));
        super.touchUp(event, x, y, pointer, button);
    }
}
