/*
 * Detaches a LongEffect from its parent when its scheduled lifetime ends.
 */
package com.app.menu;

final class RemoveLongEffectTask implements Runnable {

	final LongEffect actor;
	
	RemoveLongEffectTask(LongEffect actor) {
		this.actor = actor;
	}
	
	
	@Override
	public void run() {
		actor.remove();
	}
	
}
