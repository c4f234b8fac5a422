/*
 * Finishes a fall: writes the tile into its new cell, clears the cell it left and marks it idle. A
 * fixed tile that lands on row 0 is then activated.
 */
package com.app.menu;

final class SwapBackTask implements Runnable {

	final Tile tile;
	final int oldGridX;
	final int oldGridY;
	
	SwapBackTask(Tile tile, int x, int y) {
		this.tile = tile;
		oldGridX = x;
		oldGridY = y;
	}
	
	
	@Override
	public void run() {
		tile.gs.gems[tile.gridPos.x][tile.gridPos.y] = tile;
		tile.gs.gems[oldGridX][oldGridY] = null;
		tile.idle = true;
		if (tile.fixed && tile.gridPos.y == 0)
			tile.activate(0, 0, true, 0.2f, null);		
	}
	
}
