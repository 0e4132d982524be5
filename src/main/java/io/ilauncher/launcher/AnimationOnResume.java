/*
 * Plays a resume animation in which snapshots of the page's items grow back into their grid cells
 * from a point near the grid's middle while snapshots of the dock and page indicator slide up from
 * the bottom edge. prepare must run first to fix the convergence point; startAnimation then
 * snapshots everything, assigns each cell a depth and builds per-depth timing in iconStates.
 * onDraw reads the clock on every frame, moves each depth through waiting, scaling and settled
 * phases, and keeps invalidating until totalDuration has passed. The end callback then fires once,
 * and reset returns the view to idle.
 */
package io.ilauncher.launcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import io.ilauncher.launcher.model.LauncherItem;
import io.ilauncher.launcher.model.PageContainer;
import io.ilauncher.launcher.paging.PageGrid;
import io.ilauncher.launcher.paging.PageView;

public class AnimationOnResume extends View {
    private int[] depths;
    private int centerX;
    private int centerY;
    private int maxDepth;

    private int totalDuration;
    private PageGrid layout;

    private long startTime;
    private int state = AnimationOnResume.STATE_IDLE;
    private static final int STATE_IDLE = 0;
    private static final int STATE_RUNNING = 1;
    private static final int STATE_FINISHED = 2;
    private static final int ICONS_COUNT = 7;
    private static final int LABEL_DURATION = 500;
    private static final int LIMIT_INITIAL = 30;
    private static final int LIMIT_DECREASE = 15;
    private static final int LIMIT_MINIMUM = 0;

    private IconLoader host;
    private Rect bounds;
    private Bitmap[] bitmaps;
    private Bitmap barBitmap;
    private Bitmap indicatorBitmap;
    private Point tempPoint = new Point();
    private LauncherLayout profile;
    /**
     * Indexed by depth, so it holds exactly ICONS_COUNT levels; any depth from getDepth must stay
     * below 7. Per level, height is the start delay, width is the scaling duration, padding is the
     * phase (0 waiting, 1 scaling, 2 settled), ratio is the extra scale at the start, and scale
     * falls from 1 to 0.
     */
    private SizeParams[] iconStates;
    private LabelPainter iconRenderer;
    private Runnable endAction;
    private int stackHeight;
    private Interpolator interpolator;

    public AnimationOnResume(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public AnimationOnResume(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AnimationOnResume(Context context) {
        super(context);
        init();
    }

    private void init() {
        iconStates = new SizeParams[ICONS_COUNT];
        for (int index = 0; index <= ICONS_COUNT - 1; index++) {
            iconStates[index] = new SizeParams();
        }
    }

    public void prepare(WallpaperController controller, LabelPainter renderer, PageGrid layout) {
        iconRenderer = renderer;
        this.layout = layout;
        profile = controller.getSettings();
        host = controller.getWorkspaceHelper();
        int columns = layout.getColumnCount();
        // The icons fly in towards the centre of the grid's middle cells
        if (columns == 4) {
            int rows = layout.getRowCount();
            int row = 5;
            int col = 6;
            if (rows == 6) {
                row = 9;
                col = 10;
            }
            // The first argument is a cell index. With four columns, cells 5 and 6 are columns 1
            // and 2 of row 1, and cells 9 and 10 are the same columns of row 2. centerX is the
            // middle of the gap between the first cell's right edge and the second cell's left
            // edge.
            layout.getItemPosition(row, 0, tempPoint);
            int left = tempPoint.x + profile.iconWidth;
            int top = tempPoint.y + profile.iconHeight + profile.systemBarHeight;
            layout.getItemPosition(col, 0, tempPoint);
            centerX = (left + tempPoint.x) / 2;
            centerY = top;
        } else if (columns == 5) {
            // Cell 7 is row 1, column 2, the middle cell of a five-column row. Any other column
            // count leaves the centre unchanged.
            layout.getItemPosition(6 + 1, 0, tempPoint);
            centerX = tempPoint.x + profile.iconWidth / 2;
            centerY = tempPoint.y;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (state == AnimationOnResume.STATE_IDLE) {
            return;
        }

        // startAnimation sets startTime to -1, so the clock starts on the first frame actually
        // drawn rather than when the animation was requested.
        if (startTime < 0) {
            startTime = SystemClock.uptimeMillis();
        }

        int elapsedTime = (int) (SystemClock.uptimeMillis() - startTime);

        int level;
        for (level = 0; level <= maxDepth; level++) {
            SizeParams params = iconStates[level];
            if (params.padding == 0) {
                if (elapsedTime >= params.height) {
                    params.padding = 1;
                }
            }
            if (params.padding == 1) {
                // Progress is clamped to 1 once the level's duration has passed. Because of the
                // decelerating curve, scale drops quickly at first and then eases toward 0.
                float t = (float) Math.min(elapsedTime - params.height, params.width) / params.width;
                params.scale = 1.0f - interpolator.getInterpolation(t);
            }
        }

        drawIcons(canvas);

        int startDelay = 300;

        if (elapsedTime >= startDelay) {
            int dockDuration = totalDuration - startDelay;
            float n = (float) Math.min(elapsedTime - startDelay, dockDuration) / dockDuration;
            // When n reaches 1, dockYPosition equals the view height minus stackHeight, which puts
            // the bottom of the bar exactly on the bottom edge of the view.
            int dockYPosition = getHeight() - (int) (interpolator.getInterpolation(n) * stackHeight);
            canvas.drawBitmap(indicatorBitmap, 0, dockYPosition, null);
            canvas.drawBitmap(barBitmap, 0, dockYPosition + indicatorBitmap.getHeight() + profile.footerGap, null);
        }

        // This check runs after drawing, so a level reaches its settled phase only after a frame
        // has been drawn at its final scaling progress.
        for (level = 0; level <= maxDepth; level++) {
            SizeParams params = iconStates[level];
            if (params.padding == 1) {
                if (elapsedTime >= params.width + params.height) {
                    params.padding = 2;
                }
            }
        }

        // Once finished, the view stops invalidating and leaves the last frame on screen. The end
        // action is posted rather than run, so it executes after this draw pass.
        if (elapsedTime >= totalDuration) {
            dispatchEnd(false);
        } else if (state == STATE_RUNNING) {
            invalidate();
        }
    }

    private void dispatchEnd(boolean forceful) {
        state = STATE_FINISHED;
        if (endAction != null) {
            // A forceful end runs the callback synchronously. Clearing endAction afterwards makes
            // sure the callback fires at most once per start.
            if (forceful) {
                endAction.run();
            } else {
                post(endAction);
            }
            endAction = null;
        }
    }

    public void finishAnimation(boolean finish) {
        dispatchEnd(finish);
    }


    private void drawIcons(Canvas canvas) {
        final Point point = tempPoint;
        final PageGrid grid = layout;
        final int height = profile.systemBarHeight;

        for (int i = 0; i < bitmaps.length; i++) {
            Bitmap bitmap = bitmaps[i];

            if (bitmap == null || bitmap.isRecycled()) {
                continue;
            }

            int depth = depths[i];
            SizeParams params = iconStates[depth];

            // Items at depths that are still waiting are not drawn at all.
            grid.getItemPosition(i, 0, point);
            point.y += height;
            profile.toLocal(point);

            int newHeight;
            switch (params.padding) {
                case 1:
                    // Position and size are both scaled away from the centre. For example, with
                    // ratio 6 and scale 1, the factor is 7, so an icon at x 400 with centerX 500
                    // is drawn starting at 500 - 700 = -200, at seven times its size.
                    float scale = 1.0f + (params.scale * params.ratio);
                    point.x = centerX - (int) ((centerX - point.x) * scale);
                    point.y = centerY - (int) ((centerY - point.y) * scale);

                    bounds.set(point.x, point.y, point.x + (int) (bitmap.getWidth() * scale),
                            point.y + (int) (scale * bitmap.getHeight()));
                    canvas.drawBitmap(bitmap, null, bounds, null);
                    break;
                case 2:
                    newHeight = point.y;
                    canvas.drawBitmap(bitmap, point.x, newHeight, null);
                    break;
            }
        }
    }


    // Distance of a cell from the grid's centre cells; icons further away start later
    private int getDepth(int index) {
        int rowCount = layout.getRowCount();
        int columnCount = layout.getColumnCount();
        int rowNumber = index / columnCount;
        int columnNumber = index % columnCount;

        int depth;

        if (columnCount == 4) {
            // Depth is a Manhattan distance to the two middle columns of the target row. For
            // example, in a 4x6 grid, index 13 is row 3, column 1, giving depth 0 + 1 = 1. In a
            // 5x4 grid, index 0 gives 2 + 1 = 3.
            int targetRow = rowCount == 6 ? 2 : 1;
            if (columnNumber < 2) {
                depth = Math.abs(1 - columnNumber) + Math.abs(targetRow - rowNumber);
            } else {
                depth = Math.abs(2 - columnNumber) + Math.abs(targetRow - rowNumber);
            }
        } else if (columnCount == 5 && rowCount == 4) {
            depth = Math.abs(2 - columnNumber) + Math.abs(1 - rowNumber);
        } else {
            depth = 0;
        }
        return depth;
    }

    private static boolean canAnimate(PageGrid layout) {
        return true;
    }

    public void startAnimation(PageView view, DockBar dock, PageIndicator indicator, Runnable finishListener) {
        // If prepare was never called, the listener runs immediately and the view hides itself, so
        // no frame is drawn.
        if (layout == null || !canAnimate(layout)) {
            if (finishListener != null) {
                finishListener.run();
            }
            setVisibility(View.GONE);
            return;
        }

        endAction = finishListener;
        // The dock and indicator are drawn into bitmaps once, so each frame only blits these
        // snapshots.
        barBitmap = BitmapUtils.createBitmap(dock.getWidth(), dock.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(barBitmap);
        dock.draw(canvas);

        indicatorBitmap = BitmapUtils.createBitmap(indicator.getWidth(), indicator.getHeight(), Bitmap.Config.ARGB_4444);
        canvas.setBitmap(indicatorBitmap);
        indicator.draw(canvas);

        // stackHeight covers the indicator, the footer gap and the bar, which is the total
        // distance the stacked snapshots rise.
        stackHeight = dock.getHeight() + profile.footerGap + indicator.getHeight();

        state = STATE_RUNNING;
        interpolator = new DecelerateInterpolator(4f);
        setVisibility(View.VISIBLE);
        invalidate();

        bounds = rapid.decoder.b.n.b.e();
        maxDepth = 0;
        int count = view.size();

        bitmaps = new Bitmap[count];
        depths = new int[bitmaps.length];

        BitmapProvider config = view.getPageConfig();

        for (int index = 0; index < count; index++) {
            LauncherItem item = view.getItemAt(index);
            if (item != null) {
                // Each item's own animations and state are cleared before its cached bitmap is
                // taken, so the snapshot shows the item at rest.
                item.cancelAnimations();
                item.setState(null);
                if (item instanceof PageContainer) {
                    ((PageContainer) item).cacheBitmap(config, index, bitmaps.length);
                }
                int depth = depths[index] = getDepth(index);
                maxDepth = Math.max(maxDepth, depth);
                bitmaps[index] = iconRenderer.getCachedBitmap(item, true);
            }
        }

        int heightThreshold = AnimationOnResume.LIMIT_MINIMUM;
        for (int depth = 0; depth <= maxDepth; depth++) {
            iconStates[depth].height = heightThreshold;
            iconStates[depth].padding = AnimationOnResume.STATE_IDLE;
            // The ratio is 6 - depth, so inner levels start larger: depth 0 starts at 7x and depth
            // 6 starts at 1x, which means no growth.
            iconStates[depth].ratio = (AnimationOnResume.ICONS_COUNT - depth * 1.0f) - AnimationOnResume.STATE_RUNNING;
            // The gap between start delays shrinks by 15 each level and then stops growing. Delays
            // are 0, 30, 45, 45 and so on.
            heightThreshold += Math.max(AnimationOnResume.LIMIT_MINIMUM, LIMIT_INITIAL - (depth * LIMIT_DECREASE));
        }

        int duration = 350;
        int step = 400;
        // Scaling durations are 350, 750, 1070, 1310, 1470, 1550 and 1550, because the increment
        // falls by 80 until it reaches 0.
        for (int depth = 0; depth <= maxDepth; depth++) {
            iconStates[depth].width = duration;
            duration += step;
            step -= 80;
            step = Math.max(LIMIT_MINIMUM, step);
        }

        // The total is measured from the deepest level minus LABEL_DURATION. For example, when
        // maxDepth is 2, it comes to 45 + 1070 - 500 = 615 ms, and the dock then slides for 315
        // ms.
        totalDuration = iconStates[maxDepth].height + iconStates[maxDepth].width - LABEL_DURATION;
        startTime = -1;
    }

    public void reset() {
        // Returning to idle makes onDraw draw nothing. The snapshots and callback are dropped, so
        // a new startAnimation is needed before anything shows again.
        state = AnimationOnResume.STATE_IDLE;
        depths = null;
        barBitmap = null;
        indicatorBitmap = null;
        endAction = null;
        barBitmap = null;
        indicatorBitmap = null;
        rapid.decoder.b.n.b.c(bounds);
        bounds = null;
        setVisibility(View.GONE);
    }
}
