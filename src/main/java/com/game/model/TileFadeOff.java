/*
 * Runnable from SplashScreen's endless tile loop; each run stops the tile animation for the loop's
 * 0.5 s pause.
 */
package com.game.model;

import com.app.menu.AnimatedLogo;

final class TileFadeOff implements Runnable {
    final AnimatedLogo tile;
    final SplashScreen owner;

    TileFadeOff(SplashScreen splashScreen, AnimatedLogo animatedLogo) {
        this.owner = splashScreen;
        this.tile = animatedLogo;
    }

    @Override
    public void run() {
        this.tile.setPlaying(false);
    }
}
