/*
 * Action callback from StarRating.animateStar that starts the slot's TimedEffect and plays the
 * star sound once the star has grown.
 */
package com.app.menu;

import com.app.data.AssetLoader;

final class StarRunnable implements Runnable {
    final StarRating owner;

    StarRunnable(StarRating owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.coin.start();
        AssetLoader.playSound(AssetLoader.getInstance().star2Sound);
    }
}
