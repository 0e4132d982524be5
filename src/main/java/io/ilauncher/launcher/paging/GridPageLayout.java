package io.ilauncher.launcher.paging;

import android.graphics.Point;

import io.ilauncher.launcher.LauncherLayout;

public class GridPageLayout extends PageGrid {
	private LauncherLayout config;
	
	public GridPageLayout(LauncherLayout config) {
		this.config = config;
	}
	
	/**
	 * Get x position for column
	 */
	private int columnX(int col) {
		// Example: with folderPadX 10, iconWidth 60 and folderGapX 20, column 2 starts at 170.
		return config.folderPadX + ((config.iconWidth + config.folderGapX) * col);
	}
	
	/**
	 * Get y position for row
	 */
	private int rowY(int row) {
		// Rows step by labelHeight, so each cell covers the icon and its label.
		return config.folderPadY + ((config.labelHeight + config.folderGapY) * row);
	}

	@Override
	public void getItemPosition(int index, int length, Point point) {
		// Indexes are row-major. With 4 pageCols, index 7 is column 3, row 1.
		int x = index % LauncherLayout.pageCols;
		int y = index / LauncherLayout.pageCols;

		point.x = columnX(x);
		point.y = rowY(y);
	}

	@Override
	public int getRowCount() {
		return LauncherLayout.pageRows;
	}

	@Override
	public int getColumnCount() {
		return LauncherLayout.pageCols;
	}

	@Override
	public int hitTest(int x, int y) {
		// Add padding for left and right buffer
		int adjustedX = config.folderPadX - config.colSpacing / 2;
		
		int step = config.iconWidth + config.folderGapX;
		
		// Left of the first column counts as its left region
		int col = 0;
		int xModifier = 0;
				
		if (x >= adjustedX) {
			x -= adjustedX;
			
			// Touches beyond the last column are clamped onto it.
			col = Math.min(x / step, getColumnCount() - 1);
			
			// Figure out if we're right of center by this amount
			x %= step;
			
			// Determine region of test left/center/right
			if (x < config.colSpacing / 2 + config.iconWidth / 4) {
				xModifier = 0;
			} else if (x < config.colSpacing / 2 + config.iconWidth * 3 / 4) {
				xModifier = 1;
			} else if (x < config.colSpacing + config.iconWidth) {
				xModifier = 2;
			} else {
				return -1;
			}
		}
		
		// Determine row
		int row = 0;
		
		// Touches above folderPadY count as row 0, and the row is not capped at getRowCount()
		// here.
		if (y >= config.folderPadY) {
			y -= config.folderPadY;
			
			step = config.labelHeight + config.folderGapY;
			
			row = y / step;
			
			// Touches on the label below the icon are not hits.
			if (y % step >= config.iconHeight) {
				return -1;
			}
		}
			
		// Packs the row-major cell index with the region: 0 left, 1 centre, 2 right.
		return packCell(row * getColumnCount() + col, xModifier);
	}
	
	@Override
	public int hitTestMode(int x, int y, int mode) {
		if (mode == 0) {
			if (x < config.folderPadX || y < config.folderPadY) {
				return -1;
			}
			
			// Offset from the first cell
			x -= config.folderPadX;
			y -= config.folderPadY;
			
			int xStep = config.iconWidth + config.folderGapX;
			int yStep = config.labelHeight + config.folderGapY;
			
			// Not inside item region (white-space)
			if (x % xStep >= config.iconWidth || y % yStep >= config.iconHeight) {
				return -1;
			}
			
			int col = x / xStep;
			int row = y / yStep;
			
			// Check if this is within array limits if not return
			if (col >= getColumnCount() || row >= getRowCount()) {
				return -1;
			}
			
			return packCellFlags(getColumnCount() * row + col, 0);
		} else {
			// Shifting the origin by padding plus the hint offset lets touches on the hint, before
			// the icon, reach this cell.
			int dx = config.minPadX + config.hintOffset;
			int dy = config.minPadTop + config.hintOffset;
			
			// Check to see if this is out of padded range
			if (x < config.folderPadX - dx || y < config.folderPadY - dy) {
				return -1;
			}
			
			// Figure out whether we're touching an icon.
			x -= config.folderPadX - dx;
			y -= config.folderPadY - dy;

			int xStep = config.iconWidth + config.folderGapX;
			int yStep = config.labelHeight + config.folderGapY;
			
			int cellX = x % xStep;
			int cellY = y % yStep;
			
			// Not inside item region (white-space)
			if (cellX >= config.iconWidth + dx || cellY >= config.iconHeight + dy) {
				return -1;
			}
			
			int col = x / xStep;
			int row = y / yStep;
			
			// Check if this is within array limits if not return
			if (col >= getColumnCount() || row >= getRowCount()) {
				return -1;
			}
			
			int cellIndex = col + row * getColumnCount();

			// Touch on the hint area in the cell's top-left corner
			if (cellX < config.hintOffset + config.bitmapWidth && cellY < config.hintOffset + config.bitmapHeight) {
				return packCellFlags(cellIndex, 1);
			}
		
			if (cellX >= dx && cellY >= dy) {
				return packCellFlags(cellIndex, 0);
			}
		}
		
		return -1;
	}

	@Override
	public boolean isHorizontalLayout() {
		return true;
	}

	@Override
	public boolean isVerticalLayout() {
		return false;
	}

	/**
	 * Folder pages keep their columns; an item past the last one goes to the next page.
	 */
	public boolean isExpandable() {
		return isVerticalLayout();
	}
}
