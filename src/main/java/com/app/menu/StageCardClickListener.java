/*
 * On release, asks the level-select screen to show the page for this card's stage; StageCard
 * attaches it only when the stage passes its star check.
 */
package com.app.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.game.input.GameClickListener;

final class StageCardClickListener extends GameClickListener {
    final StageCard card;

    StageCardClickListener(StageCard stageCard) {
        this.card = stageCard;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        this.card.screen.showPage(this.card.stage);
        super.touchUp(event, x, y, pointer, button);
    }
}
