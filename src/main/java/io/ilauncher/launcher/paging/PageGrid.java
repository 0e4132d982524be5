/*
 * Abstract grid geometry for a page: row and column counts, item positions, and hit testing. It
 * also provides static helpers that pack two values into one int, with one value in the high 16
 * bits and the other in the low 16 bits.
 */
package io.ilauncher.launcher.paging;

import android.graphics.Point;

public abstract class PageGrid {
    public abstract int getColumnCount();

    public abstract int getRowCount();

    public int countColumns() {
        return getColumnCount();
    }

    public int countRows() {
        return getRowCount();
    }

    public abstract void getItemPosition(int index, int size, Point point);

    public abstract int hitTest(int x, int y);

    public abstract int hitTestMode(int x, int y, int mode);

    public abstract boolean isHorizontalLayout();

    public abstract boolean isVerticalLayout();

    /**
     * Rows times columns, which is the number of cells in the grid.
     */
    public int getPageCount() {
        return countRows() * countColumns();
    }

    /**
     * Puts b in the high 16 bits and a in the low 16 bits; a must fit in 16 bits. For example,
     * packCell(5, 2) is 0x20005.
     */
    public static int packCell(int a, int b) {
        return (b << 16) | a;
    }

    public static int packCellFlags(int a, int b) {
        return (b << 16) | a;
    }

    public static int getHigh(int x) {
        // The unsigned shift keeps the high half non-negative even when bit 31 is set.
        return x >>> 16;
    }

    public static int getLow(int x) {
        return 65535 & x;
    }

    public static int getLowBits(int x) {
        return 65535 & x;
    }

    public static int getHighBits(int x) {
        return x >>> 16;
    }
}
