/*
 * Plays the folder open and close animation as a full-screen overlay view that redraws itself
 * every frame. setData supplies the layout profile and icon renderer. setup snapshots the page
 * indicator and dock into bitmaps and records which item is the folder. prepare precomputes
 * scales, translations, start and end positions for every item, label bitmaps and the wallpaper
 * zoom rectangle, then shows the view. onDraw turns elapsed time into an eased "openness" value
 * and draws each layer at that point, invalidating until the duration passes, when finishAnimation
 * posts the end callback. reset releases what prepare and setup allocated, so the order is
 * setData, setup, prepare, frames, then reset.
 */
package io.ilauncher.launcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;

import io.ilauncher.launcher.drag.DragContext;
import io.ilauncher.launcher.drag.ShakeEffect;
import io.ilauncher.launcher.model.LauncherItem;
import io.ilauncher.launcher.model.PageContainer;
import io.ilauncher.launcher.paging.PageGrid;
import io.ilauncher.launcher.paging.PageView;
import io.ilauncher.launcher2.R;

import java.util.ArrayList;

public class AnimationOpenFolder extends View {

    /**
     * Label bitmaps for the items on the shown folder page, indexed like folderItems, or a single
     * entry for the preview item; each non-null entry is recycled in reset.
     */
    private Bitmap[] itemBitmaps;
    /**
     * The folder's own label, rendered once at full alpha; it stays null on API 11 to 15, where
     * onDraw draws the label directly under a clip layer instead.
     */
    private Bitmap previewBitmap;
    private int previewLeft;
    private int previewTop;
    /**
     * Vertical offset of each rendered label inside its bounds, read from iconRect right after the
     * matching render call.
     */
    private int[] itemTops;

    public AnimationOpenFolder(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AnimationOpenFolder(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimationOpenFolder(Context context) {
        this(context, null, 0);
    }

    private LauncherLayout deviceProfile;
    private IconRenderer drawParams;

    /**
     * Optional wobble effect; when non-null, onDraw wraps the closed folder icon and the open
     * folder layers in an extra save and applyWobble.
     */
    private ShakeEffect badgeRenderer;
    private int indicatorFadeInTime;
    private int barTop;
    private int indicatorTop;
    /**
     * True when the folder sits in the dock; this decides whether barBitmap is created here and
     * recycled in reset, or borrowed from the model and left alone.
     */
    private boolean fromDock;
    private Bitmap indicatorBitmap;
    private Bitmap barBitmap;

    private Bitmap folderBitmap;
    private Bitmap shadowBitmap;
    private boolean showBadges;
    private DragContext badgeParams;
    /**
     * Preview size in x and y, plus an optional single item; when that item is set, only that one
     * item animates instead of the whole folder page.
     */
    private CellPoint folderPreview;

    public void setData(WallpaperController model) {
        deviceProfile = model.getSettings();
        drawParams = model.getIconRenderer();
    }

    /**
     * Must run before prepare, because prepare reads folderPages, folderIndex and fromDock set
     * here.
     */
    public void setup(LauncherActivity activity, PageView source, int itemPos) {
        DockBar dock = activity.getDockBar();
        PageIndicator indicator = activity.getPageIndicator();
        folderIndex = itemPos;
        folderPages = (PageContainer) source.getItemAt(itemPos);
        fromDock = source == dock;

        indicatorBitmap = BitmapUtils.createBitmap(indicator.getWidth(), indicator.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas tmpCanvas = new Canvas(indicatorBitmap);
        indicator.draw(tmpCanvas);

        // For a workspace folder the dock is captured once and blitted unfaded every frame; for a
        // dock folder the model's dock bitmap is reused, drawn with the fading paint, and its
        // items are drawn one by one.
        if (!fromDock) {
            barBitmap = BitmapUtils.createBitmap(dock.getWidth(), dock.getHeight(), Bitmap.Config.ARGB_8888);
            tmpCanvas.setBitmap(barBitmap);
            tmpCanvas.translate(0, 0);
            dock.draw(tmpCanvas);
        } else {
            barBitmap = activity.getLauncherModel().getDockBitmap();
        }
    }

    public void prepare(boolean opening, PageView source, int dragPosition, PageIndicator indicator, LauncherActivity activity, WallpaperController model, Rect drawCutout, ShakeEffect badgeRenderer, CellPoint folderPreviewCopy, BitmapCallback openCallback) {
        // A missing copy is replaced by a CellPoint built from deviceProfile, so the later reads
        // of folderPreview never meet null.
        if (folderPreviewCopy == null) {
            folderPreviewCopy = new CellPoint(deviceProfile);
        }

        duration = getResources().getInteger(R.integer.folder_open_animation_duration);
        isOpening = opening;
        folderPreview = folderPreviewCopy;
        this.openCallback = openCallback;
        offsetTop = activity.getStatusBarHeight();
        interpolator = new android.support.v4.view.animation.FastOutSlowInInterpolator();

        folderInfo = model.getWorkspaceHelper();

        pageIndicator = indicator;
        showBadges = model.isEditing();
        badgeParams = model.getDockLayout();
        this.badgeRenderer = badgeRenderer;
        shadowBitmap = folderPages.createShadowBitmap(drawParams);
        paint = new Paint();
        LauncherActivity launcher = activity;
        WallpaperController controller = model;

        // The wallpaper is only used on API 11 and up; when it is null, onDraw skips the
        // background zoom and the zoom geometry below is never computed.
        backgroundBitmap = App.hasApi11 ? model.getWallpaperBitmap() : null;
        DockBar dock = activity.getDockBar();
        PageIndicator activityIndicator = activity.getPageIndicator();
        PageView pages = launcher.getCurrentPage();
        // With no current page the callback receives two nulls and preparation stops here, before
        // the view is made visible.
        if (pages == null) {
            if (openCallback != null) openCallback.onBitmapLoaded(null, null);
            return;
        }

        int pageCount = source.size();
        int barCount = dock.size();

        iconRenderer = model.getPrimaryHandler();
        smallIconRenderer = model.getSecondaryHandler();
        gridLayout = model.getWorkspaceGrid();
        PageGrid dockGrid = dock.getGrid();
        BitmapProvider primaryHandler = model.getPrimaryProvider();
        BitmapProvider secondaryHandler = model.getSecondaryProvider();

        // The closed folder image is the model's icon mask when a wallpaper is set; otherwise it
        // is cached from the provider that matches the source, secondary for the dock and primary
        // for the workspace.
        if (model.isWallpaperSet()) {
            folderBitmap = model.getIconMask();
        } else {
            BitmapProvider handler = fromDock ? secondaryHandler : primaryHandler;
            folderPages.cacheBitmap(handler, folderIndex, pageCount);
            folderBitmap = folderPages.getCachedBitmap();
        }

        PageGrid grid = source.getGrid();
        // Items are grouped in runs of cellsPerPage: with 4 columns, folderIndex 9 gives
        // folderPage 2, so items 4 to 7 form the group above and 12 to 15 the group below.
        cellsPerPage = grid.getColumnCount();
        int rowCount = grid.getRowCount();
        folderPage = folderIndex / cellsPerPage;

        tmpPoint = rapid.decoder.b.n.d.e();
        iconRect = rapid.decoder.b.n.b.e();
        dstIconRect = rapid.decoder.b.n.b.e();

        iconCenter = rapid.decoder.b.n.d.e();
        grid.getItemPosition(folderIndex, pageCount, iconCenter);
        int top = iconCenter.y;

        indicatorTop = activityIndicator.getTop();
        barTop = dock.getTop();

        // The grid gives positions relative to its container, so the y value is moved into screen
        // space by the dock top or by the system bar height.
        if (fromDock) {
            iconCenter.y += dock.getTop();
        } else {
            iconCenter.y += deviceProfile.systemBarHeight;
        }

        // Centres the preview rectangle on the icon: with an 80 by 80 preview and a 60 by 60 icon,
        // left is the icon x minus 10.
        folderBounds = new Rect();
        folderBounds.left = iconCenter.x - (folderPreview.x - deviceProfile.iconWidth) / 2;
        folderBounds.top = iconCenter.y - (folderPreview.y - deviceProfile.iconHeight) / 2;
        folderBounds.right = folderBounds.left + folderPreview.x;
        folderBounds.bottom = folderBounds.top + folderPreview.y;

        // On API 11 to 15 the label cell becomes a clip rectangle for a saveLayer in onDraw;
        // otherwise the label is rendered once to a bitmap placed centred under the icon, one row
        // height down.
        if (Build.VERSION.SDK_INT < 16 && App.hasApi11) {
            Rect folderLabelBounds = iconRect;
            deviceProfile.fillCellRect(iconCenter.x, iconCenter.y, folderLabelBounds);

            clipRectF = rapid.decoder.b.n.c.e();
            clipRectF.set(folderLabelBounds);
        } else {
            Rect folderLabelBounds = iconRect;
            previewBitmap = iconRenderer.renderLabelBitmap(folderPages, 255, folderLabelBounds);
            previewLeft = iconCenter.x + deviceProfile.iconWidth / 2 - previewBitmap.getWidth() / 2;
            previewTop = iconCenter.y + folderLabelBounds.top + deviceProfile.rowHeight;
        }

        // Full zoom factor reached at openness 1: a folder 600 wide over an 80-wide preview gives
        // scaleX 7.5.
        scaleX = (float) deviceProfile.folderWidth / folderPreview.x;
        scaleY = (float) deviceProfile.folderHeight / folderPreview.y;
        // Starting scale for the folder items, cell size over icon size, shrinking to 1 as
        // openness reaches 1.
        scaleXSmall = (float) deviceProfile.cellWidth / deviceProfile.iconWidth;
        scaleYSmall = (float) deviceProfile.cellHeight / deviceProfile.iconHeight;

        // Chosen so that folderBounds.left times scaleX plus translateX equals folderLeft: left
        // 100, scale 7.5 and folderLeft 20 give translateX of minus 730.
        translateX = deviceProfile.folderLeft - (int) (folderBounds.left * scaleX);
        translateY = deviceProfile.systemBarHeight + deviceProfile.folderTop - (int) (folderBounds.top * scaleY);

        // Integer.MIN_VALUE means that no separate neighbouring group is drawn; a dock folder has
        // neither.
        if (fromDock) {
            leftPageY = Integer.MIN_VALUE;
            rightPageY = Integer.MIN_VALUE;
        } else {
            if (folderPage == 0) {
                leftPageY = Integer.MIN_VALUE;
            } else {
                grid.getItemPosition(folderIndex - cellsPerPage, pageCount, tmpPoint);
                // At full openness the group above is pushed up by the system bar height plus the
                // folder's grid y, scaled.
                leftPageY = (int) (-(deviceProfile.systemBarHeight + top) * scaleY);
            }

            if (folderPage == rowCount - 1) {
                rightPageY = Integer.MIN_VALUE;
            } else {
                grid.getItemPosition(folderIndex + cellsPerPage, pageCount, tmpPoint);
                // Shifts the group below so that, once scaled, its top minus the shadow offset
                // lines up with the bottom of the available height.
                rightPageY = (int) (deviceProfile.availHeight - (tmpPoint.y - deviceProfile.shadowOffset) * scaleY);
            }
        }

        // Each workspace item except the folder itself, unless the source is the dock, has its
        // animations cancelled, its icon loaded and a bitmap cached, so drawItemWithCache in
        // onDraw can reuse it every frame.
        pageItems = new ArrayList<LauncherItem>(pages.size());
        pages.addItems(pageItems, true);

        pageCount = pageItems.size();
        int j = 0;
        LauncherItem item;
        for (int i = 0; i < pageCount; i++) {
            if (fromDock || i != folderIndex) {
                if ((item = pageItems.get(i)) == null) {
                    continue;
                }

                item.cancelAnimations();
                item.loadIcon(folderInfo);
                PageContainer.cacheBitmapFor(item, primaryHandler, i, pageCount);
            }
        }

        // Dock items get the same treatment with the secondary provider, and their screen
        // positions are stored as x,y pairs, item j at indexes 2j and 2j+1, with barTop already
        // added.
        if (fromDock) {
            barItems = new ArrayList<LauncherItem>(dock.size());
            dock.addItems(barItems, true);

            pageCount = barItems.size();
            for (j = 0; j < pageCount; j++) {
                if (j != folderIndex) {
                    if ((item = barItems.get(j)) == null) {
                        continue;
                    }

                    item.cancelAnimations();
                    item.loadIcon(folderInfo);
                    PageContainer.cacheBitmapFor(item, secondaryHandler, j, pageCount);
                }
            }

            barItemPositions = new int[barCount * 2];

            j = 0;
            for (int i = 0; j < barCount; i += 2, j++) {
                dockGrid.getItemPosition(j, barCount, tmpPoint);
                barItemPositions[i] = tmpPoint.x;
                barItemPositions[i+1] = barTop + tmpPoint.y;
            }
        }

        // Clamps the page index into range: 5 with 3 folder pages becomes 2, and minus 1 becomes
        // 0.
        if (dragPosition < 0) {
            dragPosition = 0;
        } else if (dragPosition >= folderPages.getPageCount()) {
            dragPosition = folderPages.getPageCount() - 1;
        }

        ItemPage folder = folderPages.getPage(dragPosition);
        folderItems = new ArrayList<LauncherItem>(folder.size());
        folder.addItems(folderItems, true);

        // Without a preview item, every item on that folder page gets a label bitmap; iconRect is
        // overwritten by each render, so its top must be copied right away.
        if (folderPreviewCopy.item == null) {

            itemBitmaps = new Bitmap[folderItems.size()];
            itemTops = new int[itemBitmaps.length];

            for (int i = 0, folderItemCount = folderItems.size(); i < folderItemCount; i++) {
                item = folderItems.get(i);
                if (item == null) {
                    continue;
                }

                itemBitmaps[i] = smallIconRenderer.renderLabelBitmap(item, 255, iconRect);
                itemTops[i] = iconRect.top;
            }

        } else {
            itemBitmaps = new Bitmap[1];
            itemTops = new int[1];
            itemBitmaps[0] = smallIconRenderer.renderLabelBitmap(folderPreviewCopy.item, 255, iconRect);
            itemTops[0] = iconRect.top;
        }

        PageGrid folderGrid = model.getPageGrid();

        // Start positions are the item slots inside the preview, centred in folderBounds and
        // pre-scaled by scaleX and scaleY; end positions come from the open folder grid; both
        // arrays hold flat x,y pairs.
        if (folderPreviewCopy.item == null) {
            pageCount = folderItems.size();

            pageOffsetsStart = new int[pageCount * 2];
            pageOffsetsEnd = new int[pageOffsetsStart.length];

            int offsetX = (folderBounds.width() - deviceProfile.iconWidth) / 2 + deviceProfile.gridLeft;
            int offsetY = (folderBounds.height() - deviceProfile.iconHeight) / 2 + deviceProfile.gridTop;

            for (int index = 0; index < pageCount; index++) {
                item = folderItems.get(index);
                if (item != null) {
                    item.loadIcon(folderInfo);
                }
                PageContainer.computePosition(deviceProfile, index, tmpPoint);
                tmpPoint.x += offsetX;
                tmpPoint.y += offsetY;
                pageOffsetsStart[index * 2] = (int) (tmpPoint.x * scaleX);
                pageOffsetsStart[index * 2 + 1] = (int) (tmpPoint.y * scaleY);

                folderGrid.getItemPosition(index, pageCount, tmpPoint);
                pageOffsetsEnd[index * 2] = tmpPoint.x;
                pageOffsetsEnd[index * 2 + 1] = tmpPoint.y;
            }
        } else {
            folderPreviewCopy.item.loadIcon(folderInfo);
            folderGrid.getItemPosition(0, 1, tmpPoint);

            pageOffsetsEnd = new int[2];
            pageOffsetsEnd[0] = tmpPoint.x;
            pageOffsetsEnd[1] = tmpPoint.y;
        }

        // Places the page indicator 8.5 density-scaled units above the bottom of the open folder.
        indicatorBottomMargin = (int) (deviceProfile.folderHeight - deviceProfile.densityScale(8.5F));

        if (backgroundBitmap != null) {
            int width = controller.getDisplayWidth();
            int height = controller.getDisplayHeight();

            float marginX = width * 0.19999999F;
            float marginY = 0.19999999F * height;

            int dstWidth;
            int dstHeight;

            // Without a cutout, the source window is 80 percent of the screen, shifted toward the
            // icon: width 1000, marginX 200 and srcX 500 give left 100 and right 900.
            if (drawCutout == null) {
                srcRect = new Rect();

                int srcX = iconCenter.x + deviceProfile.iconWidth / 2;
                int srcY = iconCenter.y + deviceProfile.iconHeight / 2;

                srcRect.left = (int) ((float) srcX / width * marginX);
                srcRect.top = (int) ((float) srcY / height * marginY);
                dstWidth = (int) (width - marginX);
                dstHeight = (int) (height - marginY);
                srcRect.right = srcRect.left + dstWidth;
                srcRect.bottom = srcRect.top + dstHeight;
            } else {
                srcRect = drawCutout;
                dstWidth = srcRect.width();
                dstHeight = srcRect.height();
            }

            // Stretching that window to the screen pushes the full bitmap outward. With zoomScaleX
            // 1.25, zoomRect runs from -125 to 1125.
            float zoomScaleX = width / (float) dstWidth;
            float zoomScaleY = height / (float) dstHeight;

            zoomRect = new Rect();
            zoomRect.left = -(int) (srcRect.left * zoomScaleX);
            zoomRect.top = -(int) (srcRect.top * zoomScaleY);
            zoomRect.right = (int) ((width - srcRect.right) * zoomScaleX) + width;
            zoomRect.bottom = (int) ((height - srcRect.bottom) * zoomScaleY) + height;

            bitmapBounds = rapid.decoder.b.n.b.e();
            bitmapBounds.set(0, 0, width, height);
        }

        // Background stretched over the growing folder rectangle in onDraw and handed out by
        // getIconBitmap.
        iconBitmap = controller.renderDockBackground(srcRect);
        indicatorFadeInTime = getResources().getInteger(R.integer.folder_open_page_indicator_fade_in_start_time);

        App.collectMemory();

        setVisibility(View.VISIBLE);
        invalidate();

        // Zero makes the first onDraw stamp the clock, so timing starts at the first frame rather
        // than here.
        startTime = 0;
    }

    private int duration;
    private int offsetTop;
    private int cellsPerPage;
    private int folderPage;
    private long startTime;
    private Point tmpPoint;
    private Rect iconRect;
    private Rect dstIconRect;

    private Paint paint;
    private Point iconCenter;
    private RectF clipRectF;
    private Rect bitmapBounds;
    private Interpolator interpolator;
    private Rect folderBounds;
    private IconLoader folderInfo;
    private LabelPainter iconRenderer;
    private LabelPainter smallIconRenderer;
    private PageContainer folderPages;
    BitmapCallback openCallback;

    private Rect zoomRect;
    private int[] pageOffsetsEnd;
    private int[] pageOffsetsStart;

    private float scaleX;
    private float scaleY;
    private float scaleXSmall;
    private float scaleYSmall;
    private int translateX;
    private int translateY;

    private int leftPageY;
    private int rightPageY;
    private int indicatorBottomMargin;
    private int folderIndex;
    private Bitmap iconBitmap;
    Bitmap backgroundBitmap;

    private ArrayList<LauncherItem> folderItems;
    private ArrayList<LauncherItem> pageItems;
    private ArrayList<LauncherItem> barItems;
    private boolean isOpening;
    private PageGrid gridLayout;
    private PageIndicator pageIndicator;
    private int[] barItemPositions;

	Rect srcRect;

    /**
     * Hides the view and drops everything prepare and setup set up. Bitmaps made here are
     * recycled; the icon, background, folder and shadow bitmaps are only released, not recycled.
     * prepare must run again before the next frame.
     */
    public void reset() {
        setVisibility(View.INVISIBLE);

        rapid.decoder.b.n.d.c(tmpPoint);
        tmpPoint = null;

        rapid.decoder.b.n.b.c(iconRect);
        iconRect = null;
        rapid.decoder.b.n.b.c(dstIconRect);
        dstIconRect = null;
        rapid.decoder.b.n.d.c(iconCenter);
        iconCenter = null;
        rapid.decoder.b.n.c.c(clipRectF);
        clipRectF = null;
        rapid.decoder.b.n.b.c(bitmapBounds);
        bitmapBounds = null;
        interpolator = null;
        folderBounds = null;
        folderInfo = null;
        openCallback = null;
        folderPages = null;
        zoomRect = null;
        pageOffsetsEnd = null;
        pageOffsetsStart = null;
        folderItems = null;
        iconRenderer = null;
        smallIconRenderer = null;
        pageItems = null;
        barItems = null;
        pageIndicator = null;
        barItemPositions = null;

        if (indicatorBitmap != null) {
            indicatorBitmap.recycle();
            indicatorBitmap = null;
        }

        // A dock-sourced barBitmap belongs to the model, so it is only dropped, never recycled.
        if (!fromDock && barBitmap != null) {
            barBitmap.recycle();
        }
        barBitmap = null;

        if (previewBitmap != null) {
            previewBitmap.recycle();
            previewBitmap = null;
        }

        iconBitmap = null;
        backgroundBitmap = null;
        folderBitmap = null;
        shadowBitmap = null;
        badgeParams = null;
        folderPreview = null;

        if (itemBitmaps != null) {
            for (Bitmap bitmap : itemBitmaps) {
                if (bitmap != null) {
                    bitmap.recycle();
                }
            }
            itemBitmaps = null;
        }
        paint = null;
    }

    /**
     * Draws a workspace item at its grid slot, shifted down by the system bar, with a badge while
     * editing when the item is movable.
     */
    private void drawFolderItem(Canvas canvas, int pos) {
        LauncherItem item = pageItems.get(pos);
        if (item != null) {
            int x, y, itemCount = pageItems.size();
            gridLayout.getItemPosition(pos, itemCount, tmpPoint);
            x = tmpPoint.x;
            y = tmpPoint.y + deviceProfile.systemBarHeight;
            iconRenderer.drawItemWithCache(item, canvas, x, y, null, true);

            if (showBadges && item.isMovable()) {
                ShakeEffect.drawScaled(badgeParams, canvas, x, y, 1f, null);
            }
        }
    }

    /**
     * Reads the pair stored by prepare; pos shifted left by one is 2 times pos.
     */
    private void drawBarItem(Canvas canvas, int pos) {
        LauncherItem item = barItems.get(pos);
        if (item != null) {
            int x = barItemPositions[pos << 1];
            int y = barItemPositions[(pos << 1) + 1];

            iconRenderer.drawItemWithCache(item, canvas, x, y, null, true);

            if (showBadges && item.isMovable()) {
                ShakeEffect.drawScaled(badgeParams, canvas, x, y, 1f, null);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (startTime == 0) {
            startTime = SystemClock.uptimeMillis();
        }

        int time = (int) (SystemClock.uptimeMillis() - startTime);

        // Clamping to 1 makes every frame past the duration draw the end pose exactly.
        float ratio = Math.min((float) time / duration, 1f);
        float openness = interpolator.getInterpolation(ratio);

        // When opening, openness runs from 1 down to 0; otherwise it runs from 0 up to 1.
        if (isOpening) {
            openness = 1f - openness;
        }

        // The two alphas always add up to 255, so the layers drawn with them cross-fade.
        int toAlpha = (int) (255f * openness);
        int fromAlpha = 255 - toAlpha;

        Rect dstRect = drawParams.dstRect;

        // The wallpaper rectangle moves from bitmapBounds at openness 0 to zoomRect at openness 1,
        // shifted by the system bar minus the status bar height.
        if (backgroundBitmap != null) {
            int bmpWidth = bitmapBounds.width();
            int bmpHeight = bitmapBounds.height();

            dstRect.left = (int) (zoomRect.left * openness);
            dstRect.top = -offsetTop + deviceProfile.systemBarHeight + (int) (zoomRect.top * openness);
            dstRect.right = bmpWidth + (int) ((zoomRect.right - bmpWidth) * openness);
            dstRect.bottom = -offsetTop + deviceProfile.systemBarHeight + bmpHeight + (int) ((zoomRect.bottom - bmpHeight) * openness);

            canvas.drawBitmap(backgroundBitmap, bitmapBounds, dstRect, drawParams.antiAliasPaint);
        }

        float offsetX = translateX * openness;
        float offsetY = translateY * openness;
        // Scale runs from 1 at openness 0 to the full folder zoom at openness 1.
        float scaleX = 1f + (this.scaleX - 1f) * openness;
        float scaleY = 1f + (this.scaleY - 1f) * openness;

        // The group above gets its own vertical offset; translating before scaling keeps the scale
        // pivot at the moved origin.
        if (leftPageY != Integer.MIN_VALUE) {
            float leftOffsetY = leftPageY * openness;
            canvas.save(Canvas.MATRIX_SAVE_FLAG);
            canvas.translate(offsetX, leftOffsetY);

            canvas.scale(scaleX, scaleY, 0f, 0f);
            int index = (folderPage - 1) * cellsPerPage;
            int end = cellsPerPage + index;
            for (; index < end; index++) {
                drawFolderItem(canvas, index);
            }
            canvas.restore();
        }

        canvas.save(Canvas.MATRIX_SAVE_FLAG);
        canvas.translate(offsetX, offsetY);
        canvas.scale(scaleX, scaleY, 0f, 0f);

        int itemCount = pageItems.size();

        for (int index = 0; index < itemCount; index++) {
            int page = index / cellsPerPage;
            // The main pass skips the folder itself and the two neighbouring groups drawn
            // separately, except for a dock folder, where every workspace item is drawn here.
            if (fromDock || index != folderIndex && page != folderPage - 1 && page != folderPage + 1) {
                drawFolderItem(canvas, index);
            }
        }

        paint.reset();
        paint.setAlpha(fromAlpha);
        canvas.drawBitmap(indicatorBitmap, 0f, indicatorTop, paint);

        if (!fromDock) {
            canvas.drawBitmap(barBitmap, 0f, barTop, null);
        } else {
            canvas.drawBitmap(barBitmap, 0f, barTop, paint);

            int barCount = barItems.size();
            for (int index = 0; index < barCount; index++) {
                if (index != folderIndex) {
                    drawBarItem(canvas, index);
                }
            }
        }
        // This save is matched by the restore just before the main matrix is restored.
        if (badgeRenderer != null) {
            canvas.save(Canvas.MATRIX_SAVE_FLAG);
            badgeRenderer.applyWobble(badgeParams, canvas, iconCenter.x, iconCenter.y, 1f, 1f);
        }

        // the folder label fades out twice as fast as the folder opens
        int alpha = 255 - (int) (255f * Math.min(2f * openness, 1f));

        // The label is drawn from the pre-rendered bitmap when one exists; otherwise it is drawn
        // live, clipped to the cell by a layer on API 11 and up.
        if (previewBitmap != null) {
            paint.reset();
            paint.setAlpha(alpha);
            canvas.drawBitmap(previewBitmap, previewLeft, previewTop, paint);
        } else {
            if (App.hasApi11) {
                canvas.saveLayer(clipRectF, null, 0);
            }

            iconRenderer.drawLabel(folderPages, canvas, iconCenter.x, iconCenter.y, Math.min(alpha, 255));

            if (App.hasApi11) {
                canvas.restore();
            }
        }

        // The closed folder image is drawn at native size when the preview matches the icon, and
        // stretched into folderBounds otherwise.
        if (fromAlpha != 0) {
            paint.reset();
            paint.setAlpha(fromAlpha);

            if (folderPreview.x == deviceProfile.iconWidth && folderPreview.y == deviceProfile.iconHeight) {
                canvas.drawBitmap(folderBitmap, iconCenter.x, iconCenter.y, paint);
            } else {
                canvas.drawBitmap(folderBitmap, null, folderBounds, paint);
            }
        }
        if (badgeRenderer != null) {
            canvas.restore();
        }
        // Restores the workspace transform saved before the main item pass.
        canvas.restore();

        if (rightPageY != Integer.MIN_VALUE) {
            float rightOffsetY = rightPageY * openness;

            canvas.save(Canvas.MATRIX_SAVE_FLAG);
            canvas.translate(offsetX, rightOffsetY);

            canvas.scale(scaleX, scaleY, 0f, 0f);
            int index = (folderPage + 1) * cellsPerPage;
            // The end is clamped to the list size because the last group can be partial.
            int end = Math.min(cellsPerPage + index, pageItems.size());
            for (; index < end; index++) {
                drawFolderItem(canvas, index);
            }
            canvas.restore();
        }
        // The folder's current screen position, using the same scale and translation the workspace
        // layers get.
        int folderX = (int) (folderBounds.left * scaleX + offsetX);
        int folderY = (int) (folderBounds.top * scaleY + offsetY);
        int saveCount = -1;
        if (badgeRenderer != null) {
            saveCount = canvas.save(Canvas.MATRIX_SAVE_FLAG);
            badgeRenderer.applyWobble(badgeParams, canvas, folderX, folderY, scaleX, scaleY);
            badgeRenderer.advance();
        }

        dstRect.left = folderX;
        dstRect.top = folderY;
        dstRect.right = dstRect.left + (int) (folderBounds.width() * scaleX);
        dstRect.bottom = dstRect.top + (int) (folderBounds.height() * scaleY);

        paint.reset();
        paint.setAlpha(toAlpha);
        canvas.drawBitmap(iconBitmap, null, dstRect, paint);

        // Ratio of the current scale to the full one, reaching 1 at openness 1, so start and end
        // offsets map to screen pixels at every frame.
        float itemScaleX = scaleX / this.scaleX;
        float itemScaleY = scaleY / this.scaleY;
        paint.reset();
        paint.setAlpha(toAlpha);
        paint.setFilterBitmap(true);

        if (folderPreview.item == null) {

            // Items grow from the cell-to-icon scale toward 1 about their own top-left corner.
            float iconScaleX = scaleXSmall + (1f - scaleXSmall) * openness;
            float iconScaleY = scaleYSmall + (1f - scaleYSmall) * openness;

            int folderItemCount = folderItems.size();
            for (int index = 0; index < folderItemCount; index++) {
                LauncherItem item = folderItems.get(index);
                if (item == null) {
                    continue;
                }

                int pos = index * 2;
                int startX = pageOffsetsStart[pos];
                int startY = pageOffsetsStart[pos + 1];
                int endX = pageOffsetsEnd[pos];
                int endY = pageOffsetsEnd[pos + 1];
                // Interpolates linearly from the start slot to the end slot, then scales by the
                // item scale and offsets by the folder position.
                int x1 = folderX + (int) (((endX - startX) * openness + startX) * itemScaleX);
                int y1 = folderY + (int) (((endY - startY) * openness + startY) * itemScaleY);
                canvas.save(Canvas.MATRIX_SAVE_FLAG);

                canvas.scale(iconScaleX, iconScaleY, x1, y1);
                item.draw(smallIconRenderer, canvas, x1, y1, null);

                // The icon bitmap, badge and label are skipped entirely on frames where toAlpha is
                // zero.
                if (toAlpha != 0) {
                    smallIconRenderer.drawIconBitmap(item, canvas, x1, y1, paint);

                    if (showBadges && item.isMovable()) {
                        ShakeEffect.drawScaled(badgeParams, canvas, x1, y1, 1f, paint);
                    }

                    Bitmap itemBitmap = itemBitmaps[index];
                    int itemLeft = (deviceProfile.iconWidth - itemBitmap.getWidth()) / 2 + x1;
                    int itemTop = deviceProfile.rowHeight + y1 + itemTops[index];
                    canvas.drawBitmap(itemBitmap, itemLeft, itemTop, paint);
                }
                canvas.restore();
            }

        } else {
            // A lone preview item travels straight from the icon position to slot 0 of the open
            // folder.
            LauncherItem item = folderPreview.item;
            int startX = iconCenter.x;
            int startY = iconCenter.y;
            int endX = pageOffsetsEnd[0] + folderX;
            int endY = folderY + pageOffsetsEnd[1];
            int xx = (int) ((endX - startX) * openness + startX);
            int y = (int) (startY + (endY - startY) * openness);
            smallIconRenderer.drawItem(item, canvas, xx, y, null);

            Bitmap itemBitmap = itemBitmaps[0];
            int itemLeft = (deviceProfile.iconWidth - itemBitmap.getWidth()) / 2 + xx;
            int itemTop = deviceProfile.rowHeight + y + itemTops[0];
            canvas.drawBitmap(itemBitmap, itemLeft, itemTop, paint);

            if (showBadges && item.isMovable()) {

                ShakeEffect.drawScaled(badgeParams, canvas, xx, y, 1f, paint);
            }
        }

        // When opening, the indicator fades from 255 to 0 over the first duration minus fade-in
        // milliseconds. Otherwise it stays hidden until indicatorFadeInTime, then ramps up: with
        // duration 400 and fade-in 200, 300 ms gives 100 times 255 over 200, which is 127.
        if (pageIndicator != null) {
            int fadeDuration = duration - indicatorFadeInTime;
            int indicatorAlpha;

            if (isOpening) {
                if (time >= fadeDuration) {
                    indicatorAlpha = 0;
                } else {
                    indicatorAlpha = (fadeDuration - time) * 255 / fadeDuration;
                }
            } else if (time <= indicatorFadeInTime) {
                indicatorAlpha = 0;
            } else {
                indicatorAlpha = (time - indicatorFadeInTime) * 255 / fadeDuration;
            }
            if (indicatorAlpha != 0) {
                canvas.save(Canvas.MATRIX_SAVE_FLAG);
                canvas.scale(itemScaleX, itemScaleY, folderX, folderY);
                canvas.translate(folderX, indicatorBottomMargin + folderY - pageIndicator.getHeight());

                // Time can pass the duration, so the computed alpha is capped at 255.
                pageIndicator.setAlpha(Math.min(indicatorAlpha, 255));
                pageIndicator.draw(canvas);
                canvas.restore();
            }
        }

        // Undoes the second wobble save, if one was made.
        if (saveCount >= 0) {
            canvas.restoreToCount(saveCount);
        }
        // Redraws the folder icon bitmap with the fading alpha in the workspace transform, on top
        // of the open folder layers.
        if (fromAlpha != 0 && shadowBitmap != null) {
            canvas.save(Canvas.MATRIX_SAVE_FLAG);
            canvas.translate(offsetX, offsetY);

            canvas.scale(scaleX, scaleY, 0f, 0f);
            paint.reset();
            paint.setAlpha(fromAlpha);

            iconRenderer.drawIconBitmap(folderPages, canvas, iconCenter.x, iconCenter.y, paint);
            canvas.restore();
        }
        // The last frame ends the animation; any earlier frame schedules the next one.
        if (time >= duration) {
            finishAnimation(false);
        } else {
            invalidate();
        }
    }

    /**
     * Restores the indicator to full alpha, then runs the end runnable at once or posts it to run
     * after the current frame.
     */
    private void finishAnimation(boolean immediate) {
        if (pageIndicator != null) {
            pageIndicator.setAlpha(255);
        }
        if (openCallback != null) {
            Runnable animationEnd = new FolderAnimationRunnable(this);
            if (immediate) {
                animationEnd.run();
            } else {
                post(animationEnd);
            }
        }
    }

    public void stop(boolean immediate) {
        finishAnimation(immediate);
    }

    public Bitmap getIconBitmap() {
        return iconBitmap;
    }
}
