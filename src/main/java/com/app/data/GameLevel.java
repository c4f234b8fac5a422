/*
 * Holds the state of one level attempt: its goal, score, countdown, and random choices and indices
 * drawn when it is built. tick runs once per rendered frame to count the timer down and play a
 * single warning near the end. reshuffle reads the candyW region count from AssetLoader, so the
 * assets must be initialised before a level with targets is built.
 */
package com.app.data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;

import java.util.ArrayList;

public final class GameLevel {
    public ArrayList choices;
    public int bestScore;
    public int stars;
    public int[] randomIndices;
    public int levelMode;
    public int[] targets;
    public int level;
    public int targetScore;
    public int score;
    public int combo;
    public String mapName;
    public int secondsLeft;
    public boolean warned;
    public boolean finished;
    private float elapsed;
    public int help;

    public GameLevel() {
        this.levelMode = 0;
        this.level = 1;
        this.targetScore = 1000;
        this.score = 0;
        this.mapName = "";
        this.secondsLeft = 0;
        this.elapsed = 0.0F;
        this.help = -1;
        this.combo = 0;
        this.bestScore = 0;
        this.warned = false;
        this.finished = false;
    }

    public GameLevel(int level, int levelMode, int targetScore, int secondsLeft, String mapName, int[] targets) {
        this.levelMode = 0;
        this.level = 1;
        this.targetScore = 1000;
        this.score = 0;
        this.mapName = "";
        this.secondsLeft = 0;
        this.elapsed = 0.0F;
        this.help = -1;
        this.combo = 0;
        this.bestScore = 0;
        this.warned = false;
        this.finished = false;
        this.level = level;
        this.targetScore = targetScore;
        this.secondsLeft = secondsLeft;
        this.mapName = mapName;
        this.levelMode = levelMode;
        this.targets = targets;
        this.reshuffle();
    }

    public final void reshuffle() {
        this.choices = new ArrayList();
        // choices ends up with five of the numbers 0 to 5 in order, leaving out one at random; for
        // example, a draw of 3 gives [0, 1, 2, 4, 5].
        int fixed = MathUtils.random(0, 5);

        int i;
        for (i = 0; i < 6; ++i) {
            if (i != fixed) {
                this.choices.add(i);
            }
        }

        int x;
        if (this.targets != null && this.targets.length > 0) {
            this.randomIndices = new int[this.targets.length];
            x = 0;
            // Indices are drawn from 2 up to the last candyW index; with the five regions that
            // initAssets loads, that means 2, 3 or 4.
            int k = AssetLoader.getInstance().candyWRegions.size() - 1;
            int last = 0;

            // Pick distinct random indices above 1, never repeating the previous pick.
            String picked;
            // Example with two targets: draws of 3, 3, 1, 4 accept the first 3, reject the repeat
            // and the 1, then accept 4, giving [3, 4].
            for (picked = ""; x < this.randomIndices.length; ) {
                i = MathUtils.random(0, k);
                if (i > 1 && i != last && !picked.contains("" + i)) {
                    this.randomIndices[x] = i;
                    ++x;
                    picked = picked + i;
                    last = i;
                }
            }
        }

    }

    public final void tick() {
        if (this.secondsLeft > 0) {
            // The check runs before this frame's delta is added. elapsed resets to zero rather
            // than losing exactly one second, so any time past the full second is dropped.
            if (this.elapsed >= 1.0F) {
                --this.secondsLeft;
                this.elapsed = 0.0F;
                // warned limits the sound to one play. It fires at the first decrement that leaves
                // five or fewer seconds, for example going from 6 to 5, and never again.
                if (!this.warned && this.secondsLeft <= 5) {
                    AssetLoader.playSound(AssetLoader.getInstance().timeWarningSound);
                    this.warned = true;
                }
            }

            this.elapsed += Gdx.graphics.getDeltaTime();
        }

    }
}
