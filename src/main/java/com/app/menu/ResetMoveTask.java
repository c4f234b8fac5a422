/*
 * Restores a tile to idle and unhighlighted after a bounce finishes.
 */
package com.app.menu;

final class ResetMoveTask implements Runnable {

	final Tile t;
	
	ResetMoveTask(Tile t) {
		this.t = t;
	}
	

	@Override
	public void run() {
		t.idle = true;
		t.highlighted = false;
	}
	
}
