/*
 * Clears the tile's board cell, then detaches the tile actor from the stage.
 */
package com.app.menu;

final class RemoveTileTask implements Runnable {

	final Tile t;
	
	RemoveTileTask(Tile t) {
		this.t = t;
	}
	
	
	@Override
	public void run() {
		t.gs.gems[t.gridPos.x][t.gridPos.y] = null;
		t.remove();
	}
	
}
