package com.game.model;

final class ActionRunnable implements Runnable {
	final GameScreen screen;

	ActionRunnable(GameScreen screen) {
		this.screen = screen;
	}

	/**
	 * Runnable that shows the close button of the screen's intro panel when it runs.
	 */
	public final void run() {
		this.screen.introPanel.showCloseButton();
	}
}
