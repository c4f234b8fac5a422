package com.game.model;

final class ActionRunnable implements Runnable {
	final GameScreen screen;

	ActionRunnable(GameScreen screen) {
		this.screen = screen;
	}

	/**
	 * Runnable that shows the screen's pause panel when it runs.
	 */
	public final void run() {
		this.screen.pausePanel.showCloseButton();
	}
}
