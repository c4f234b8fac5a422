/*
 * Runnable that, when run, puts the given screen into its win state.
 */
package com.game.model;

final class ChangeStateRunnable implements Runnable {
	final GameScreen screen;

	ChangeStateRunnable(GameScreen screen) {
		this.screen = screen;
	}

	public final void run() {
		this.screen.setState(this.screen.stateWin);
	}
}
