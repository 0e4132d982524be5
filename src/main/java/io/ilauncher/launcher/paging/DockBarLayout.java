package io.ilauncher.launcher.paging;

import android.graphics.Point;

import io.ilauncher.launcher.DockBar;
import io.ilauncher.launcher.LauncherLayout;

public class DockBarLayout extends PageGrid {
	private DockBar dockBar;
	
	public DockBarLayout(DockBar dockBar) {
		this.dockBar = dockBar;
	}
	
	@Override
	public void getItemPosition(int index, int size, Point pt) {
		LauncherLayout l = dockBar.getLayoutSpec();
		
		// Up to maxItemsWithDefaultSpacing icons use the normal column spacing; fuller docks take
		// spacing(size) instead.
		int gap = size <= LauncherLayout.columnCount ? l.colSpacing : l.spacing(size);
		// Center the row of icons horizontally
		int initX = (dockBar.getWidth() - ((l.iconWidth * size) + (gap * (size - 1)))) / 2;

		int col = index;

		// Example: with width 500, iconWidth 60, gap 20 and size 3, the row is 220 wide, so initX
		// is 140 and icons sit at 140, 220 and 300.
		pt.x = initX + (l.iconWidth + gap) * col;
		pt.y = l.labelTopGap;
	}

	@Override
	public int getRowCount() {
		return 1;
	}

	@Override
	public int getColumnCount() {
		return LauncherLayout.tabletColumnCount;
	}

	@Override
	public int hitTest(int x, int y) {
		int lastIndex = -1;
		
		LauncherLayout l = dockBar.getLayoutSpec();
		int num = dockBar.size();
		
		// An empty dock always offers the first slot
		if (num == 0) {
			return packCell(0, 0);
		}
		
		// Above the dock is out of bounds
		if (y < dockBar.getTop()) {
			return lastIndex;
		}
		
		// The shared scratch point avoids allocating during touch handling; getItemPosition
		// overwrites it on every pass.
		Point pt = ((PageView) dockBar).touchPoint;

		// Go through all icons to find the one under the touch position
		for (int i = 0; i < num; i++) {
			getItemPosition(i, num, pt);
			
			// Each icon splits into regions packed as 0 (left quarter), 1 (middle half) and 2
			// (right quarter plus padding). The first icon's left region reaches the dock's left
			// edge, and the last icon's right region reaches its right edge.
			int leftGap = pt.x - l.iconPadX;
			int iconBody = pt.x + l.iconWidth / 4;
			int rightGap = pt.x + l.iconWidth * 3 / 4;
			int rightBoundary = pt.x + l.iconWidth + l.iconPadX;
			
			// Leftmost
			if ((i == 0 && x < leftGap) || (i != 0 && x >= leftGap && x < iconBody))
				return packCell(i, 0);
			// Center
			if (x >= iconBody && x < rightGap)
				return packCell(i, 1);
			// Rightmost
			if ((i == num - 1 && x >= rightBoundary) || (i != num - 1 && x >= rightGap && x < rightBoundary))
				return packCell(i, 2);
		}

		// Returned when x falls in no region of any icon.
		return lastIndex;
	}
	
	@Override
	public int hitTestMode(int x, int y, int mode) {
		LauncherLayout l = dockBar.getLayoutSpec();

		int size = dockBar.size();
		
		int initY = l.labelTopGap;
		
		int gap = size <= LauncherLayout.columnCount ? l.colSpacing : l.spacing(size);
		
		int icon = l.iconWidth;
		int initX = (dockBar.getWidth() - ((icon * size) + (gap * (size - 1)))) / 2;
		
		int bottom = initY + l.iconHeight;
		
		if (mode == 0) {
			
			if (x < initX || y < initY || y >= bottom) {
				return -1;
			}	
			
			// Find the number of items offset
			x -= initX;
			
			int step = icon + gap;
			
			// Inside the gap between two icons
			if (x % step >= icon) {
				return -1;
			}
			
			int col = x / step;
						
			// Found an item
			if (col < size) {
				return packCellFlags(col, 0);
			}
		} else {
			// In the other modes the origin moves up and left by the padding plus the hint offset,
			// so the hint area in front of the icon is hittable.
			int dx = l.minPadX + l.hintOffset;
			int dy = l.minPadTop + l.hintOffset;
			
			initX -= dx;
			initY -= dy;
			
			// Check to see if this is out of padded range
			if (x < initX || y < initY || y >= bottom) {
				return -1;
			}
			
			// Figure out whether we're touching an icon.
			x -= initX;
			y -= initY;

			int step = icon + gap;
			int cellX = x % step;
			
			// Inside the gap beyond the padded icon
			if (cellX >= icon + dx) {
				return -1;
			}
			
			int col = x / step;
						
			// Found an item
			if (col < size) {		
				// Touch on the hint area in the icon's top-left corner
				if (cellX < l.hintOffset + l.bitmapWidth && y < l.hintOffset + l.bitmapHeight) {
					return packCellFlags(col, 1);
				}
			
				// Padding outside both the hint and the icon body returns -1.
				if (cellX >= dx && y >= dy) {
					return packCellFlags(col, 0);
				}
			}
		}
	
		return -1;
	}

	@Override
	public boolean isHorizontalLayout() {
		return false;
	}

	@Override
	public boolean isVerticalLayout() {
		return true;
	}

}
