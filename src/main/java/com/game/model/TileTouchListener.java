/*
 * Turns a press and swipe on a tile into a swap request. touchDown highlights the pressed free
 * tile, records the press point and adds the tile to the screen's selectedGems. touchUp maps the
 * swipe to a neighbouring cell and adds that tile if it is free and not yet selected. It calls
 * swapSelected when exactly two tiles are selected and clears the selection on every release.
 */
package com.game.model;

import android.graphics.Point;

import com.app.menu.Tile;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.input.BoardUtils;

final class TileTouchListener extends ClickListener {
	private Vector2 startPoint = null;
	final GameScreen screen;

	TileTouchListener(GameScreen screen) {
		this.screen = screen;
	}

	public final boolean touchDown(InputEvent event, float x, float y,
			int pointer, int button) {
		if (!this.screen.over) {
			Tile gem = (Tile) event.getListenerActor();
			if (BoardUtils.isBlocked(gem)) {
				// Returning false declines the touch, so scene2d sends this listener no touchUp
				// for it.
				return false;
			}
			gem.setHighlighted(true);
			this.startPoint = new Vector2(x, y);
			this.screen.selectedGems.add(gem);
		}
		return super.touchDown(event, x, y, pointer, button);
	}

	public final void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {
		// Only a swipe recorded by this listener with a single selected tile is handled; both
		// points are in the tile's local coordinates, which is why getSwipeTarget reads a negative
		// coordinate as leaving the tile to the left or below.
		if ((this.startPoint != null) && (this.screen.selectedGems.size() == 1)) {
			Point target = BoardUtils.getSwipeTarget(this.screen.selectedGems
					.get(0).getGridPos(), this.startPoint, new Vector2(x,
					y));
			if (target != null) {
				Tile swapWith = this.screen.gems[target.x][target.y];
				if ((!BoardUtils.isBlocked(swapWith))
						&& (!this.screen.selectedGems.contains(swapWith))) {
					this.screen.selectedGems.add(swapWith);
				}
			}
			if (this.screen.selectedGems.size() == 2) {
				this.screen.swapSelected();
			}
		}
		this.screen.clearSelection();
		super.touchUp(event, x, y, pointer, button);
	}
}
