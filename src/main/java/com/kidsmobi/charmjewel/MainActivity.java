/*
 * Android entry activity: on creation it hands a new MainGame, built with this activity, to the
 * libGDX Android backend.
 */
package com.kidsmobi.charmjewel;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.game.core.MainGame;

/**
 * The start: hosts MainGame on GLES 1.x.
 */
public class MainActivity extends AndroidApplication {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize(new MainGame(this), false);
    }
}
