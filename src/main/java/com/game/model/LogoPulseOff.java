package com.game.model;

import com.app.menu.LogoActor;

/**
 * Runnable queued by SplashScreen's endless logo loop; each run stops the logo animation for the
 * loop's 0.5 s pause.
 */
final class LogoPulseOff implements Runnable {
    final LogoActor logo;
    final SplashScreen owner;

    LogoPulseOff(SplashScreen splashScreen, LogoActor logoActor) {
        this.owner = splashScreen;
        this.logo = logoActor;
    }

    @Override
    public void run() {
        this.logo.setPlaying(false);
    }
}
