/*
 * Draws a page's items through their per-item DragAnimation states, and removes those states again
 * when the renderer is swapped out. When PageView installs it, updateLayerType gives each non-null
 * item a fresh state built from the current layout. drawPages then draws only items that have a
 * state: it skips and resets those outside the horizontal visible range, draws the selected index
 * directly and draws the rest through their state. Before the next renderer is installed,
 * PageView.setRenderer calls onReset, which detaches every state, drops items whose state has
 * finished and compacts the list.
 */
package io.ilauncher.launcher.paging;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Point;
import android.view.View;

import io.ilauncher.launcher.App;
import io.ilauncher.launcher.BitmapProvider;
import io.ilauncher.launcher.IconLoader;
import io.ilauncher.launcher.IconRenderer;
import io.ilauncher.launcher.ItemPage;
import io.ilauncher.launcher.LabelPainter;
import io.ilauncher.launcher.LauncherLayout;
import io.ilauncher.launcher.drag.DragAnimation;
import io.ilauncher.launcher.drag.DragAnimationFactory;
import io.ilauncher.launcher.drag.DragContext;
import io.ilauncher.launcher.drag.ShakeEffect;
import io.ilauncher.launcher.model.LauncherItem;
import io.ilauncher.launcher.model.PageContainer;

/**
 * Renderer that draws the page's icons with their drag animation states
 */
public class AnimatedPageState extends AnimatedPageRenderer {
	private LabelPainter iconFactory;
	private IconRenderer pageTheme;
	private PageView pageView;
	private IconLoader pageInfo;
	private DragContext host;
	private BitmapProvider pageConfig;

	/**
	 * The collaborators are read from pageView once, here, so later changes to them on the view
	 * are not seen by this renderer.
	 */
	public AnimatedPageState(PageView pageView) {
		this.pageView = pageView;
		this.pageTheme = pageView.getMetrics();
		this.iconFactory = pageView.getIconFactory();
		this.pageInfo = pageView.getPageInfo();
		this.host = pageView.getHost();
		this.pageConfig = pageView.getPageConfig();
	}

	@Override
	@SuppressLint("NewApi")
	public void updateLayerType() {
		// setLayerType exists only from API 11, so the view's layer is removed only on those
		// versions.
		if (App.hasApi11)
			pageView.setLayerType(View.LAYER_TYPE_NONE, null);
		final LauncherLayout metrics = pageView.getLayoutSpec();
		for (LauncherItem item : pageView.asIconList())
			if (item != null) {
				// Each non-null item drops its shortcut and gets a new state; drawPages skips any
				// item without a state.
				item.releaseShortcut();
				// Create a shake state
				item.setState(DragAnimationFactory.create(metrics));
			}
	}

	@Override
	public void onReset() {
		// We need to remove all animating states
		final ItemPage pageContent = pageView.asIconList();
		// An indexed loop is used because finished items are nulled in place by index during the
		// walk.
		for (int index = 0, s = pageContent.size(); index < s; index++) {
			final LauncherItem item = pageContent.getItemAt(index);
			if (item != null) {
				item.slideAnimation = null;
				final DragAnimation ds = item.getState();
				if (ds != null) {
					// An item whose state has finished is removed from its slot, and a finished
					// PageContainer is also deleted from the shortcut store.
					if (ds.isFinished()) {
						pageContent.setItemAt(index, null);
						if (item instanceof PageContainer) {
							pageView.getLauncher().getShortcutStore().deleteFolder((PageContainer) item);
						}
					}
					// Every state is reset and detached, finished or not, so the next renderer
					// starts with stateless items.
					ds.reset();
					item.setState((DragAnimation) null);
				}
			}
		}
		// asIconList returns the PageView itself, so this is PageView.compact, which closes the
		// gaps left above, redraws and notifies the observer.
		pageContent.compact();
	}

	/**
	 * Scratch buffers shared by every instance; their contents are only meaningful within a single
	 * drawPages pass.
	 */
	private final static int[] tmpLocation = new int[2];
	private static Point tmpPoint = new Point();

	@Override
	public void drawPages(Canvas c, int selectedIndex) {
		// Draw the pages
		final PageView pageView = this.pageView;
		// Below API 11 the page is always drawn; otherwise only when isPageVisible(0, false)
		// holds, and if not, items are recycled and the view hidden.
		if (!App.hasApi11 || pageView.isPageVisible(0, false)) {
			// Waits for any pending icon-loading task after flagging it cancelled, before this
			// pass calls loadIcon itself.
			pageView.cancelTask(true);
			final int shiftX = pageView.getXInScrollContainer();
			final int clip = pageView.getWidth();
			Point position = tmpPoint;
			final int top = pageView.getPaddingTop();
			final LauncherLayout layout = pageView.getLayoutSpec();
			PageGrid pg = pageView.getGrid();
			host.getProgress();
			// Bounded by both the item count and the grid's count: 30 items on a 24-cell grid draw
			// only indices 0 to 23.
			int pageCount = Math.min(pageView.size(), pg.getPageCount());
			for (int index = 0; index < pageCount; index++) {
				LauncherItem item = pageView.getItemAt(index);
				if (item == null) {
					continue;
				}
				final DragAnimation state = item.getState();
				if (state == null) {
					continue;
				}
				/**
				 * Check if is visible
				 */
				computeItemPosition(pg, item, index, pageCount, position);
				final int left = position.x;
				layout.fillCellPos(left, tmpLocation);
				// The view sits at shiftX inside its scroll container; a cell whose bounds from
				// fillCellPos fall entirely left of -shiftX or at or right of width - shiftX is
				// off screen. For example, with shiftX = -100 a cell ending at 80 is skipped.
				if (shiftX < 0 && tmpLocation[1] <= -shiftX || shiftX >= 0 && tmpLocation[0] >= clip - shiftX) {
					// Invisible
					state.reset();
					continue;
				}
				final int y = position.y + top;
				item.loadIcon(pageInfo);
				PageContainer.cacheBitmapFor(item, pageConfig, index, pageCount);
				/**
				 * Draw the icon
				 */
				if (index == selectedIndex) {
					// The selected item ignores its state: it gets a full-alpha label, the dim
					// paint and, unless frozen, the shake effect.
					iconFactory.drawLabel(item, c, left, y, 0xFF);
					iconFactory.drawItem(item, c, left, y, pageTheme.getDimPaint());
					if (!item.frozen) {
						ShakeEffect.drawScaled(host, c, left, y, 1.0f, null);
					}
				} else {
					// Animating
					int saved = this.applyAnimation(layout, item.getAnimation(), c, left, y);
					state.draw(host, c, left, y, animPaint);
					/**
					 * Restore the position of canvas
					 */
					if (saved != -1)
						c.restoreToCount(saved);
				}
			}
			/**
			 * Always invalidate
			 */
			pageView.invalidate();
		} else {
			recycleItems();
			/**
			 * Hide the page
			 */
			pageView.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public int getType() {
		// PageView.hitTest passes mode 1 to the grid for this type, and handleDrop only switches
		// away from renderers of this type.
		return TYPE_FADING;
	}

	@Override
	public boolean shouldClipPages() {
		// Returning true makes PageView.onTouchEvent hit-test items on ACTION_DOWN.
		return true;
	}

	@Override
	public void recycleItems() {
		// Recycle items
		for (LauncherItem item : pageView) {
			if (item != null)
				item.recycle();
		}
	}

	/**
	 * PageView.onInvalidateLayout calls this; this renderer does nothing there.
	 */
	@Override
	public void show() {
	}

	@Override
	public void onVisibilityChanged(int visibility) {
		// Never do anything
	}
}
