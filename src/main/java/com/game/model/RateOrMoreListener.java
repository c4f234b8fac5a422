/*
 * Upper rate/more button whose image MainMenuScreen picks from rateMode. In rate mode it calls
 * SDKUtil.rateMe, otherwise SDKUtil.moreGame, the reverse of MoreOrRateListener.
 */
package com.game.model;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.game.input.GameClickListener;
import com.kidsmobi.sdk.SDKUtil;

final class RateOrMoreListener extends GameClickListener {
    final MainMenuScreen screen;

    RateOrMoreListener(MainMenuScreen mainMenuScreen) {
        this.screen = mainMenuScreen;
    }

    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        if (this.screen.rateMode) {
            SDKUtil.rateMe(screen.game.mainActivity);
        } else {
            SDKUtil.moreGame(screen.game.mainActivity);
        }
        super.touchUp(event, x, y, pointer, button);
    }
}
