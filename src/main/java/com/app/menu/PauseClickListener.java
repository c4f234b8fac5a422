package com.app.menu;

import com.game.input.GameClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * Pauses by moving from state 2 to 3. HintClickListener moves back, so a touch in any other state
 * changes nothing.
 */
final class PauseClickListener extends GameClickListener {
    final ScorePanel owner;

    PauseClickListener(ScorePanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // only acts in screen state 2, which it switches to state 3
        if (this.owner.screen.state == 2) {
            this.owner.screen.setState(3);
        }

        super.touchUp(event, x, y, pointer, button);
    }
}
