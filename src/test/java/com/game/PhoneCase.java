package com.game;

import com.game.input.Settings;
import com.game.phone.Phone;
import com.kidsmobi.gpgame.GameHelperApi;
import com.kidsmobi.sdk.SDKUtil;
import com.topgame.sdk.ad.LoopFullAd;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Boots the game on the Phone (its splash) for each test. Robolectric keeps static fields between tests, so
 * the game's and the stand-ins' are set back to a fresh install's first.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PhoneCase {
    protected Phone phone;

    @Before
    public void boot() {
        Settings.enabled = true;
        GameHelperApi.signedIn = false;
        GameHelperApi.submittedScores.clear();
        GameHelperApi.leaderboardRequests = 0;
        GameHelperApi.setGameHelperListener(null);
        SDKUtil.promoteDialogRequests = 0;
        LoopFullAd.interstitialRequests = 0;
        phone = Phone.boot();
    }

    @After
    public void close() {
        phone.close();
    }

    /** From the splash to the main menu. */
    protected void openMenu() {
        phone.waitSeconds(2.5f);
    }
}
