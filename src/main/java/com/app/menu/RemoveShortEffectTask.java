/*
 * Detaches a ShortEffect from its parent when its scheduled lifetime ends.
 */
package com.app.menu;

final class RemoveShortEffectTask implements Runnable {

	final ShortEffect actor;
	
	RemoveShortEffectTask(ShortEffect actor) {
		this.actor = actor;
	}
	
	
	@Override
	public void run() {
		actor.remove();
	}
	
}
