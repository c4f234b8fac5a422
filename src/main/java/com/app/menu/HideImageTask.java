/*
 * Hides one image and, once the bubble stack's count has reached zero or below, removes every
 * image in the stack and then the stack itself.
 */
package com.app.menu;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.Iterator;

final class HideImageTask implements Runnable {

	final BubbleStack bst;
	final Image img;
	
	HideImageTask(BubbleStack bst, Image img) {
		this.bst = bst;
		this.img = img;
	}
	
	
	@Override
	public void run() {
		img.setVisible(false);
		if (bst.count <= 0) {
			for (Iterator iter = bst.images.iterator(); iter.hasNext();) {
				((Image) iter.next()).remove();
			}
		bst.remove();
		}
	}
	
}
