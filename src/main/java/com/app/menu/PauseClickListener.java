package com.app.menu;

import com.game.input.GameClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * Pauses by moving from statePlay to statePause. HintClickListener moves back, so a touch in
 * any other state changes nothing.
 */
final class PauseClickListener extends GameClickListener {
    final ScorePanel owner;

    PauseClickListener(ScorePanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // only acts in statePlay, which it switches to statePause
        if (this.owner.screen.state == this.owner.screen.statePlay) {
            this.owner.screen.setState(this.owner.screen.statePause);
        }

        super.touchUp(event, x, y, pointer, button);
    }
}
