package com.app.menu;

import com.game.input.GameClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * Moves from statePause back to statePlay. PauseClickListener does the reverse, so the two
 * toggle between these states.
 */
final class HintClickListener extends GameClickListener {
    final MainMenu owner;

    HintClickListener(MainMenu owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // only acts in statePause, which it switches to statePlay
        if (this.owner.screen.state == this.owner.screen.statePause) {
            this.owner.screen.setState(this.owner.screen.statePlay);
        }

        super.touchUp(event, x, y, pointer, button);
    }
}
