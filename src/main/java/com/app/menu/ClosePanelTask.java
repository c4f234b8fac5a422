package com.app.menu;

/**
 * Runs when the slide-out ends and sets the screen state to statePlay, but only if a GameScreen is
 * attached.
 */
final class ClosePanelTask implements Runnable {

	final ResultPanel resultPanel;


	ClosePanelTask(ResultPanel resultPanel) {
		this.resultPanel = resultPanel;
	}


	@Override
	public void run() {
		if (resultPanel.gs != null) { resultPanel.gs.setState(resultPanel.gs.statePlay); }
	}

}
