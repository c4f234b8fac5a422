/*
 * Runnable from SplashScreen's endless tile loop; each run restarts the tile animation for the 1 s
 * playing half.
 */
package com.game.model;

import com.app.menu.AnimatedLogo;

final class TileFadeOn implements Runnable {
    final AnimatedLogo tile;
    final SplashScreen owner;

    TileFadeOn(SplashScreen splashScreen, AnimatedLogo animatedLogo) {
        this.owner = splashScreen;
        this.tile = animatedLogo;
    }

    @Override
    public void run() {
        this.tile.setPlaying(true);
    }
}
