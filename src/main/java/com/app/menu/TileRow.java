/*
 * Group, 340 by 100, that shows a level's goals and tracks progress toward them. Mode 1 holds one
 * combo slot, mode 2 holds up to three slots side by side, and any other mode shows a framed
 * target-score label. advance sends matched types to the slot with that index. isComplete checks
 * every slot, or compares the score with the target, and getPendingIndex reports the single
 * unfinished slot whose index is not 0.
 */
package com.app.menu;

import com.app.data.AssetLoader;
import com.app.data.GameLevel;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Row 340 wide and 100 tall. Shows level goals as progress slots, or the target score when
 * levelMode is neither 1 nor 2.
 */
public final class TileRow extends Group {

	
	
	/**
	 * Slot index for each entry of tiles, kept in the same order so findTile can map an index to
	 * its slot.
	 */
	private ArrayList	indices;
	public ArrayList<ProgressSlot>	tiles;
	private GameLevel	level;


	public TileRow(GameLevel gl) {
		setBounds(getX(), getY(), 340.0f, 100.0f);
		setOrigin(340.0f / 2, 100.0f / 2);
		level = gl;
		// Writes into the shared GameLevel: a level with a combo but levelMode 0 becomes 1, and
		// later readers see 1.
		if (gl.levelMode == 0 && gl.combo > 0) gl.levelMode = 1;

		tiles = new ArrayList();
		indices = new ArrayList();

		switch (gl.levelMode) {
		case 1: // only combo
			// One slot with index 0 at x 133, so its 74 px width is centred on 170; its maximum
			// progress is the combo count.
			addTile(0, 110.0f + 23.0f, 0.0f, gl.combo);
			break;
		case 2: // target tiles, led by the combo tile if any
			layoutTiles();
			break;
		default: // a score
			Image image = new Image(AssetLoader.getInstance().frameS1);
			image.setPosition((340 - image.getWidth())/2, 40);
			TextLabel lb = new TextLabel("font/font_2.fnt");
			lb.setPosition(image.getX() + image.getWidth()/2, image.getY());
			lb.setValue(gl.targetScore);
			this.addActor(image);
			this.addActor(lb);
			break;
		}
	}


	/**
	 * tiles and indices stay aligned; if an index appears twice, findTile returns the first
	 * matching slot.
	 */
	private void addTile(int i, float x, float y, int t) {
		ProgressSlot tile = new ProgressSlot(i);
		tile.setMaxProgress(t);
		tile.setPosition(x, y);
		tiles.add(tile);
		this.addActor(tile);
		indices.add(i);
		return;
	}


	/**
	 * Splits 340 px into equal columns, one per slot and three at most, and centres each 74 px
	 * slot in its column. With a combo and two targets, tileSize is 113 and the x positions are
	 * 19, 132 and 245; the combo takes column 0 and the targets follow from randomIndices[0]. At
	 * least one slot is needed, since a length of 0 divides by zero.
	 */
	private void layoutTiles() {
		int length = 0;
		if (level.combo > 0) length++;
		length += level.randomIndices.length;
		if (length > 3) length = 3; // we only show max 3 tiles
		int tileSize = 340/length;
		int idx = 0;
		for (int i = 0; i < length; ++i) {
			int xpos = tileSize * i + (tileSize-74)/2;
			if (i == 0 && level.combo > 0) { // show combo tile
				addTile(0, xpos, 0.0f, level.combo);
			} else {
				addTile(level.randomIndices[idx], xpos, 0.0f, level.targets[idx]);
				++idx;
			}
		}
		return;
	}


	public ProgressSlot getTile(int index) {
		return tiles.get(index);
	}


	/**
	 * In the slot modes every slot must be complete, so an empty list counts as complete; in other
	 * modes the score is compared with targetScore.
	 */
	public boolean isComplete() {
		switch (level.levelMode) {
		case 1:
		case 2:
			for (Iterator iter = tiles.iterator(); iter.hasNext();) {
				if (!((ProgressSlot) iter.next()).isComplete()) return false;
			}
			return true;
		default:
			return (level.score >= level.targetScore);
		}
	}


	/**
	 * Skips slots with index 0, which include the combo slot. Returns the index only when exactly
	 * one other slot is unfinished, and -1 when there are none or two or more, stopping early at
	 * the second.
	 */
	public int getPendingIndex() {
		int pendingSlotCount = 0;
		int index = -1;
		for (int i = 0; i < tiles.size(); ++i) {
			if (tiles.get(i).index != 0 && !tiles.get(i).isComplete()) {
				index = tiles.get(i).index;
				++pendingSlotCount;
				if (pendingSlotCount >= 2) return -1;
			}
		}
		if (pendingSlotCount == 1) return index;
		return -1;
	}
	
	/**
	 * Adds one to the progress of the slot with this index; a type with no slot, and score mode,
	 * change nothing.
	 */
	public void advance(int type) {
		switch (level.levelMode) {
		case 1:
		case 2:
			ProgressSlot t = findTile(type);
			if (t != null) {
				t.setProgress(t.getProgress() + 1);
			}
			break;
		default:
			break;
		}
	}


	/**
	 * Returns null when no slot has this index.
	 */
	public ProgressSlot findTile(int index) {
		int idx = indices.indexOf(index);
		return (idx == -1 ? null : tiles.get(idx));
	}

}
