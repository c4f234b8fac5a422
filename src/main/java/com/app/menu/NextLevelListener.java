/*
 * On release of the ending panel's next button, saves level + 1 as the current level and opens
 * that level. The repository is indexed from zero, so on level 5 it saves 6 and loads entry 5,
 * which is level 6.
 */
package com.app.menu;

import com.app.data.SaveData;
import com.game.input.GameClickListener;
import com.game.input.LevelRepository;
import com.game.model.ScreenSwitcher;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class NextLevelListener extends GameClickListener {
    final EndingPanel owner;

    NextLevelListener(EndingPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // level 96 has no successor, so it leads back home
        if (owner.screen.data.level == 96) {
            ScreenSwitcher.openHome(owner.game);
        } else {
            SaveData.saveCurrentLevel(owner.screen.data.level + 1);
            ScreenSwitcher.openLevel(owner.game, LevelRepository.getLevel(owner.screen.data.level));
        }
        super.touchUp(event, x, y, pointer, button);
    }
}
