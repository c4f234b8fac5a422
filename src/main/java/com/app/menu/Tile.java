/*
 * Board cell actor, 110 px square, that draws its own art, keeps its cell in the GameScreen's gems
 * array and drives its moves, removals and falls through scene2d actions whose last steps run the
 * small task classes. A fixed tile clears only when it reaches row 0. Any other tile carries a
 * state that picks a badge or turns it into type 6. On each draw, a revealed, idle and
 * undispatched tile on an active board measures the empty cells below it, then falls, snaps into
 * place or activates. The idle flag keeps a new move from starting while one is running.
 */
package com.app.menu;

import android.graphics.Point;

import com.app.data.AssetLoader;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.game.model.GameScreen;

public final class Tile extends Actor {
	/**
	 * False while a move, fall or reveal action is running; the end-of-action tasks set it back to
	 * true.
	 */
	public boolean	 idle 		= true;
	/**
	 * Set by activate so that a tile is activated once at most and then skips the per-frame board
	 * logic.
	 */
	public boolean	 dispatched = false;
	boolean 		 highlighted= false;
	public int 	 	 type 		= 0;
	public int 	 	 state 		= 0;
	public boolean 	 enabled 	= true;
	
	/**
	 * Fixed tiles use candyW art, ignore setState and can only be activated on row 0.
	 */
	boolean			 fixed		= true;
	private boolean	 revealed 	= false;
	
	/**
	 * Column x and row y, with row 0 at the bottom; the cell's screen position is ((x + 2) × 110,
	 * (y + 3) × 110).
	 */
	public Point	 gridPos;
	GameScreen		 gs;
	private Runnable rstNormal;
	private Runnable afterMove;
	private TextureRegion eye;
	private TextureRegion icon;
	private TextureRegion badge;
	/**
	 * Rotation angle of the spinning icon, stepped by -4 degrees on each draw.
	 */
	private int 	 count = 0;
	

	public Tile() {
		rstNormal = new ResetMoveTask(this);
		afterMove = new MoveEndTask(this);
	}


	/**
	 * Eye art is chosen by type from candyW for fixed tiles and from candyE for the others; the
	 * tile starts hidden until reveal.
	 */
	public Tile(boolean fix, int type) {
		rstNormal = new ResetMoveTask(this);
		afterMove = new MoveEndTask(this);

		this.type = type;
		fixed = fix;
		if (fixed)
			eye = AssetLoader.getInstance().candyWRegions
					.get(this.type);
		else
			eye = AssetLoader.getInstance().candyERegions
					.get(this.type);
		setOrigin(110.0f / 2, 110.0f / 2);
		setBounds(this.getX(), this.getY(), 110, 110);
		hit(99, 99, true);
		setVisible(false);
		return;
	}


	/**
	 * Grows to 1.5 scale over 0.2 s, waits, hides, then runs PlaySoundTask, which plays its sound
	 * only for fixed tiles.
	 */
	private Action makeFlash(boolean a, float delay) {
		return Actions.sequence(
			Actions.scaleTo(1.5f, 1.5f, 0.2f),
			Actions.delay(delay), 
			Actions.visible(false),
			Actions.run(new PlaySoundTask(this, true))
		);
	}
	
	/**
	 * Offsets are integer halves of the spare room in the 110 box, so a 90 px wide region gets an
	 * x offset of 10.
	 */
	private void drawCentered(SpriteBatch batch, TextureRegion r, float angle) {
		drawAt(batch, r, (110 - r.getRegionWidth()) / 2, (110 - r.getRegionHeight()) / 2, angle);
	}

	/**
	 * Scale and rotation pivot at the region's centre, measured from the given offset.
	 */
	private void drawAt(SpriteBatch batch, TextureRegion r, float xoff, float yoff, float angle) {
		batch.draw(r, getX() + xoff, getY() + yoff, r.getRegionWidth() / 2, r.getRegionHeight() / 2, r.getRegionWidth(), r.getRegionHeight(), getScaleX(), getScaleY(), angle);
	}


	// the board has 7 columns
	private static boolean isWithinXRange(int x) {
		return (x >= 0 && x < 7);
	}
	

	// the board has 8 rows
	private static boolean isWithinYRange(int y) {
		return (y >= 0 && y < 8);
	}
	

	public Point getGridPos() {
		return gridPos;
	}
	

	private Action makeDelayedRemove(float delay) {
		return Actions.sequence(Actions.delay(delay), Actions.run(new RemoveTileTask(this)));
	}


	private Action makeDelayedUpdate(boolean effect, float delay) {
		return Actions.sequence(Actions.delay(delay), Actions.run(new ReleaseTask(this, effect)));
	}
	

	/**
	 * Ignored while another action is running; otherwise it blocks further moves until RevealTask
	 * sets idle again.
	 */
	public void revealAfter(float delay) {
		if (!idle) return;
		idle = false;
		addAction(
			Actions.sequence(
				Actions.delay(delay), 
				Actions.run(new RevealTask(this))
			)
		);
	}
	

	/**
	 * The state changes only for non-fixed tiles and only when the value differs; icon and badge
	 * are cleared first, so any state not listed ends with neither. States 2 and 3 share badge 7
	 * and state 4 gets badge 8. State 5 sets type to 6 and adds a spinning icon.
	 */
	public void setState(int state) {
		if (fixed || this.state == state) return;
		
		this.state = state;
		icon = null;
		badge = null;
		switch (this.state) {
		case 2:
		case 3:
			badge = AssetLoader.getInstance().candyERegions.get(7);
			break;
		case 4:
			badge = AssetLoader.getInstance().candyERegions.get(8);
			break;
		case 5:
			this.eye = AssetLoader.getInstance().candyERegions.get(6);
			this.icon = AssetLoader.getInstance().candyBRegions.get(1);
			this.type = 6;
			break;
		}
	}


	/**
	 * A fixed tile on row 0 flashes, spawns its gem at once and is removed after 0.2 × (idx + 5)
	 * s. Any other tile may first slide toward dragger, then flashes, taps its cell at once and is
	 * removed after 0.2 × (idx + 2) s. For example idx 1 gives 0.6 s, and a dragger one column to
	 * the right slides the tile 110 px right.
	 */
	public void activate(int idx, int count, boolean markSolved, float delay, Point dragger) {
		if ((fixed && gridPos.y != 0) || dispatched) return;
		
		dispatched = true;
		if (fixed) {
			addAction(Actions.parallel(
				makeFlash(true, 0.0f),
				makeDelayedRemove(0.2f * (idx + 5)), 
				Actions.sequence(Actions.run(new DropTask(this, markSolved)))
			));
		} else if (dragger != null) {
			addAction(Actions.parallel(
				Actions.parallel(Actions.moveBy((dragger.x - gridPos.x) * 110, (dragger.y - gridPos.y) * 110, 0.2f)), 
				makeFlash(true, 0.0f),
				makeDelayedUpdate(markSolved, 0.0f), 
				makeDelayedRemove(0.2f * (idx + 2))
			));
		} else {
			addAction(Actions.parallel(
				makeFlash(true, 0.0f),
				makeDelayedUpdate(markSolved, 0.0f), 
				makeDelayedRemove(0.2f * (idx + 2))
			));
		}
	}


	public void setGridPos(Point g) {
		this.gridPos = g;
	}


	public void setBoard(GameScreen gs) {
		this.gs = gs;
	}


	public void reveal(boolean effect) {
		revealed = true;
		setVisible(true);
	}


	/**
	 * Nudges toward dst and straight back over 0.2 s without touching gridPos or the board;
	 * ResetMoveTask then restores idle. A dst one column to the right moves 110 px right and back.
	 */
	public void bounceTo(Point dst) {
		idle = false;
		addAction(Actions.sequence(
			Actions.parallel(Actions.moveBy((dst.x - gridPos.x) * 110, (dst.y - gridPos.y) * 110, 0.1f)),
			Actions.parallel(Actions.moveBy(-(dst.x - gridPos.x) * 110, -(dst.y - gridPos.y) * 110, 0.1f)),
			Actions.run(rstNormal)
		));
	}


	/**
	 * Scale is reset to 1 first, so turning the highlight off undoes the 1.3 zoom.
	 */
	public void setHighlighted(boolean flag) {
		if (highlighted != flag) {
			setScale(1.0f);
			if (flag) setScale(1.3f);
			highlighted = flag;
		}
	}
	

	public boolean isFixed() {
		return fixed;
	}

	
	public boolean hasType(int idx) {
		return type == idx;
	}


	/**
	 * The offset is taken from the old gridPos, then gridPos and the board cell are updated at
	 * once, before the 0.1 s animation ends; MoveEndTask runs when it does.
	 */
	public void relocate(Point dst) {
		idle = false;
		addAction(Actions.sequence(
			Actions.parallel(Actions.moveBy((dst.x - gridPos.x) * 110, (dst.y - gridPos.y) * 110, 0.1f)), 
			Actions.run(afterMove)
		));
		gridPos = dst;
		gs.gems[gridPos.x][gridPos.y] = this;
	}


	/**
	 * Any state other than 0 counts as active, including 4 and 5.
	 */
	public boolean isActive() {
		return state != 0;
	}


	public boolean isMarked() {
		return (state == 3 || state == 2);
	}


	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// A fixed tile draws only its eye. Any other tile draws the spinning icon under the eye,
		// then a badge offset so that 20% of it hangs past the right and bottom edges.
		super.draw(batch, parentAlpha);
		if (fixed) { // draw a fixed tile
			drawCentered(batch, eye, getRotation());
		} else {
			// draw a candy tile
			if (icon != null) {
				// Java's remainder keeps the sign, so count runs 0, -4, …, -356 and then wraps to
				// 0.
				count = (count - 4) % 360;
				drawCentered(batch, icon, count);
			}
			drawCentered(batch, eye, getRotation());
			if (badge != null) {
				drawAt(batch, badge, getWidth() - badge.getRegionWidth() * 0.8f, -badge.getRegionHeight() * 0.2f, getRotation());
			}
		}
		
		// Board logic runs only for a revealed, idle, undispatched tile on an active screen; in
		// every other case the frame only draws.
		if (dispatched || !revealed || gs == null || 
				!idle || !gs.active) return;
		
		float x = this.getX();
		float y = this.getY();
		
		int gx = gridPos.x;
		int gy = gridPos.y;

		// number of empty cells directly below this tile
		int vgap = 0;

		// Counts consecutive empty cells downward from the row below, stopping at a filled cell or
		// the board bottom. A tile on row 5 with rows 4 and 3 empty and row 2 filled gets vgap 2.
		if (gridPos.y != 0) {
			for (int i = gridPos.y - 1; i >= 0; --i) {
				int nx = gridPos.x;
				int ny = i;
				boolean flag = isWithinXRange(nx) && isWithinYRange(ny) && gs.gems != null && gs.gems[nx][ny] == null;
				if (!flag) break;
				vgap++;
			}
		}
		
		if (vgap == 0) {
			// A settled fixed tile on row 0 clears itself; any other settled tile snaps back to
			// its cell's screen position if it has drifted, so cell (1, 0) sits at (330, 330).
			if (this.fixed && this.gridPos.y == 0) {
				this.activate(0, 0, true, 0.2f, null);
			} else if (this.idle && (this.getX() != (this.gridPos.x + 2) * 110 || this.getY() != (this.gridPos.y + 3) * 110)) {
				super.setPosition((this.gridPos.x + 2) * 110, (this.gridPos.y + 3) * 110);
			}
		} else {
			// fall into the empty cells
			float newYPos = y - vgap * 110;
			// gridPos drops at once, but the board array changes only when SwapBackTask runs after
			// the 0.05 s slide. Until then idle stays false, so later draws skip this logic.
			if (this.idle) {
				this.idle = false;
				gridPos = new Point(gridPos.x, gridPos.y - vgap);
				if (isWithinXRange(gridPos.x) && isWithinYRange(gridPos.y)) {
					addAction(Actions.sequence(Actions.sequence(Actions.moveTo(x, newYPos, 0.05f)), Actions.run(new SwapBackTask(this, gx, gy))));
				}
			}
		}

		return;
	}


	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x, y);
	}

}
