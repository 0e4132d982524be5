/*
 * Fixed grid geometry taken from a LauncherLayout. Cell origins are precomputed into parallel x
 * and y arrays, indexed row-major, and are used for drawing. Hit testing turns a touch point into
 * a packed cell index and flag. Row and column counts come from LauncherLayout's static fields,
 * while spacing and icon sizes come from the instance passed in.
 */
package io.ilauncher.launcher.paging;

import android.graphics.Point;

import io.ilauncher.launcher.LauncherLayout;

public class PageGridLayout extends PageGrid
{
    private LauncherLayout spec;

	private int[] itemX;
	private int[] itemY;
	
	
	public PageGridLayout(LauncherLayout spec)
	{
		this.spec = spec;
		computePositions();
	}
	
	private void computePositions()
	{		
		// Cells are numbered row-major, so index = row * columnCount + column.
		final int size = LauncherLayout.rowCount*LauncherLayout.columnCount;
		// Existing arrays are reused when their size still matches.
		if (itemX == null || itemX.length != size) itemX = new int[size];
		if (itemY == null || itemY.length != size) itemY = new int[size];
		
		int offset = 0;
		for (int y=0;y<LauncherLayout.rowCount;y++)
		{
			for (int x=0;x<LauncherLayout.columnCount;x++)
			{
				// Columns start one spacing after startOffset. For example, with startOffset 0,
				// colSpacing 20 and iconWidth 80, column 2 is at 20 + 100*2 = 220.
				itemX[offset] = spec.startOffset +
						spec.colSpacing +
						((spec.iconWidth+spec.colSpacing) * x);
				
				// Row pitch is labelHeight plus rowSpacing, offset by scrollStep.
				itemY[offset] = spec.scrollStep +
						spec.rowSpacing +
						((spec.labelHeight+spec.rowSpacing) * y);
				offset ++;
			}
		}
	}
	
	public void invalidatePositions()
	{
		// Dropping the arrays forces them to be reallocated and rebuilt from the current spec.
		itemX = itemY = null;
		computePositions();
	}
	
	@Override
	public void getItemPosition(int index,int size, Point out)
	{
        if (index < itemX.length) {
            out.x = itemX[index];
            out.y = itemY[index];
            return ;
        }

        // An index past the table gets 0x3fffffff for both coordinates.
        out.y = 0x3fffffff;
        out.x = 0x3fffffff;
    }
	
	@Override
	public int countRows()
	{
		return LauncherLayout.rowCount;
	}
	
	public int getRowCount()
	{
		return countRows();
	}
	
	@Override
	public int countColumns(){
		return LauncherLayout.columnCount;
	}
	
	public int getColumnCount()
	{
		return countColumns();
	}
	
	/**
	 * Returns packCell(cellIndex, region), where region 0 is the left edge of the cell, 1 the
	 * middle and 2 the right edge. It returns -1 when y falls in the gap below an icon.
	 */
	@Override
	public int hitTest(int x, int y)
	{
		int row,col;
		int region;

		int width = spec.iconWidth;
		int gap  = spec.colSpacing;

        int stride = width + gap;
        // The edge zones are a quarter of the icon width plus half the gap. Example: width 80, gap
        // 20 gives bounds 30 in a 100 px stride, so 0..29 gives region 0, 70..99 gives region 2,
        // and the rest gives region 1.
        int hitBounds = width / 4;

		int offsetX = spec.startOffset + (gap / 2);
		if (x < offsetX)
		{
			region = 0;
			col = 0;
		}
		else
		{
			x -= offsetX;
            col = x / stride;
			// Touches past the last column are clamped to it.
			col = Math.min(col, LauncherLayout.columnCount-1);
			x %= stride;

            int bounds = hitBounds + (gap / 2);
            if (x < bounds) region = 0;
            else if (x >= (stride-bounds)) region = 2;
			else region = 1;
		}
		
		stride = spec.rowSpacing + spec.labelHeight;
		int offsetY = spec.scrollStep + spec.rowSpacing;
		
		// A y above the first row counts as row 0. Rows below the grid are not clamped.
		if (y >= offsetY)
		{
			y -= offsetY;
			row = y / stride;
            if (y % stride >= spec.iconHeight) row = -1;
		}
		else row = 0;
		
		return row == -1 ? -1 : PageGrid.packCell(row *LauncherLayout.columnCount+col,region);
	}
	
	@Override
	public int hitTestMode(int x, int y, int mode)
	{
		// Mode 0 accepts only points inside an icon's box and returns flag 0, or -1 anywhere else.
		if (mode == 0)
		{
			int offsetX = spec.startOffset + spec.colSpacing;
			if (x >= offsetX)
			{
				int offsetY = spec.scrollStep + spec.rowSpacing;

				if (y>=offsetY)
				{
					x -= offsetX;
					y -= offsetY;

					int strideX = spec.iconWidth + spec.colSpacing;
					int strideY = spec.labelHeight + spec.rowSpacing;

					if ((x % strideX) < spec.iconWidth &&
                            (y % strideY) < spec.iconHeight)
					{
						int col = x / strideX;
						int row = y / strideY;
						
						return (col < countColumns() && row < countRows()) ?
								PageGrid.packCellFlags(row*countColumns()+col,0) : -1;
					}
				}
			}
			return -1;
		}
		else
		{
			// Other modes widen each cell by minPad plus hintOffset on the top and left sides.
			// Inside the hint-plus-bitmap corner they return flag 1. In the rest of the icon area
			// they return flag 0, and in the added margin they return -1.
			int hitOffset = spec.minPadX + spec.hintOffset;
			int hitOffsetY = spec.minPadTop + spec.hintOffset;
			int offsetX = spec.startOffset + spec.colSpacing - hitOffset;
			
			if (x >= offsetX)
			{
				int offsetY = spec.scrollStep + spec.rowSpacing - hitOffsetY;
				if (y >= offsetY)
				{
					x -= offsetX;
					y -= offsetY;

					int strideX = spec.iconWidth + spec.colSpacing;
					int strideY = spec.labelHeight + spec.rowSpacing;

					int objX = x % strideX;
					int objY = y % strideY;
									
					if (objX >= (spec.iconWidth+hitOffset) ||
                            objY >= (spec.iconHeight+hitOffsetY))
                        return -1;
					
					int col = x / strideX;
					int row = y / strideY;
					
					if (col < countColumns() && row < countRows())
					{
						int index = col+row*countColumns();
						
						//Test if the point is in the image
						if (objX < spec.hintOffset+spec.bitmapWidth &&
                                objY < spec.hintOffset+spec.bitmapHeight)
                        {
							return PageGrid.packCellFlags(index,1);
                        }

						return (objX < hitOffset || objY < hitOffsetY) ? -1 : PageGrid.packCellFlags(index,0);
					}
			}
			}
			return -1;
		}
	}

	@Override
	public boolean isHorizontalLayout() {return true;}
	@Override
	public boolean isVerticalLayout() {return false;}
}
