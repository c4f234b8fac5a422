package com.game.model;

/**
 * Switches the screen to statePlay and raises the time-up flag.
 */
final class StateRunnable implements Runnable {
	final GameScreen screen;

	StateRunnable(GameScreen screen) {
		this.screen = screen;
	}

	public final void run() {
		this.screen.state = this.screen.statePlay;
		this.screen.timeUp = true;
	}
}
