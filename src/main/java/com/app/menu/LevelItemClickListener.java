/*
 * On release, opens the tapped level and saves its number as the current level; the repository is
 * indexed from zero, so item level 5 loads entry 4.
 */
package com.app.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.app.data.SaveData;
import com.game.input.GameClickListener;
import com.game.input.LevelRepository;
import com.game.model.ScreenSwitcher;

final class LevelItemClickListener extends GameClickListener {
    final LevelItem item;

    LevelItemClickListener(LevelItem levelItem) {
        this.item = levelItem;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        ScreenSwitcher.openLevel(this.item.screen.game, LevelRepository.getLevel(this.item.level - 1));
        // NextClickListener reads this back when its panel has no game screen.
        SaveData.saveCurrentLevel(this.item.level);
        super.touchUp(event, x, y, pointer, button);
    }
}
