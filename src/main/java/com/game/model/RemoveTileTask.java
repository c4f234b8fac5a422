package com.game.model;

import com.app.menu.Tile;

final class RemoveTileTask implements Runnable {
	final GameScreen screen;
	final Tile tile;
	final int index;

	RemoveTileTask(GameScreen screen, Tile tile, int index) {
		this.screen = screen;
		this.tile = tile;
		this.index = index;
	}

	/**
	 * Removes the tile, counts one step on its HUD slot and one pending effect done.
	 */
	public final void run() {
		this.tile.remove();
		this.screen.hud.starRow.advance(this.index);
		this.screen.pendingEffects--;
	}
}
