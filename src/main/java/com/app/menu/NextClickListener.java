package com.app.menu;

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
        // Reopens the current level. The repository is indexed from zero, so world 3 loads index
        // 2.
        ScreenSwitcher.openLevel(this.panel.game, LevelRepository.getLevel(this.panel.playerData.data.world - 1));
        super.touchUp(event, x, y, pointer, button);
    }
}
