/*
 * Plain holder, not an actor, for three SparkleGroups laid out in a row. addTo attaches them to a
 * parent group, and indices 0 to 2 select a sparkle to activate or query.
 */
package com.app.menu;

import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.ArrayList;

public final class SparkleRow {
    private float spacing = 40f;
    public ArrayList items;

    public SparkleRow() {
        super();
        items = new ArrayList();

        for (int i = 0; i < 3; i ++) {
            SparkleGroup sparkle = new SparkleGroup(i);
            items.add(sparkle);
        }
    }

    /**
     * The groups are spaced 40 units apart, at x, x+40 and x+80.
     */
    public void setPositions(float x, float y) {
        for (int i = 0; i < 3; i ++) {
            ((SparkleGroup)items.get(i)).setPosition(x + i * spacing, y);
        }
    }

    public void playSparkle(int index) {
        ((SparkleGroup)items.get(index)).sparkle.activate();
    }

    public void addTo(Group group) {
        for (SparkleGroup item : (ArrayList<SparkleGroup>)items) {
            group.addActor(item);
        }
    }

    public boolean isPlayed(int index) {
        return ((SparkleGroup)items.get(index)).sparkle.isActive();
    }
}
