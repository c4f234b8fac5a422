package com.game.model;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.game.input.GameClickListener;
import com.kidsmobi.sdk.SDKUtil;

/**
 * Mirror of RateOrMoreListener: in rate mode this button opens more games, otherwise it rates.
 */
final class MoreOrRateListener extends GameClickListener {
    final MainMenuScreen screen;

    MoreOrRateListener(MainMenuScreen mainMenuScreen) {
        this.screen = mainMenuScreen;
    }

    public void touchUp(InputEvent inputEvent, float f, float f2, int i, int i2) {
        if (this.screen.rateMode) {
            SDKUtil.moreGame(screen.game.mainActivity);
        } else {
            SDKUtil.rateMe(screen.game.mainActivity);
        }
        super.touchUp(inputEvent, f, f2, i, i2);
    }
}
