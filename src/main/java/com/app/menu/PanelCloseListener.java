/*
 * Click listener for the result panel's close button: on release it starts the panel's slide-out,
 * then passes the event to the base listener.
 */
package com.app.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.game.input.GameClickListener;

final class PanelCloseListener extends GameClickListener  {

	final ResultPanel resultPanel;


	PanelCloseListener(ResultPanel resultPanel) {
		super();
		this.resultPanel = resultPanel;
	}


	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button){
		resultPanel.slideOut();
		super.touchUp(event, x, y, pointer, button);
	}

}
