/*
 * Sound button on the main menu. Each tap flips the global Settings.enabled flag, then starts or
 * stops the background music and swaps the button image to match, using the two drawables
 * MainMenuScreen built.
 */
package com.game.model;

import com.app.data.AssetLoader;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.game.input.GameClickListener;
import com.game.input.Settings;

final class SoundToggleListener extends GameClickListener {
    final Image image;
    final TextureRegionDrawable onDrawable;
    final TextureRegionDrawable offDrawable;
    final MainMenuScreen screen;

    SoundToggleListener(MainMenuScreen mainMenuScreen, Image image, TextureRegionDrawable soundOnDrawable, TextureRegionDrawable soundOffDrawable) {
        this.screen = mainMenuScreen;
        this.image = image;
        this.onDrawable = soundOnDrawable;
        this.offDrawable = soundOffDrawable;
    }

    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // Unlike the other listeners here, the parent's touchUp runs before the toggle.
        super.touchUp(event, x, y, pointer, button);
        // The flag is global, so MainMenuScreen reads the new value for its icon and music the
        // next time it is shown.
        Settings.enabled = !Settings.enabled;
        if (Settings.enabled) {
            AssetLoader.playMusic(AssetLoader.getInstance().bgMusic);
            this.image.setDrawable(this.onDrawable);
        } else {
            AssetLoader.stopMusic(AssetLoader.getInstance().bgMusic);
            this.image.setDrawable(this.offDrawable);
        }
    }
}
