/*
 * Static helpers for a tile-matching grid of 7 columns by 8 rows, indexed [x][y]. getSwipeTarget
 * maps a swipe on a selected cell to one neighbouring cell. canSwap and collectMatches both build
 * on the private horizontalRun and verticalRun scans, and each scan returns either at least two
 * matching tiles or an empty list. The remaining methods gather free tiles by column, row, 3×3
 * neighbourhood or type.
 */
package com.game.input;

import android.content.Context;
import android.graphics.Point;

import com.app.data.GameLevel;
import com.app.menu.Tile;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;

public final class BoardUtils {
	private static String text = "";

	/**
	 * Adds 1 through max in a loop, so sumTo(4) is 10 and any max below 1 gives 0.
	 */
	public static int sumTo(int max) {
		int sum = 0;
		for (int i = 1; i <= max; i++) {
			sum += i;
		}
		return sum;
	}

	/**
	 * Classifies the match at the swapped tile and appends both scans' tiles to list, horizontal
	 * first. Runs exclude the tile itself, so a horizontal run of size 3 means four in a row and
	 * gives type 1. A horizontal run of 4 or more gives 2, a vertical run of 3 gives 3, and runs
	 * on both axes give 4. A run of exactly two other tiles still fills list but leaves type 0.
	 */
	public static int collectMatches(ArrayList list, Tile[][] allTiles, Tile swap) {
		int type = 0;
		if ((swap == null) || (swap.isFixed()) ) {
			return type;
		}

		// An edge of -1 makes each scan look both ways from the tile.
		ArrayList tmp1 = horizontalRun(allTiles, swap.getGridPos(), -1, swap.type);
		ArrayList tmp2 = verticalRun(allTiles, swap.getGridPos(), -1, swap.type);
		if ((tmp1.size() > 0) && (tmp2.size() > 0))
			type = 4;
		else if ((tmp1.size() > 0) && (tmp2.size() == 0)) {
			if (tmp1.size() == 3) {
				type = 1;
			}
			if (tmp1.size() >= 4) {
				type = 2;
			}
		} else if ((tmp1.size() == 0) && (tmp2.size() > 0)) {
			if (tmp2.size() == 3) {
				type = 3;
			}
			if (tmp2.size() >= 4) {
				type = 2;
			}
		}

		list.addAll(tmp1);
		list.addAll(tmp2);
		return type;
	}

	/**
	 * Maps a drag from p1 to p2 onto the cell next to lastSelectedPoint, or returns null. The
	 * larger of the x and y displacements picks the axis, and it must be at least 40 units. A
	 * negative coordinate in p2 steps toward the lower index; otherwise the step goes toward the
	 * higher index. Example: cell (3,2), p1 (10,10) and p2 (-50,15) give dx 60 over dy 5, so the
	 * result is (2,2).
	 */
	public static Point getSwipeTarget(Point lastSelectedPoint, Vector2 p1,
			Vector2 p2) {
		Point target = null;
		if (lastSelectedPoint == null)
			return target;
		if ((p2.y < 0.0F) || (p2.x < 0.0F)) {
			if (Math.abs(p2.x - p1.x) > Math.abs(p2.y - p1.y)) {
				if (Math.abs(p2.x - p1.x) < 40.0F)
					return target;
				if (lastSelectedPoint.x - 1 >= 0)
					target = new Point(lastSelectedPoint.x - 1,
							lastSelectedPoint.y);
			} else {
				if (Math.abs(p2.y - p1.y) < 40.0F)
					return target;
				 if (lastSelectedPoint.y - 1 >= 0)
					target = new Point(lastSelectedPoint.x,
							lastSelectedPoint.y - 1);
			}
		} else if (Math.abs(p2.x - p1.x) > Math.abs(p2.y - p1.y)) {
			if (Math.abs(p2.x - p1.x) < 40.0F)
				return target;
			// The bounds are the 7 columns and 8 rows; a step off any edge returns null.
			if (lastSelectedPoint.x + 1 < 7)
				target = new Point(lastSelectedPoint.x + 1,
						lastSelectedPoint.y);
		} else {
			if (Math.abs(p2.y - p1.y) < 40.0F)
				return target;
			if (lastSelectedPoint.y + 1 < 8)
				 target = new Point(lastSelectedPoint.x,
						lastSelectedPoint.y + 1);
		}
		if ((target == null) || (target.x == -1) || (target.y == -1)
				|| (lastSelectedPoint == null)
				|| (lastSelectedPoint.x == -1)
				|| (lastSelectedPoint.y == -1)) {
			target = null;
		}
		return target;
	}

	/**
	 * Collects non-null, undispatched, non-active tiles of the given type; -1 picks a random type
	 * from the level's choices, which must not be empty.
	 */
	public static ArrayList findTilesOfType(Tile[][] array, int type, GameLevel level) {
		ArrayList result = new ArrayList();
		if (type == -1) {
			type = ((Integer) level.choices
					.get(MathUtils.random(0, level.choices.size() - 1)))
					.intValue();
		}

		// Walks column by column, so results come ordered by x, then y.
		for (int i = 0; i < 7; i++)
			for (int j = 0; j < 8; j++) {
				Tile tmp = array[i][j];

				if ((tmp == null) || (tmp.dispatched) || (tmp.isActive()))
					continue;
				if (tmp.type != type)
					continue;
				result.add(tmp);
			}
		return result;
	}

	/**
	 * Collects tiles in the row of lastGridPos that are non-null, undispatched, unfixed and of the
	 * given type, stopping at the first tile that fails. With leftEdge -1 both sides are combined.
	 * Otherwise only the side away from the partner column leftEdge is scanned, so the partner,
	 * which holds the tested type, is never counted. Example: a tile at x 3 with matches at x 2
	 * and 4 yields two tiles with -1. With leftEdge 4 and no match at x 1, only x 2 is found, so
	 * the result is empty.
	 */
	private static ArrayList horizontalRun(Tile[][] gems, Point lastGridPos,
			int leftEdge, int type) {
		ArrayList matches = new ArrayList();
		int tileGridX = lastGridPos.x;

		if ((tileGridX > leftEdge) || (leftEdge == -1))
			for (int i = tileGridX + 1; i < 7; i++) {
				Tile tmpTile = gems[i][lastGridPos.y];

				if ((tmpTile == null) || (tmpTile.dispatched) || (!tmpTile.hasType(type))
						|| (tmpTile.isFixed()))
						break;
				if (!matches.contains(tmpTile)) {
					matches.add(tmpTile);
				}
			}
		// A side scanned with a fixed edge must reach two tiles by itself and is never combined
		// with the other side.
		if (leftEdge != -1) {
			matches.remove(gems[lastGridPos.x][lastGridPos.y]);
			if (matches.size() >= 2) {
				return matches;
			}
			matches.clear();
		}

		if ((tileGridX < leftEdge)  || (leftEdge == -1)){
			for (int i = tileGridX - 1; i >= 0; i--) {
				Tile tmpTile = gems[i][lastGridPos.y];

				if ((tmpTile == null) || (tmpTile.dispatched) || (!tmpTile.hasType(type))
						|| (tmpTile.isFixed()))
						break;
				if (!matches.contains(tmpTile)) {
					matches.add(tmpTile);
				}
			}
		}
		// Keeps the tile at lastGridPos out of the result and enforces the two-or-empty rule.
		matches.remove(gems[lastGridPos.x][lastGridPos.y]);
		if (matches.size() >= 2) {
			return matches;
		}
		matches.clear();
		return matches;
	}

	/**
	 * Returns the free tiles of the source's column, including the source if it qualifies.
	 */
	public static ArrayList columnTiles(Tile[][] allgems, Tile gemSource, boolean bright) {
		int x = gemSource.getGridPos().x;
		ArrayList result = new ArrayList();
		for (int i = 0; i < 8; i++) {
			Tile gem = allgems[x][i];
			if ((gem == null) || (gem.dispatched)) {
				continue;
			}
			if (gem.isActive()) {
				continue;
			}
			result.add(gem);
		}
		return result;
	}

	/**
	 * Touch input treats missing, dispatched and non-idle tiles as unusable.
	 */
	public static boolean isBlocked(Tile t) {
		return (t == null) || (t.dispatched) || (!t.idle);
	}

	/**
	 * True when either tile, given the other's type, would complete a run at its own cell. For a
	 * swap within a column, the row scans look both ways and the column scans stop at the
	 * partner's row. For a swap within a row, it is the reverse.
	 */
	public static boolean canSwap(Tile[][] allgems, Tile gem1, Tile gem2) {
		if ((gem1 == null) || (gem2 == null) || (allgems == null)) {
			return false;
		}

		int gem1t = gem1.type;
		int gem2t = gem2.type;

		boolean sameColumn = gem1.getGridPos().x == gem2.getGridPos().x;
		return (horizontalRun(allgems, gem1.getGridPos(), sameColumn ? -1
				: gem2.gridPos.x, gem2t).size() > 0)
				|| (verticalRun(allgems, gem1.getGridPos(), sameColumn ? gem2.gridPos.y
						: -1, gem2t).size() > 0)
				|| (horizontalRun(allgems, gem2.getGridPos(), sameColumn ? -1
						: gem1.gridPos.x, gem1t).size() > 0)
				|| (verticalRun(
						allgems,
						gem2.getGridPos(),
						sameColumn ? gem1.gridPos.y : -1, gem1t).size() > 0);
	}

	/**
	 * Column counterpart of horizontalRun, with topEdge taking the partner's row; the same
	 * two-or-empty rule applies.
	 */
	private static ArrayList verticalRun(Tile[][] gems, Point gp,
			int topEdge, int type) {
		ArrayList matches = new ArrayList();
		int tileGridY = gp.y;

		if ((tileGridY > topEdge)  || (topEdge == -1))
			for (int i = tileGridY + 1; i < 8; i++) {
				Tile tmpTile = gems[gp.x][i];
				if ((tmpTile == null) || (tmpTile.dispatched) || (!tmpTile.hasType(type))
						|| (tmpTile.isFixed()))
						break;
				if (!matches.contains(tmpTile)) {
					matches.add(tmpTile);
				}
			}
		if (topEdge != -1) {
			matches.remove(gems[gp.x][gp.y]);
			if (matches.size() >= 2) {
				return matches;
			}
			matches.clear();
		}

		if ((tileGridY < topEdge )|| (topEdge == -1)) {
			for (int i = tileGridY - 1; i >= 0; i--) {
				Tile tmpTile = gems[gp.x][i];

				if ((tmpTile == null) || (tmpTile.dispatched) || (!tmpTile.hasType(type))
						|| (tmpTile.isFixed()))
						break;
				if (!matches.contains(tmpTile))
					matches.add(tmpTile);
			}
		}
		matches.remove(gems[gp.x][gp.y]);
		if (matches.size() >= 2) {
			return matches;
		}
		matches.clear();
		return matches;
	}

	/**
	 * Row counterpart of columnTiles, covering all 7 columns.
	 */
	public static ArrayList rowTiles(Tile[][] allgems, Tile gemSource, boolean bright) {
		int y = gemSource.getGridPos().y;
		ArrayList result = new ArrayList();
		for (int i = 0; i < 7; i++) {
			Tile gem = allgems[i][y];
			if ((gem == null) || (gem.dispatched)) {
				continue;
			}
			if (gem.isActive()) {
				continue;
			}
			result.add(gem);
		}
		return result;
	}

	/**
	 * Gathers free tiles in the 3×3 block centred on the source, clipped at the edges; at corner
	 * (0,0) only four cells are examined. The source is included if it qualifies.
	 */
	public static ArrayList neighbourTiles(Tile[][] allgems, Tile gemSource,
			boolean bright) {
		int topLeftX = gemSource.getGridPos().x - 1;
		int topLeftY = gemSource.getGridPos().y - 1;
		ArrayList result = new ArrayList();
		for (int i = 0; i < 3; i++) {
			int x = topLeftX + i;
			if ((x < 0) || (x >= 7)) {
				continue;
			}

			for (int j = 0; j < 3; j++) {
				int y = topLeftY + j;
				if ((y < 0) || (y >= 8)) {
					continue;
				}

				Tile gem = allgems[x][y];
				if ((gem == null) || (gem.dispatched)) {
					continue;
				}
				if (gem.isActive()) {
					continue;
				}
				result.add(gem);
			}

		}
		return result;
	}

	public static void prepare(Context context, Game game, boolean music,
			boolean sounds) {
	}

}
