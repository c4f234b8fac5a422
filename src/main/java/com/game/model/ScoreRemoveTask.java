/*
 * Runnable that finishes a floating score label: it marks one pending effect done, adds the
 * indexed score to the HUD, then removes the label.
 */
package com.game.model;

import com.app.menu.TextLabel;

final class ScoreRemoveTask implements Runnable {
	final GameScreen screen;
	final int index;
	final TextLabel actor;

	ScoreRemoveTask(GameScreen screen, int index, TextLabel actor) {
		this.screen = screen;
		this.index = index;
		this.actor = actor;
	}

	public final void run() {
		this.screen.pendingEffects--;
		this.screen.hud.addScore(this.index);
		this.actor.remove();
	}
}
