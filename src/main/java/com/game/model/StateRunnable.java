package com.game.model;

/**
 * Switches the screen to state 2 and raises the time-up flag.
 */
final class StateRunnable implements Runnable {
	final GameScreen screen;

	StateRunnable(GameScreen screen) {
		this.screen = screen;
	}

	public final void run() {
		this.screen.state = 2;
		this.screen.timeUp = true;
	}
}
