/*
 * Checks the main menu buttons: play, the sound toggle, the two store buttons whose roles the
 * cached rate_style value can swap, the leaderboard and the back key. Store buttons are checked
 * through the next activity Robolectric records as started. Button icons are checked by the region
 * of the images on the menu's buttonStage.
 */
package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.app.data.AssetLoader;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.game.input.Settings;
import com.game.model.LevelSelectScreen;
import com.game.model.MainMenuScreen;
import com.game.phone.Phone;
import com.kidsmobi.gpgame.GameHelperApi;
import com.kidsmobi.sdk.SDKUtil;
import com.umeng.analytics.MobclickAgent;

import org.junit.Test;

public class MenuTest extends PhoneCase {
    /**
     * Tap points of the menu buttons; UPPER and LOWER are the two store buttons whose roles
     * rate_style decides.
     */
    static final float[] PLAY = {400, 640}, UPPER = {400, 790}, LOWER = {550, 1051}, RANK = {400, 1051}, SOUND = {250, 1051};

    private void tap(float[] at) {
        phone.tap(at[0], at[1]);
    }

    private String nextStoreIntent() {
        // Takes the next activity start Robolectric recorded, which must be a view intent, and
        // returns its data URI.
        Intent intent = shadowOf(phone.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    private Image menuImage(int index) {
        // Image at this index on the private buttonStage: 2 is the upper store button, 4 the lower
        // one and 5 the sound icon.
        Stage stage = (Stage) Phone.read(Phone.field(MainMenuScreen.class, "buttonStage"), phone.screen());
        return (Image) stage.getActors().get(index);
    }

    private void cacheRateStyle(String value) {
        // Writes rate_style into the shared preferences that hold the cached remote config, which
        // the menu reads when it is built.
        phone.activity.getSharedPreferences(MobclickAgent.ONLINE_CONFIG, Context.MODE_PRIVATE).edit().putString("rate_style", value).commit();
    }

    @Test
    public void playOpensTheLevelSelect() {
        openMenu();
        tap(PLAY);
        assertTrue(phone.screen() instanceof LevelSelectScreen);
    }

    @Test
    public void soundToggleSwitchesMusicAndIcon() {
        openMenu();
        tap(SOUND);
        // Turning sound off clears Settings.enabled, stops the music and shows the soundOff icon;
        // a second tap restores all three.
        assertFalse(Settings.enabled);
        assertFalse(AssetLoader.getInstance().bgMusic.isPlaying());
        assertSame(AssetLoader.getInstance().soundOff, ((TextureRegionDrawable) menuImage(5).getDrawable()).getRegion());
        tap(SOUND);
        assertTrue(Settings.enabled);
        assertTrue(AssetLoader.getInstance().bgMusic.isPlaying());
        assertSame(AssetLoader.getInstance().sound, ((TextureRegionDrawable) menuImage(5).getDrawable()).getRegion());
    }

    @Test
    public void withoutRateStyleTheUpperButtonRatesAndTheLowerOpensMoreGames() {
        openMenu();
        // With no rate_style the upper button opens this app's store details page and the lower
        // one a store search.
        tap(UPPER);
        assertEquals("market://details?id=com.kidsmobi.charmjewel", nextStoreIntent());
        tap(LOWER);
        assertTrue(nextStoreIntent().startsWith("market://search"));
    }

    @Test
    public void rateStyleOneSwapsTheButtonsAndZeroKeepsThem() {
        cacheRateStyle("1");
        openMenu();
        // With 1 the upper button shows moreBtn and searches the store, while the lower one shows
        // rateW1 and opens the details page.
        assertSame(AssetLoader.getInstance().moreBtn, ((TextureRegionDrawable) menuImage(2).getDrawable()).getRegion());
        assertSame(AssetLoader.getInstance().rateW1, ((TextureRegionDrawable) menuImage(4).getDrawable()).getRegion());
        tap(UPPER);
        assertTrue(nextStoreIntent().startsWith("market://search"));
        tap(LOWER);
        assertTrue(nextStoreIntent().startsWith("market://details"));

        // The value 0 only takes effect when the menu is built again, so the test goes to the
        // level select and back first.
        cacheRateStyle("0");
        tap(PLAY);
        phone.back();
        assertTrue(phone.screen() instanceof MainMenuScreen);
        assertSame(AssetLoader.getInstance().rate, ((TextureRegionDrawable) menuImage(2).getDrawable()).getRegion());
        tap(UPPER);
        assertTrue(nextStoreIntent().startsWith("market://details"));
    }

    @Test
    public void leaderboardSignsInFirstThenShowsOnceTheUiThreadRuns() {
        openMenu();
        // The first tap both signs in and requests the leaderboard; once signed in, each tap
        // requests it again.
        tap(RANK);
        assertTrue(GameHelperApi.isSignedIn());
        assertEquals(1, GameHelperApi.leaderboardRequests);
        tap(RANK);
        assertEquals(2, GameHelperApi.leaderboardRequests);
    }

    @Test
    public void backKeyAsksForThePromoteDialogAndStays() {
        openMenu();
        // Back asks for the promote dialog once, stays on the menu and starts no activity.
        phone.back();
        assertEquals(1, SDKUtil.promoteDialogRequests);
        assertTrue(phone.screen() instanceof MainMenuScreen);
        assertNull(shadowOf(phone.activity).getNextStartedActivity());
    }
}
