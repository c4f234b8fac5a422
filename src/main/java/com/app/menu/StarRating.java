/*
 * One star slot on the ending panel: a background star, a TimedEffect centered and scaled, and the
 * star image for index. The star image starts at scale zero, so it stays hidden until animateStar
 * runs.
 */
package com.app.menu;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.app.data.AssetLoader;

public final class StarRating extends Group {
    TimedEffect coin;
    private Image starImage;

    public StarRating(int index) {
        super();
        Image back = new Image(AssetLoader.getInstance().starRegions.get(4));
        setBounds(0, 0, back.getWidth(), back.getHeight());
        addActor(back);

        coin = new TimedEffect();
        coin.setPosition((getWidth() - coin.getWidth())/2, (getHeight() - coin.getHeight())/2);
        coin.scale(3);
        addActor(coin);

        starImage = new Image(AssetLoader.getInstance().starRegions.get(index));

        starImage.setOrigin(starImage.getWidth()/2, starImage.getHeight()/2);
        starImage.setScale(0f);
        addActor(starImage);
    }

    public void animateStar(float delay) {
        // After the delay, the star grows to 1.2 in .2s and runs StarRunnable to start the effect
        // and play a sound, then after .1s settles to 1 in .1s.
        starImage.addAction(sequence(delay(delay), scaleTo(1.2f, 1.2f, .2f), run(new StarRunnable(this)), delay(.1f, scaleTo(1f, 1f, .1f))));
    }
}
