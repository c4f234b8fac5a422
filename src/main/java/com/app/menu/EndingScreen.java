/*
 * Builds the end-of-level banner. It stops the background music, plays the win or timeout sound,
 * and centers a success or failure label (targetE3 or targetE2) over the targetE1 background,
 * whose size becomes the group's bounds.
 */
package com.app.menu;

import com.app.data.AssetLoader;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public final class EndingScreen extends Group {
    public EndingScreen(boolean isSuccess) {
        super();
        Image image = new Image(AssetLoader.getInstance().targetE1);
        addActor(image);

        setBounds(0, 0, image.getWidth(), image.getHeight());
        AssetLoader.stopMusic(AssetLoader.getInstance().bgMusic);

        Image endLabel;
        if (isSuccess) {
            AssetLoader.playSound(AssetLoader.getInstance().winSound);
            endLabel = new Image(AssetLoader.getInstance().targetE3);
        } else {
            AssetLoader.playSound(AssetLoader.getInstance().timeoutSound);
            endLabel = new Image(AssetLoader.getInstance().targetE2);
        }
        endLabel.setPosition((getWidth() - endLabel.getWidth())/2, (getHeight() - endLabel.getHeight())/2);
        addActor(endLabel);
    }
}
