/*
 * Checks how a round ends: pausing and its panel, time running out into the lose stage, reaching
 * the goals into the win stage with its time bonus, star rating and saved progress, and the
 * buttons, sign-in bar and restarts that follow. Each test starts a level through play or pass and
 * drives it by changing the GameScreen's data and HUD score directly. It then waits on game.state
 * and reads private stages and fields by reflection through Phone. The states used are 2 while
 * playing, 3 paused, 6 for the end banner, 4 for the win stage and 5 for the lose stage, as the
 * assertions show.
 */
package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.app.config.AdConfig;
import com.app.data.AssetLoader;
import com.app.data.SaveData;
import com.app.menu.EndingScreen;
import com.app.menu.LevelItem;
import com.app.menu.LevelResultPanel;
import com.app.menu.SignInPanel;
import com.app.menu.StarRating;
import com.app.menu.TileRow;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.game.model.GameScreen;
import com.game.model.LevelSelectScreen;
import com.game.phone.Phone;
import com.kidsmobi.gpgame.GameHelperApi;
import com.topgame.sdk.ad.LoopFullAd;
import com.umeng.analytics.MobclickAgent;

import org.junit.Test;

public class EndOfRoundTest extends PhoneCase {
    /**
     * Screen points of the buttons on the win stage (HOME, REPLAY, NEXT) and on the lose stage
     * (LOSE_MENU, LOSE_RETRY), in the coordinates phone.tap takes.
     */
    static final float[] HOME = {268, 880}, REPLAY = {400, 775}, NEXT = {532, 880}, LOSE_MENU = {250, 880}, LOSE_RETRY = {550, 880};

    private void tap(float[] at) {
        phone.tap(at[0], at[1]);
    }

    private void waitForState(GameScreen game, int state) {
        // the specials left on the board fire one after another first, which can take a while
        for (int frame = 0; frame < 3000 && game.state != state; frame++) {
            phone.frame();
        }
        assertEquals(state, game.state);
        phone.frames(30);
    }

    /** Plays a level, then scores to reach this percentage of twice the target and waits for the win stage. */
    private GameScreen pass(int level, int percent) {
        GameScreen game = play(level);
        // Only two seconds are left, so the per-second bonus added after the win stays small.
        game.data.secondsLeft = 2;
        // Tops the score up to exactly that percentage of twice the target: for a target of 5000
        // and percent 80 it adds 8000 minus the current score.
        game.hud.addScore(game.data.targetScore * 2 * percent / 100 - game.data.score);
        waitForState(game, 4);
        return game;
    }

    private Stage stage(String name) {
        // Reads the named private Stage field of the current GameScreen, such as winStage or
        // loseStage, by reflection.
        return (Stage) Phone.read(Phone.field(GameScreen.class, name), game());
    }

    @Test
    public void pauseButtonAndBackKeyPauseAndThePanelResumesRetriesOrLeaves() {
        GameScreen game = play(1);
        // The pause button pauses (state 3) and the panel's upper button resumes; the back key
        // then toggles between the two.
        phone.tap(710, 93);
        assertEquals(3, game.state);
        phone.tap(400, 565);
        assertEquals(2, game.state);
        phone.back();
        assertEquals(3, game.state);
        phone.back();
        assertEquals(2, game.state);

        // Back pauses a third time, and the mesh status is taken before retrying so the later
        // check shows that the retry leaves the managed meshes as they were.
        phone.back();
        String meshes = Mesh.getManagedStatus();
        phone.tap(400, 705);
        // Retry builds a new GameScreen for the same level instead of reusing this one.
        assertTrue(game() != game && game().data.level == 1);
        assertEquals(meshes, Mesh.getManagedStatus());
        // The new level's intro panel has to drop in and be closed before the pause panel's lowest
        // button, which leaves for the level select, can be reached.
        phone.waitSeconds(2);
        phone.tap(400, 700);
        settle();
        phone.back();
        phone.tap(400, 845);
        assertTrue(phone.screen() instanceof LevelSelectScreen);
    }

    @Test
    public void timeRunningOutShowsTheBannerThenTheLoseStageWithTheGoals() {
        GameScreen game = play(5);
        // With one second left, after 1.5 seconds the clock has run out and the end banner (state
        // 6) is up, with targetE2 as its second child.
        game.data.secondsLeft = 1;
        phone.waitSeconds(1.5f);
        assertEquals(6, game.state);
        Group banner = game.resultPanel;
        assertSame(AssetLoader.getInstance().targetE2, ((TextureRegionDrawable) ((Image) banner.getChildren().get(1)).getDrawable()).getRegion());
        // The lose stage follows the banner and comes with a single interstitial request; its goal
        // row repeats the HUD's progress tile by tile.
        waitForState(game, 5);
        assertEquals(1, LoopFullAd.interstitialRequests);
        LevelResultPanel lose = (LevelResultPanel) stage("loseStage").getActors().get(1);
        TileRow goals = (TileRow) lose.getChildren().get(2);
        for (int i = 0; i < goals.tiles.size(); i++) {
            assertEquals(game.hud.starRow.tiles.get(i).getProgress(), goals.tiles.get(i).getProgress());
        }
        // Losing unlocks no further level.
        assertFalse(SaveData.isLevelUnlocked(6));

        // Retry opens a new screen for level 5; forcing state 5 on it brings up its lose stage
        // without playing it out, so the menu button can be checked.
        tap(LOSE_RETRY);
        assertTrue(game() != game && game().data.level == 5);
        phone.back();
        game().setState(5);
        phone.frame();
        tap(LOSE_MENU);
        assertTrue(phone.screen() instanceof LevelSelectScreen);
    }

    @Test
    public void goalsMetShowTheWinBannerThenEachSecondLeftScores150AndTheLevelIsSaved() {
        GameScreen game = play(1);
        // Three seconds left and 130 percent of the target: for a target of 5000 that is 6500,
        // which meets the goals at once.
        game.data.secondsLeft = 3;
        game.hud.addScore(game.data.targetScore * 13 / 10 - game.data.score);
        int score = game.data.score;
        // Two frames later the win banner is the result panel, showing targetE3, and the
        // background music has stopped.
        phone.frames(2);
        assertTrue(game.resultPanel instanceof EndingScreen);
        assertSame(AssetLoader.getInstance().targetE3, ((TextureRegionDrawable) ((Image) game.resultPanel.getChildren().get(1)).getDrawable()).getRegion());
        assertFalse(AssetLoader.getInstance().bgMusic.isPlaying());
        // By the time the win stage is up, every remaining second has added 150 points and the gem
        // stage has no actions still running.
        waitForState(game, 4);
        assertEquals(0, stage("gemStage").getRoot().getActions().size);
        assertTrue(game.data.score >= score + 3 * 150);

        // Stars follow the percentage of twice the target, with 50, 65 and 80 each adding one; for
        // example 6950 against 10000 gives 69 percent and two stars.
        int percent = game.data.score * 100 / (game.data.targetScore * 2);
        int stars = (percent >= 50 ? 1 : 0) + (percent >= 65 ? 1 : 0) + (percent >= 80 ? 1 : 0);
        assertEquals(stars, game.data.stars);
        // The win stores stars, best and last score, unlocks the next level, submits a score and
        // requests one interstitial.
        assertEquals(stars, SaveData.getStars(1));
        assertEquals(game.data.score, SaveData.getBestScore(1));
        assertEquals(game.data.score, SaveData.getScore(1));
        assertTrue(SaveData.isLevelUnlocked(2));
        assertEquals(Integer.valueOf(1), GameHelperApi.submittedScores.get(0));
        assertEquals(1, LoopFullAd.interstitialRequests);
        // After a second the star images have scaled in: 1 for each star earned and 0 for the
        // rest.
        phone.waitSeconds(1);
        Group win = (Group) stage("winStage").getActors().get(1);
        for (int star = 1; star <= 3; star++) {
            Image image = (Image) Phone.read(Phone.field(StarRating.class, "starImage"), win.getChildren().get(star));
            float scale = image.getScaleX();
            assertEquals(star <= stars ? 1 : 0, scale, 0.01f);
        }
    }

    @Test
    public void storedStarsOnlyRiseAndTheWinStageGoesHomeReplaysOrOnToTheNextLevel() {
        // 80 percent gives three stars. The replay scores just the target, which for a target of
        // 5000 ends near 5300 with the bonus, 53 percent and one star. So the stored three stars
        // and the best score stay, while the last score follows the replay.
        int best = pass(1, 80).data.score;
        tap(REPLAY);
        assertEquals(1, game().data.level);
        // The replay's intro panel is closed the same way play closes it.
        phone.waitSeconds(2);
        phone.tap(400, 700);
        GameScreen second = game();
        second.data.secondsLeft = 2;
        second.hud.addScore(second.data.targetScore - second.data.score);
        waitForState(second, 4);
        assertEquals(3, SaveData.getStars(1));
        assertEquals(best, SaveData.getBestScore(1));
        assertEquals(second.data.score, SaveData.getScore(1));
        assertEquals(best, second.data.bestScore);

        // Next opens level 2 and saves it as the current level; forcing state 4 there brings up
        // its win stage without playing.
        tap(NEXT);
        assertEquals(2, game().data.level);
        assertEquals(2, SaveData.getCurrentLevel());
        game().setState(4);
        phone.frame();
        tap(HOME);
        assertTrue(phone.screen() instanceof LevelSelectScreen);

        // Level 96 has no next level to open, so NEXT returns to the level select.
        play(96).setState(4);
        phone.frame();
        tap(NEXT);
        assertTrue(phone.screen() instanceof LevelSelectScreen);
    }

    @Test
    public void theSignInBarSignsInThenShowsRankAndSubmitsAndRankOpensTheLeaderboard() {
        pass(1, 55);
        // Before sign-in the bar shows its third child and hides its fourth; tapping the sign-in
        // point swaps them, and by then two scores have been submitted.
        SignInPanel bar = (SignInPanel) stage("winStage").getActors().get(2);
        assertTrue(bar.getChildren().get(2).isVisible());
        assertFalse(bar.getChildren().get(3).isVisible());
        phone.tap(680, 1092);
        assertTrue(GameHelperApi.isSignedIn());
        assertFalse(bar.getChildren().get(2).isVisible());
        assertTrue(bar.getChildren().get(3).isVisible());
        assertEquals(2, GameHelperApi.submittedScores.size());
        // The rank point then asks for the leaderboard once.
        phone.tap(600, 1092);
        assertEquals(1, GameHelperApi.leaderboardRequests);
    }

    @Test
    public void progressSurvivesARestart() {
        // The stored stars and scores of level 1 and the unlock of level 2 must come back after
        // the phone restarts, shown on the first chapter page's rows.
        GameScreen game = pass(1, 70);
        int score = game.data.score, stars = game.data.stars;
        phone.restart();
        openMenu();
        // Play, then the first chapter card.
        phone.tap(400, 640);
        phone.tap(395, 395);
        LevelSelectScreen select = (LevelSelectScreen) phone.screen();
        Table rows = (Table) Phone.read(Phone.field(LevelSelectScreen.class, "levelTable"), select);
        LevelItem first = (LevelItem) rows.getChildren().get(0), second = (LevelItem) rows.getChildren().get(1);
        assertEquals(stars, Phone.read(Phone.field(LevelItem.class, "stars"), first));
        assertEquals(score, Phone.read(Phone.field(LevelItem.class, "bestScore"), first));
        assertEquals(score, Phone.read(Phone.field(LevelItem.class, "lastScore"), first));
        assertEquals(true, Phone.read(Phone.field(LevelItem.class, "unlocked"), second));
    }

    @Test
    public void adConfigAnswersFromTheRemoteConfig() {
        // Remote config values are cached in shared preferences under the online config name, and
        // AdConfig answers from them; a key never written comes back empty instead of null.
        phone.activity.getSharedPreferences(MobclickAgent.ONLINE_CONFIG, Context.MODE_PRIVATE).edit()
                .putString("config_url", "c").putString("first_url", "f").putString("exit_url", "e").putString("any", "a").commit();
        AdConfig config = new AdConfig(phone.activity);
        assertEquals("c", config.getUmengDataConfigUrl());
        assertEquals("f", config.getUmengDataFirstUrl());
        assertEquals("e", config.getUmengDataExitUrl());
        assertEquals("a", config.getUmengVlaue(phone.activity, "any"));
        assertEquals("", config.getUmengVlaue(phone.activity, "unset"));
    }
}
