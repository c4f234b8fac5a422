/*
 * Wraps one SparkleActor in a group of its size, placing the sparkle at 90 percent of that height
 * above the group's origin.
 */
package com.app.menu;

import com.badlogic.gdx.scenes.scene2d.Group;

public final class SparkleGroup extends Group {
    public SparkleActor sparkle;

    public SparkleGroup(int index) {
        super();
        sparkle = new SparkleActor(index);
        setBounds(getX(), getY(), sparkle.getWidth(), sparkle.getHeight());
        setOrigin(getWidth()/2, getHeight()/2);
        addActor(sparkle);

        sparkle.setPosition(0, getHeight()*.9f);
    }
}
