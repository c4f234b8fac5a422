/*
 * Boots the game on the splash screen and opens the menu. It then checks that the atlas is loaded
 * and that describe() shows MainMenuScreen with the logo and five buttons at fixed screen boxes on
 * an input-taking stage. Finally it checks that the background music is playing.
 */
package com.game;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.app.data.AssetLoader;
import com.game.model.MainMenuScreen;
import com.game.model.SplashScreen;

import org.junit.Test;

public class StartTest extends PhoneCase {
    @Test
    public void splashLoadsTheAtlasThenTheMenuOpens() {
        assertTrue(phone.screen() instanceof SplashScreen);
        openMenu();
        assertNotNull(AssetLoader.getInstance().atlas);
        String screen = phone.describe();
        assertTrue(screen, screen.startsWith("MainMenuScreen\n"));
        // the logo and the five buttons: play, rate, leaderboard, more games, sound
        assertTrue(screen, screen.contains("stage buttonStage input\n  Image 150 60 500 200\n  Image 250 590 300 100\n"
                + "  Image 250 740 300 100\n  Image 350 1001 100 100\n  Image 500 1001 100 100\n  Image 200 1001 100 100\n"));
        assertTrue(phone.screen() instanceof MainMenuScreen);
        assertTrue(AssetLoader.getInstance().bgMusic.isPlaying());
    }
}
