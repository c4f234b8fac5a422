package com.app.menu;

import com.app.data.SaveData;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.game.input.GameClickListener;
import com.game.input.LevelRepository;
import com.game.model.ScreenSwitcher;

final class NextClickListener extends GameClickListener {
    final LevelResultPanel panel;

    NextClickListener(LevelResultPanel levelResultPanel) {
        this.panel = levelResultPanel;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // Reopens the current level, the saved one when the panel has no game screen. The
        // repository is indexed from zero, so level 3 loads index 2.
        int level = this.panel.screen != null ? this.panel.screen.data.level : SaveData.getCurrentLevel();
        ScreenSwitcher.openLevel(this.panel.game, LevelRepository.getLevel(level - 1));
        super.touchUp(event, x, y, pointer, button);
    }
}
