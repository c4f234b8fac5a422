/*
 * Ends a relocate move: the tile becomes idle and unhighlighted, and it is selected again unless
 * it is fixed or in state 5.
 */
package com.app.menu;

final class MoveEndTask implements Runnable {

	final Tile t;
	
	MoveEndTask(Tile t) {
		this.t = t;
	}
	
	
	@Override
	public void run() {
		t.idle = true;
		t.highlighted = false;
		if (!t.fixed && t.state != 5) {
			t.gs.selectGem(t);
		}
	}
	
}
