/*
 * Plays the eliminate sound when run, but only when sound was requested and the tile is fixed.
 */
package com.app.menu;

import com.app.data.AssetLoader;

final class PlaySoundTask implements Runnable {

	final Tile  t;
	final boolean playSound;
	
	PlaySoundTask(Tile t, boolean playSound) {
		this.t = t;
		this.playSound = playSound;
	}
	
	
	@Override
	public void run() {
		if (playSound && t.fixed) AssetLoader.playSound(AssetLoader.getInstance().eliminateSound);
	}
	
}
