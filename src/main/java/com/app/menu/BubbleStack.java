/*
 * Builds a cell-sized stack of candy images and drops them one at a time from the top. The
 * constructor fills images through populate, and each dropNext call animates the last remaining
 * image away. When the stack empties, it clears its own slot in the GameScreen grid, so setScreen
 * must be called before the last drop.
 */
package com.app.menu;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import android.graphics.Point;

import com.app.data.AssetLoader;
import com.game.model.GameScreen;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.ArrayList;

public final class BubbleStack extends Group {
    /**
     * Width and height of the square cell, and the square each image is centered in.
     */
    private static final float CELL_SIZE = 110f;

    private GameScreen screen;
    /**
     * Images still on the stack; dropNext decrements it before indexing images, so after the
     * decrement it is the index of the image to drop.
     */
    public int count = 0;
    /**
     * Grid column and row of the stack, used to clear screen.blocks and to pick the spin
     * direction.
     */
    public Point origin;
    public ArrayList images;

    public BubbleStack(int count, Point origin) {
        super();
        setBounds(getX(),getY(), CELL_SIZE, CELL_SIZE);
        setOrigin(getWidth()/2, getHeight()/2);
        this.count = count;
        this.origin = origin;
        images = new ArrayList();
        populate();
    }

    private void populate() {
        int index;
        // Regions repeat once count exceeds their number: with 5 regions and count 7 the indices
        // are 0,1,2,3,4,0,1. An empty region list with a positive count ends in an
        // ArithmeticException from the modulo.
        for (int i = 0; i < count; i++) {
            if (i >= AssetLoader.getInstance().candyWbRegions.size()) {
                index = i % AssetLoader.getInstance().candyWbRegions.size();
            } else {
                index = i;
            }
            Image image = new Image(AssetLoader.getInstance().candyWbRegions.get(index));
            image.setPosition(getX() + (CELL_SIZE - image.getWidth())/2f, getY() + (CELL_SIZE - image.getHeight())/2f);
            image.setOrigin(image.getWidth()/2, image.getHeight()/2);
            images.add(image);
            addActor(image);
        }
    }

    public void dropNext() {
        --count;

        // Once the stack is empty, further calls only push count below zero and do nothing else.
        if (count >= 0) {
            final Image image = (Image) images.get(count);
            if (image != null && image.isVisible()) {
                // The image spins forever while it rises one cell in .3s and falls to ten cells
                // below in 2s, then HideImageTask runs; columns below 4 spin one way, the rest the
                // other.
                image.addAction(parallel(
                        forever(rotateBy(origin.x < 4 ? 50 : -50, .05f)),
                        sequence(moveTo(0, CELL_SIZE, .3f), moveTo(0, -CELL_SIZE*10, 2f), run(new HideImageTask(this, image)))));
            }
            // Reached only on the drop that brings count to zero, so the grid slot is nulled once.
            if (count <= 0) {
                screen.blocks[origin.x][origin.y] = null;
            }
        }
    }

    public void setScreen(GameScreen ui) {
        screen = ui;
    }
}
