/*
 * After the reveal delay, marks the tile idle again and makes it visible.
 */
package com.app.menu;

final class RevealTask implements Runnable {

	final Tile tile;
	
	RevealTask(Tile tile) {
		this.tile = tile;
	}
	
	
	@Override
	public void run() {
		tile.idle = true;
		tile.reveal(true);
	}
	
}
