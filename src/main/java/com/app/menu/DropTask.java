/*
 * Deferred board step that spawns a gem item at the tile's cell, preceded by effect 0 when the
 * effect flag is set.
 */
package com.app.menu;

final class DropTask implements Runnable {

	final boolean  effect;
	final Tile t;
	
	DropTask(Tile t, boolean effect) {
		this.t = t;
		this.effect = effect;
	}
	
	
	@Override
	public void run() {
		if (effect) t.gs.spawnEffect(0, t.gridPos);	
		t.gs.spawnItemGem(t.type, t.gridPos);
	}
	
}
