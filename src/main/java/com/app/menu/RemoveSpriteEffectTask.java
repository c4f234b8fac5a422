/*
 * Detaches a SpriteEffect from its parent when its scheduled lifetime ends.
 */
package com.app.menu;

final class RemoveSpriteEffectTask implements Runnable {

	final SpriteEffect actor;
	
	RemoveSpriteEffectTask(SpriteEffect actor) {
		this.actor = actor;
	}
	
	
	@Override
	public void run() {
		actor.remove();
	}
	
}
