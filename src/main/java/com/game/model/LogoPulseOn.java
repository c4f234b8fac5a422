package com.game.model;

import com.app.menu.LogoActor;

/**
 * Runnable queued by SplashScreen's endless logo loop; each run restarts the logo animation for
 * the 0.48 s playing half.
 */
final class LogoPulseOn implements Runnable {
    final LogoActor logo;
    final SplashScreen owner;

    LogoPulseOn(SplashScreen splashScreen, LogoActor logoActor) {
        this.owner = splashScreen;
        this.logo = logoActor;
    }

    @Override
    public void run() {
        this.logo.setPlaying(true);
    }
}
