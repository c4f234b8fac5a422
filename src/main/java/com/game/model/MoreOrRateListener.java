/*
 * Bottom-row button whose image MainMenuScreen picks from rateMode. In rate mode it calls
 * SDKUtil.moreGame, otherwise SDKUtil.rateMe, the reverse of RateOrMoreListener.
 */
package com.game.model;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.game.input.GameClickListener;
import com.kidsmobi.sdk.SDKUtil;

final class MoreOrRateListener extends GameClickListener {
    final MainMenuScreen screen;

    MoreOrRateListener(MainMenuScreen mainMenuScreen) {
        this.screen = mainMenuScreen;
    }

    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        if (this.screen.rateMode) {
            SDKUtil.moreGame(screen.game.mainActivity);
        } else {
            SDKUtil.rateMe(screen.game.mainActivity);
        }
        super.touchUp(event, x, y, pointer, button);
    }
}
