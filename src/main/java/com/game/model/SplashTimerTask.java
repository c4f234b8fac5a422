/*
 * Timer task that SplashScreen schedules once loading is done; it moves the game to the main menu.
 */
package com.game.model;

import com.badlogic.gdx.utils.Timer;

final class SplashTimerTask extends Timer.Task{
    final SplashScreen splash;

    SplashTimerTask(SplashScreen splashScreen) {
        this.splash = splashScreen;
    }

    @Override
    public void run() {
        ScreenSwitcher.openMenu(splash.game);
    }
}
