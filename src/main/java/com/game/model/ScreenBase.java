/*
 * Common base that gives each screen the MainGame it was created with.
 */
package com.game.model;

import com.game.core.MainGame;

public class ScreenBase {
    public MainGame game;

    public ScreenBase(MainGame game) {
        this.game = game;
    }

}
