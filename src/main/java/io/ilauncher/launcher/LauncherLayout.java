/*
 * Derives the pixel geometry of the home screen grid, labels, shadows and folders from the icon
 * size preference, the screen density and the container's size. The constructor computes what
 * depends only on the icon size, including the mini grid drawn inside a folder icon. layout() must
 * then run with the measured container and an IconRenderer to fill in column and row spacing,
 * padding and the open-folder frame, after which queued runWhenLaidOut actions fire. Most sizes
 * are expressed relative to a 60-unit icon. The static counts are shared by every instance and
 * overwritten by each constructor and layout() call.
 */
package io.ilauncher.launcher;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;

import iandroid.util.DisplayCompat;
import iandroid.util.MathUtils;

import io.ilauncher.launcher.preferences.AppPreferences;
import io.ilauncher.launcher.preferences.IconSize;
import io.ilauncher.launcher2.R;

import java.util.ArrayList;

public class LauncherLayout {
    public static int columnCount = 4;
    public static int tabletColumnCount = 4;
    public static int rowCount = 4;
    public static int visibleCells;
    public static int pageRows;
    public static int pageCols;
    public static int pageSize;

    public int minPadX;
    public int minPadTop;
    public int containerWidth;
    public int cellWidth;
    public int gapX;
    public int rowHeight;
    public int cellHeight;
    public int gapY;
    public int leftPad;
    public int topInset;
    public int footerGap;
    public int systemBarHeight;
    public int totalWidth;
    public int availHeight;
    public int iconWidth;
    public int extentLeft;
    public int iconHeight;
    public int extentRight;
    public int totalHeight;
    public int labelHeight;
    public int labelTopGap;
    public int contentHeight;
    public int colSpacing;
    public int startOffset;
    public int rowSpacing;
    public int scrollStep;
    public int hintOffset;
    public int shadowOffset;
    public int maxIconSize;
    public int bitmapWidth;
    public int bitmapHeight;
    public int touchLeft;
    public int touchTop;
    public int shadowPadX;
    public int shadowPadY;
    public int shadowPadBottom;
    public int shadowOffsetX;
    public int cellFullWidth;
    public int iconPadX;
    public int rightPad;
    public int bottomReserve;
    public boolean spacious;
    public int gridLeft;
    public int gridTop;
    public int gridWidth;
    public int gridHeight;
    public int folderLeft;
    public int folderTop;
    public int folderWidth;
    public int folderHeight;
    public int folderPadX;
    public int folderPadY;
    public int folderGapX;
    public int folderGapY;

    public boolean isTablet = false;
    public boolean isLandscape = true;
    private Resources resources;
    private float density;
    private ArrayList<Runnable> pendingActions = new ArrayList<>();

    static {
        // The folder grid defaults to 3 by 3 until a constructor resets it.
        pageRows = 3;
        pageCols = 3;
        pageSize = pageRows * pageCols;
    }

    public LauncherLayout(Context context) {
        this.resources = context.getResources();
        AppPreferences preferences = AppPreferences.getInstance();
        String layout = preferences.getLayout();

        boolean isTabletMode = "tablet".equals(layout);
        this.density = context.getResources().getDisplayMetrics().density;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        // The point is borrowed from a shared pool and handed back right after use
        Point p = rapid.decoder.b.n.d.e();
        DisplayCompat.getSize(display, p);
        int mWidth = p.x;
        int mHeight = p.y;
        rapid.decoder.b.n.d.c(p);
        isLandscape = mHeight > mWidth;
        this.isTablet = "tablet".equals(layout);

        int maxIconSize = MathUtils.max(IconSize.OLD_STYLE_ZOOM.getPhoneSize(context),
                IconSize.OLD_STYLE_ZOOM.getTabletSize(context),
                IconSize.LARGEST.getTabletSize(context));

        this.maxIconSize = maxIconSize;
        IconSize iconSize = preferences.getIconSize();
        if (!isTabletMode) {
            int widthSize = iconSize.getPhoneSize(context);
            int heightSize = widthSize;
            this.iconWidth = heightSize;
            this.iconHeight = heightSize;
        } else {
            int widthSize = iconSize.getTabletSize(context);
            int heightSize = widthSize;
            this.iconWidth = heightSize;
            this.iconHeight = heightSize;
        }

        if (isTabletMode) {
            // minScaledDp takes the smaller of dp and icon units; iconHeight 120 at density 3
            // gives min(51, 34), so 34 extra pixels of row height.
            this.rowHeight = this.iconHeight + minScaledDp(17);
            // The label height adds the ceiling of the smaller of 18.5 density-scaled pixels and
            // 18.5 icon units to the icon height.
            labelHeight = this.iconHeight + (int) Math.ceil(minScaledPx(18.5F));
            bottomReserve = unitsToIconHeight(98);
            labelTopGap = unitsToIconHeight(16);
        } else {
            this.rowHeight = this.iconHeight + minScaledDp(16);
            labelHeight = this.iconHeight + (int) Math.ceil(minScaledPx(18.5F));
            bottomReserve = unitsToIconHeight(96);
            labelTopGap = unitsToIconHeight(14);
        }
        minPadX = unitsToIconWidth(9);
        minPadTop = unitsToIconHeight(9);
        hintOffset = dp(4);
        shadowOffset = dp(9);
        shadowOffsetX = shadowOffset;
        topInset = Math.max(minPadTop, shadowOffset);
        // Sets the shared folder page grid to 4 by 4 in tablet mode and 3 by 3 otherwise, giving
        // pageSize 16 or 9.
        if (isTabletMode) {
            pageCols = 4;
            pageRows = pageCols;
        } else {
            pageCols = 3;
            pageRows = pageCols;
        }
        pageSize = pageRows * pageCols;
        int cellWidthOrHeight;
        if (isTabletMode) {
            cellWidthOrHeight = iconWidth * 11 / 76;
        } else {
            cellWidthOrHeight=unitsToIconWidth(13);
        }
        this.cellWidth = cellWidthOrHeight;
        this.cellHeight = cellWidthOrHeight;

        this.gapX = unitsToIconWidth(3);
        this.gapY = gapX;
        // The mini grid is centered inside the icon. On a phone with iconWidth 120, cells are 26
        // wide with gaps of 6, so gridWidth is 3*26+2*6 = 90 and gridLeft is (120-90)/2 = 15.
        this.gridWidth = (cellWidth * pageCols) + ((pageCols - 1) * gapX);
        this.gridHeight = (cellHeight * pageRows) + ((pageRows - 1) * gapY);
        this.gridLeft = (this.iconWidth - this.gridWidth) / 2;
        this.gridTop = (this.iconHeight - this.gridHeight) / 2;

        int footerGapDp = 7;
        this.footerGap = dp(footerGapDp);
        onLayoutDone();
    }

    /**
     * Any unrecognised name yields 4; a null name throws NullPointerException from the string
     * switch.
     */
    public static int columnsFor(String layout) {
        switch (layout) {
            case "5rows":
            case "tablet":
                return 5;
            case "6rows":
                return 6;
            default:
                return 4;
        }
    }

    /**
     * This must run after the container has been measured, because its width and height read as 0
     * before that. It also decodes the renderer's x button if it is not yet cached.
     */
    public void layout(ViewGroup layContainer, IconRenderer renderer) {
        String layout = AppPreferences.getInstance().getLayout();
        // Tablets swap columns and rows according to the isLandscape flag; phones always use 4
        // columns and take 4, 5 or 6 rows from the layout preference.
        if (isTablet) {
            if (isLandscape) {
                columnCount = 4;
                rowCount = 5;
            } else {
                columnCount = 5;
                rowCount = 4;
            }
            tabletColumnCount = 6;
        } else {
            tabletColumnCount = 4;
            columnCount = 4;
            switch (layout) {
                case "5rows":
                    rowCount = 5;
                    break;
                case "6rows":
                    rowCount = 6;
                    break;
                default:
                    rowCount = 4;
                    break;
            }
        }
        containerWidth = layContainer.getWidth();
        // systemBarHeight is subtracted as currently set on this object; it is 0 until assigned.
        availHeight = layContainer.getHeight() - systemBarHeight;
        int slack = containerWidth - (iconWidth * columnCount);
        if (isTablet) {
            // Tablets add dp(10) per column to the slack before splitting it, then start half that
            // clearance to the left of the container edge.
            int cellClearance = dp(10) * columnCount;
            this.colSpacing = ((slack + cellClearance) / (columnCount + 1));
            this.startOffset = -(cellClearance / 2);
        } else {
            // Phones share the leftover width equally among columnCount + 1 gaps, edges included,
            // and center the remainder. Width 1082 with four 180-pixel icons leaves 362, giving
            // colSpacing 72 and startOffset (362 % 5) / 2 = 1.
            this.colSpacing = slack / (columnCount + 1);
            this.startOffset = (slack % (columnCount + 1)) / 2;
        }
        Bitmap test = renderer.getXButton();
        bitmapWidth = test.getWidth();
        bitmapHeight = test.getHeight();

        iconPadX = Math.min(iconWidth / 4, colSpacing / 2);
        leftPad = Math.max(iconPadX, minPadX);
        rightPad = Math.max(iconPadX, shadowOffsetX);
        spacious = colSpacing > iconWidth;
        visibleCells = rowCount * columnCount;
        contentHeight = (availHeight - bottomReserve - footerGap) -
                dp(8);
        // Leftover height is split into rowCount - 1 inner gaps plus 1.6 gaps' worth for the
        // edges; contentHeight 1500, labelHeight 240 and 4 rows give (1500 - 960) / 4.6 = 117.
        rowSpacing = (int) ((contentHeight - (labelHeight * rowCount)) / (1.6f + (rowCount - 1)));
        // The result is minus one fifth of rowSpacing, truncated toward zero, so 117 gives -23.
        scrollStep = (int) ((0.8f * rowSpacing) - rowSpacing);
        int shadowBottom = layContainer.getResources().
                getDimensionPixelSize(R.dimen.text_shadow_radius);
        this.shadowPadBottom = shadowBottom;
        this.shadowPadY = shadowBottom;
        this.shadowPadX = shadowBottom;
        this.cellFullWidth = (this.iconWidth + (this.iconPadX * 2));
        this.touchLeft = this.leftPad + this.shadowPadX;
        this.touchTop = this.rightPad + this.shadowPadY;
        // Each side extent covers the largest of the touch padding, the minimum or shadow padding
        // and iconPadX, so the cell bounds enclose the icon, label and shadow.
        this.extentLeft = Math.max(this.touchLeft, Math.max(this.minPadX, this.iconPadX));
        this.extentRight = Math.max(this.touchTop, Math.max(this.shadowOffsetX, this.iconPadX));
        this.totalWidth = (this.extentLeft + this.iconWidth) + this.extentRight;
        this.totalHeight = (this.topInset + this.labelHeight) + this.shadowPadBottom;
        int maxFolderSize = unitsToIconWidth(isTablet ? 539 : 304);
        Drawable dir = ResourcesCompat.getDrawable(resources, R.drawable.folder_title, null);
        int padding = 8;
        // Subtracts two copies of the title drawable's height, each with dp(8) padding on both
        // sides.
        int unfFolderHeight = this.availHeight - (dir.getIntrinsicHeight() + dp(padding) * 2) * 2;
        int usableWidth = containerWidth-(dp(padding) * 2);
        // The open folder is square and centered in the available area. Its size is limited by the
        // free height, the padded container width, and 539 or 304 icon units.
        this.folderWidth = Math.min(unfFolderHeight, Math.min(usableWidth, maxFolderSize));
        this.folderHeight = (this.folderWidth);
        this.folderLeft = (containerWidth - this.folderWidth) / 2;
        this.folderTop = (this.availHeight - folderHeight) / 2;
        this.folderPadX = (int) (0.086f * folderWidth);
        this.folderPadY = (int) (0.086f * folderHeight);
        // Width left after 8.6% padding on each side and pageCols icons is shared among pageCols -
        // 1 gaps. The constructor sets pageCols to 3 or 4, so the divisor is 2 or 3.
        this.folderGapX = (folderWidth - (folderPadX * 2) - (pageCols * iconWidth)) / (pageCols - 1);
        this.folderGapY = ((folderHeight - (folderPadY * 2)) - (pageRows * labelHeight)) / (pageRows - 1);
        // Actions queued before the first layout run once, later ones run immediately; one queued
        // by another during this pass runs in it too.
        if(pendingActions!=null){
            for(int i=0;i<pendingActions.size();i++){
                pendingActions.get(i).run();
            }
            pendingActions=null;
        }
    }

    /**
     * Uses the same edge-inclusive split as the phone branch of layout(), but for any column
     * count; the parameter shadows the static columnCount.
     */
    public int spacing(int columnCount) {
        return (containerWidth - (iconWidth * columnCount)) / (columnCount + 1);
    }

    public int minScaledDp(int n) {
        return Math.min(dp(n), unitsToIconHeight(n));
    }

    public float minScaledPx(float n) {
        return Math.min(densityScale(n), ratioToIconHeight(n));
    }

    /**
     * Integer arithmetic truncates, so iconWidth 180 and n 9 give 27.
     */
    public int unitsToIconWidth(int n) {
        return iconWidth * n / 60;
    }

    public float ratioToIconWidth(float n) {
        return iconWidth * n / 60.0f;
    }
    /**
     * Scales a pixel size by the ratio of the icon to 60dp. Density 2 makes dp(60) 120, so
     * iconWidth 150 and n 40 give 50.
     */
    public int unitsToIconWidthScaled(int n) {
        return iconWidth * n / dp(60);
    }

    public int unitsToIconHeight(int n) {
        return iconHeight * n / 60;
    }

    public float ratioToIconHeight(float n) {
        return iconHeight * n / 60.0f;
    }

    public int unitsToIconHeightScaled(int n) {
        return iconHeight * n / dp(60);
    }

    /**
     * Adding 0.5 before the cast rounds non-negative results to the nearest pixel; density 2.625
     * and n 9 give 23.625 + 0.5, so 24.
     */
    public int dp(int n) {
        return (int) (n * this.density + 0.5f);
    }

    public float densityScale(float n) {
        return this.density * n;
    }

    public int cellOffset(int index, int offset) {
        return (this.labelHeight * offset) + index + dp(8) + footerGap + bottomReserve;
    }

    /**
     * Grows an icon origin into the cell's bounds: the side extents left and right, shadowOffset
     * above, and the label plus shadow below. The right edge also includes iconPadX.
     */
    public void fillCellRect(int absLeft, int absTop, Rect r) {
        r.left = absLeft - this.extentLeft;
        r.right = (absLeft + this.iconWidth) + this.iconPadX + this.extentRight;
        r.top = absTop - this.shadowOffset;
        r.bottom = labelBottom(absTop);
    }

    /**
     * Fills only the horizontal span; result must hold at least two entries.
     */
    public void fillCellPos(int absCol, int[] result) {
        result[0] = absCol - this.extentLeft;
        result[1] = (absCol + this.iconWidth) + this.extentRight;
    }

    public int labelBottom(int bottom) {
        return (bottom + this.labelHeight) + this.shadowPadBottom;
    }

    public int unpadX(int n) {
        return n - this.touchLeft;
    }

    public int unpadY(int n) {
        return n - this.topInset;
    }

    /**
     * toLocal and toGlobal are exact inverses, shifting by touchLeft and topInset just as unpadX
     * and unpadY do per axis.
     */
    public void toLocal(Point p) {
        p.x -= this.touchLeft;
        p.y -= this.topInset;
    }

    public void toGlobal(Point point) {
        point.x += this.touchLeft;
        point.y += this.topInset;
    }

    /**
     * A queued action runs synchronously on whichever thread calls layout(); after the first
     * layout, an action runs at once on the caller's thread.
     */
    public void runWhenLaidOut(Runnable runnable) {
        if (pendingActions == null) {
            runnable.run();
        } else {
            pendingActions.add(runnable);
        }
    }

    public void onLayoutDone() {}

    public boolean isTabletMode() {
        return isTablet;
    }

    public boolean isLandscapeMode() {
        return isLandscape;
    }
}
