package com.game.model;

/**
 * Delayed first scroll of LevelSelectScreen's new level list. It applies the same rule as
 * showPage's refill branch and reads levelPane and levelTable when it runs.
 */
final class ScrollToLevelRunnable implements Runnable {
    final int level;
    final LevelSelectScreen screen;
    final int chapter;


    ScrollToLevelRunnable(LevelSelectScreen levelSelectScreen, int level, int chapter) {
        this.screen = levelSelectScreen;
        this.level = level;
        this.chapter = chapter;
    }

    @Override
    public void run() {
        int j = level;
        // For example, chapter 2 and level 70 with 32 children: 70 lies in 66..96, so the target
        // is 110 × (32 − 3 − 6) = 2530.
        if ((j > chapter * 32 + 1) && (j <= 32 * (chapter + 1)))
            this.screen.levelPane.scrollTo(0.0F, (110 * (-3 + this.screen.levelTable.getChildren().size - j % 32)), 0.0F, 110.0F);
        else {
            this.screen.levelPane.scrollTo(0.0F, (this.screen.levelTable.getChildren().size + 5) * 110, 0.0F, 110.0F);
        }
    }
}
