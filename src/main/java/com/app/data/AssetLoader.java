/*
 * A single shared AssetManager that loads one texture atlas, copies named regions from it into
 * public fields, and reads sounds and looping music straight from files. The calls must come in
 * order: getInstance creates the instance, queueAtlas queues the atlas and makes empty region
 * lists, the manager's loading must finish, then initAssets fills the fields. The static play
 * helpers gate all sound on Settings.enabled. dispose unloads everything and clears the shared
 * instance, so the next getInstance builds an empty loader that needs the whole sequence again.
 */
package com.app.data;

import com.game.input.Settings;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;

public final class AssetLoader extends AssetManager {
    /**
     * Created lazily by getInstance and reset to null by dispose, so code that kept an old
     * reference holds a disposed manager.
     */
    private static AssetLoader instance;
    /**
     * queueAtlas and initAssets both read this path, so it must not change between those two
     * calls.
     */
    public static String atlasPath = "pic/charmjewel.pack";
    public ArrayList<TextureRegion> candyBRegions;
    public ArrayList<TextureRegion> candyERegions;
    public ArrayList<TextureRegion> candyWRegions;
    public Sound clickSound;
    public Sound eliminateSound;
    public Music bgMusic;
    public TextureAtlas atlas;
    public Array<TextureRegion> candyARegions;
    public Array<TextureRegion> candyCRegions;
    public ArrayList<TextureRegion> candyWbRegions;
    public Array<TextureRegion> candyYRegions;
    public Array<TextureRegion> candyZRegions;
    public Sound explosionSound;
    public ArrayList<TextureRegion> starRegions;
    public Sound lightningSound;
    public Sound gameOverSound;
    public Sound winSound;
    public Sound timeoutSound;
    public Sound smallStarSound;
    public Sound loseSound;
    public Sound star2Sound;
    public Sound timeWarningSound;
    public ArrayList<TextureRegion> levelIconRegions;
    public ArrayList<TextureRegion> worldIconRegions;
    public TextureRegion progressBg;
    public TextureRegion progressBg1;
    public TextureRegion pauseBtn1;
    public TextureRegion pauseBtn2;
    public TextureRegion logo;
    public TextureRegion frameE1;
    public TextureRegion bgLevel;
    public TextureRegion bg14;
    public TextureRegion bgBox;
    public TextureRegion pause;
    public TextureRegion score;
    public TextureRegion bestScore;
    public TextureRegion gameOver;
    public TextureRegion target;
    public TextureRegion btnGo;
    public TextureRegion btnNext;
    public TextureRegion btnRetry;
    public TextureRegion btnRRetry;
    public TextureRegion btnMenu;
    public TextureRegion btnRMenu;
    public TextureRegion bgE1;
    public TextureRegion btnE1;
    public TextureRegion frameS1;
    public Array<TextureRegion> btnBRegions;
    public TextureRegion targetPlay;
    public TextureRegion more;
    public TextureRegion moreBtn;
    public TextureRegion rank;
    public TextureRegion play;
    public TextureRegion rate;
    public TextureRegion rateW1;
    public TextureRegion sound;
    public TextureRegion soundOff;
    public ArrayList<TextureRegion> googleRegions;
    public TextureRegion targetE1;
    public TextureRegion targetE2;
    public TextureRegion targetE3;

    public static void disposeInstance() {
        if (instance != null) {
            instance.dispose();
        }

        // dispose already clears the instance; this assignment also covers the case where none
        // existed.
        instance = null;
    }

    public static void playMusic(Music music) {
        if (Settings.enabled) {
            if (music.isPlaying()) {
                // Stopping first makes a track that is already playing start over from its
                // beginning instead of continuing; the volume is always set to half.
                music.stop();
            }

            music.setVolume(0.5F);
            music.play();
        }
    }

    public static void playSound(Sound sound) {
        if (Settings.enabled) {
            // Plays at full volume; when Settings.enabled is false the call is skipped without any
            // effect.
            sound.play(1.0F);
        }

    }

    // Adds the atlas regions name1..nameCount to the given array.
    private static void loadRegions(Array regions, TextureAtlas atlas, int count, String name) {
        int i;
        for (i = 1; i <= count; ++i) {
            // Region names are the prefix plus a 1-based number, so a count of 9 with candy_c
            // looks up candy_c1 to candy_c9 and stores them at indices 0 to 8.
            regions.add(new TextureRegion(atlas.findRegion(name + i)));
        }

    }

    /**
     * Works like loadRegions but fills a java.util list; each entry is a new region copied from
     * the atlas region.
     */
    private static void loadRegionList(ArrayList list, TextureAtlas atlas, int count, String name) {
        int i;
        for (i = 1; i <= count; ++i) {
            list.add(new TextureRegion(atlas.findRegion(name + i)));
        }

    }

    public static AssetLoader getInstance() {
        if (instance == null) {
            instance = new AssetLoader();
        }

        return instance;
    }

    public static void stopMusic(Music music) {
        // Not gated by Settings, so music can still be stopped after sound has been switched off.
        if (music.isPlaying()) {
            music.stop();
        }

    }

    public static void playClick() {
        // Usable only after initAssets, since clickSound is null until then.
        playSound(getInstance().clickSound);
    }

    public final void queueAtlas() {
        // Calls load on the shared instance rather than on this, so getInstance must already have
        // run. The lists are recreated here because initAssets only appends to them; each
        // initAssets therefore needs a fresh queueAtlas, or regions would be duplicated.
        instance.load(atlasPath, TextureAtlas.class);
        this.candyERegions = new ArrayList();
        this.candyWbRegions = new ArrayList();
        this.candyWRegions = new ArrayList();
        this.starRegions = new ArrayList();
        this.googleRegions = new ArrayList();
        this.candyBRegions = new ArrayList();
        this.levelIconRegions = new ArrayList();
        this.worldIconRegions = new ArrayList();
        this.candyCRegions = new Array();
        this.candyZRegions = new Array();
        this.candyYRegions = new Array();
        this.candyARegions = new Array();
        this.btnBRegions = new Array();
    }

    public final void initAssets() {
        if (instance != null) {
            // get succeeds only once the atlas has finished loading, so update or finishLoading
            // must have completed before this call.
            atlas = (TextureAtlas) instance.get(atlasPath);
            loadRegionList(this.candyERegions, atlas, 9, "candy_e");
            loadRegionList(this.candyWbRegions, atlas, 3, "candy_wb");
            loadRegionList(this.candyBRegions, atlas, 2, "candy_b");
            loadRegionList(this.candyWRegions, atlas, 5, "candy_w");
            // starRegions is filled twice: star_c1 first, then btn_s1 to btn_s4. That gives five
            // entries, where index 0 is the star and indices 1 to 4 are the btn_s frames.
            loadRegionList(this.starRegions, atlas, 1, "star_c");
            loadRegionList(this.starRegions, atlas, 4, "btn_s");
            loadRegionList(this.googleRegions, atlas, 5, "google+_e");
            loadRegions(this.candyCRegions, atlas, 9, "candy_c");
            loadRegions(this.candyZRegions, atlas, 10, "candy_z");
            loadRegions(this.candyYRegions, atlas, 10, "candy_y");
            loadRegions(this.candyARegions, atlas, 11, "candy_a");
            loadRegions(this.btnBRegions, atlas, 10, "btn_b");
            loadRegionList(this.levelIconRegions, atlas, 9, "select-level");
            loadRegionList(this.worldIconRegions, atlas, 14, "select-world");
            this.progressBg = new TextureRegion(atlas.findRegion("progress_bg"));
            this.progressBg1 = new TextureRegion(atlas.findRegion("progress_bg1"));
            this.pauseBtn1 = new TextureRegion(atlas.findRegion("btn-pause1"));
            this.pauseBtn2 = new TextureRegion(atlas.findRegion("btn-pause2"));
            this.frameE1 = new TextureRegion(atlas.findRegion("frame_e1"));
            this.bgLevel = new TextureRegion(atlas.findRegion("bg_level"));
            this.bg14 = new TextureRegion(atlas.findRegion("bg14"));
            this.bgBox = new TextureRegion(atlas.findRegion("bg_box"));
            this.targetE1 = new TextureRegion(atlas.findRegion("target_e1"));
            this.targetE3 = new TextureRegion(atlas.findRegion("target_e3"));
            this.targetE2 = new TextureRegion(atlas.findRegion("target_e2"));
            this.pause = new TextureRegion(atlas.findRegion("pause"));
            this.score = new TextureRegion(atlas.findRegion("score"));
            this.bestScore = new TextureRegion(atlas.findRegion("best-score"));
            this.gameOver = new TextureRegion(atlas.findRegion("game-over"));
            this.target = new TextureRegion(atlas.findRegion("target"));
            this.logo = new TextureRegion(atlas.findRegion("logo"));
            this.bgE1 = new TextureRegion(atlas.findRegion("bg_e1"));
            this.btnE1 = new TextureRegion(atlas.findRegion("btn_e1"));
            this.frameS1 = new TextureRegion(atlas.findRegion("frame_s1"));
            this.btnGo = new TextureRegion(atlas.findRegion("btn_go"));
            this.btnMenu = new TextureRegion(atlas.findRegion("btn_menu"));
            this.btnRMenu = new TextureRegion(atlas.findRegion("btn_r-menu"));
            this.btnNext = new TextureRegion(atlas.findRegion("btn_next"));
            this.btnRetry = new TextureRegion(atlas.findRegion("btn_retry"));
            this.btnRRetry = new TextureRegion(atlas.findRegion("btn_r-retry"));
            this.targetPlay = new TextureRegion(atlas.findRegion("target_play"));
            this.more = new TextureRegion(atlas.findRegion("more"));
            this.moreBtn = new TextureRegion(atlas.findRegion("more_btn"));
            this.rank = new TextureRegion(atlas.findRegion("rank"));
            this.play = new TextureRegion(atlas.findRegion("play"));
            this.rate = new TextureRegion(atlas.findRegion("rate"));
            this.rateW1 = new TextureRegion(atlas.findRegion("rate_w1"));
            this.sound = new TextureRegion(atlas.findRegion("sound"));
            this.soundOff = new TextureRegion(atlas.findRegion("sound_off"));
            // Sounds and music are created directly, not queued, so the manager's clear() does not
            // release them; dispose() does.
            this.clickSound = Gdx.audio.newSound(Gdx.files.internal("se/click.ogg"));
            this.eliminateSound = Gdx.audio.newSound(Gdx.files.internal("se/eliminate2.ogg"));
            this.smallStarSound = Gdx.audio.newSound(Gdx.files.internal("se/small_star.ogg"));
            this.explosionSound = Gdx.audio.newSound(Gdx.files.internal("se/baoza.ogg"));
            this.lightningSound = Gdx.audio.newSound(Gdx.files.internal("se/shandian.ogg"));
            this.gameOverSound = Gdx.audio.newSound(Gdx.files.internal("se/gameover.ogg"));
            this.winSound = Gdx.audio.newSound(Gdx.files.internal("se/win.ogg"));
            this.loseSound = Gdx.audio.newSound(Gdx.files.internal("se/lose.ogg"));
            this.timeoutSound = Gdx.audio.newSound(Gdx.files.internal("se/timeout.ogg"));
            this.star2Sound = Gdx.audio.newSound(Gdx.files.internal("se/star2.ogg"));
            this.timeWarningSound = Gdx.audio.newSound(Gdx.files.internal("se/time.ogg"));
            this.bgMusic = Gdx.audio.newMusic(Gdx.files.internal("se/beijing.mp3"));
            // Looping is set once here, so playMusic only has to restart the track.
            this.bgMusic.setLooping(true);
        }

    }

    @Override
    public final synchronized void dispose() {
        // Unloads the atlas, leaving every region field pointing at a disposed texture, and releases
        // the sounds and music. Reload before using them.
        this.clear();
        // All the sounds and the music are created together in initAssets, so a non-null bgMusic
        // shows they all exist; if initAssets never ran, nothing here is released.
        if (this.bgMusic != null) {
            for (Sound sound : new Sound[] {clickSound, eliminateSound, smallStarSound, explosionSound, lightningSound,
                    gameOverSound, winSound, loseSound, timeoutSound, star2Sound, timeWarningSound}) {
                sound.dispose();
            }
            this.bgMusic.dispose();
        }
        super.dispose();
        // super.dispose has already run, so a later getInstance creates a new manager instead of
        // returning this disposed one.
        instance = null;
    }
}
