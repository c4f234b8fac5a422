package com.app.menu;

import com.game.input.GameClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * Moves from state 3 back to 2. PauseClickListener does the reverse, so the two toggle between
 * these states.
 */
final class HintClickListener extends GameClickListener {
    final MainMenu owner;

    HintClickListener(MainMenu owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // only acts in screen state 3, which it switches to state 2
        if (this.owner.stage.state == 3) {
            this.owner.stage.setState(2);
        }

        super.touchUp(event, x, y, pointer, button);
    }
}
