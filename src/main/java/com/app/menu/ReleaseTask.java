/*
 * When run, spawns effect 0 at the tile's cell if asked, then reports a tap on that cell to the
 * screen.
 */
package com.app.menu;

final class ReleaseTask implements Runnable {

	final boolean  effect;
	final Tile t;
	
	ReleaseTask(Tile t, boolean effect) {
		this.t = t;
		this.effect = effect;
	}
	
	
	@Override
	public void run() {
		if (effect) t.gs.spawnEffect(0, t.gridPos);
		t.gs.tapBlock(t.gridPos);
	}
	
}
