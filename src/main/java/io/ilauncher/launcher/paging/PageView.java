/*
 * Shows one page of LauncherItems kept in a backing ItemPage and draws them through an
 * AnimatedPageRenderer that can be swapped. Touch-down hit-tests the grid to select an item,
 * scheduling a long press that reports a drop, or to report a drag; touch-up reports the selection
 * to the PageListener. Edits made through the ItemPage methods redraw the affected cells and
 * notify the PageCollection observer with this page's index. Moves shift every affected item with
 * a 200 ms TranslateAnimation, staggered 40 ms per step. One background SnapshotTask, held in
 * pendingTask, loads missing icons after a scroll; it is cancelled and waited for before items are
 * cleared, recycled or loaded elsewhere.
 */
package io.ilauncher.launcher.paging;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import io.ilauncher.launcher.BitmapProvider;
import io.ilauncher.launcher.IconLoader;
import io.ilauncher.launcher.Page;
import io.ilauncher.launcher.PageCollection;
import io.ilauncher.launcher.ItemPage;
import io.ilauncher.launcher.LabelPainter;
import io.ilauncher.launcher.LauncherLayout;
import io.ilauncher.launcher.PageList;
import io.ilauncher.launcher.WallpaperController;
import io.ilauncher.launcher.drag.DragContext;
import io.ilauncher.launcher.model.AnimatingIcon;
import io.ilauncher.launcher.model.LauncherItem;
import io.ilauncher.launcher.model.PageContainer;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Displays a page of launcher icons
 */
@SuppressLint("NewApi")
public class PageView extends PagedView implements ItemPage {
	/**
	 * Set by requestRelayout and consumed after drawing in onDraw; applyPendingLayout leaves it
	 * set while any AnimatingIcon is still running, so it retries on the next frame.
	 */
	private boolean layoutPending;


	private PageGrid grid;

	/**
	 * Package-private so SnapshotTask can read it from its background thread.
	 */
	IconLoader pageInfo;

	private DragContext host;

	/**
	 * Every ItemPage call on this view delegates here, with redraw and observer notification added
	 * where the list changes.
	 */
	ItemPage icons;
	private PageCollection<PageView> observer;

	private WallpaperController owner;

	private LabelPainter iconFactory;
	private int pageId = -1;
	/**
	 * A single instance, so removeCallbacks can cancel exactly the post made by schedulePress.
	 */
	private Runnable longPressRunnable = new LongPressTask(this);
	PageListener listener;
	private AnimatedPageRenderer renderer;

	private int touchSlop;

	private BitmapProvider pageConfig;
	/**
	 * Selected index
	 */
	private int selectedIndex = -1;

	/**
	 * Scratch point shared by refreshIcon, invalidateSlot, animateMove and LongPressTask, each of
	 * which overwrites it before reading.
	 */
	Point touchPoint = new Point();

	private boolean longPressPending;
	/**
	 * Recorded on ACTION_DOWN with padding top already subtracted, matching the grid's
	 * coordinates.
	 */
	int touchY;
	int touchX;

	/**
	 * Holds at most one loader; the compareAndSet calls here and in SnapshotTask keep a finished
	 * task from clearing a newer one.
	 */
	AtomicReference<SnapshotTask> pendingTask = new AtomicReference<SnapshotTask>();

	public PageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public PageView(Context context) {
		this(context, null, 0);
	}

	public PageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Must run before the view is used; a null list is replaced by a new PageList, and the view
	 * starts with a PageRenderer.
	 */
	public void attach(DragContext host, WallpaperController app, LabelPainter iconFactory, ItemPage pageView) {
		super.setLayout(app.getSettings(), app.getIconRenderer());
		this.host = host;
		this.owner = app;
		this.pageInfo = app.getWorkspaceHelper();
		this.iconFactory = iconFactory;
		icons = pageView == null ? new PageList() : pageView;
		setRenderer(new PageRenderer(this));
	}

	@Override
	public void refresh() {
		removeAll(true);
	}

	public void removeAll(boolean recycle) {
		// The loader is stopped first so it is not loading icons while they are cleared; recycle
		// chooses clearAll over releaseShortcut.
		cancelTask(true);
		for (LauncherItem i : icons) {
			if (i != null) {
				if (recycle)
					i.clearAll();
				else
					i.releaseShortcut();
			}
		}
		icons.clear();
	}

	@Override
	public int size() {
		return icons.size();
	}

	public int getIconCount() {
		return size();
	}

	/**
	 * Null entries and empty PageContainers are skipped, and the empty containers are deleted from
	 * the shortcut store: [A, null, emptyFolder, B] becomes [A, B].
	 */
	public void setIcons(LauncherItem[] items) {
		cancelTask(true);
		icons.clear();
		for (LauncherItem item : items)
			if (item != null) {
				// Return empty containers to the store
				if (item instanceof PageContainer) {
					PageContainer renderer = (PageContainer) item;
					if (renderer.isEmpty()) {
						owner.getShortcutStore().deleteFolder(renderer);
						continue;
					}
				}
				icons.addItem(item);
			}
		invalidate();
	}

	@Override
	@SuppressLint("WrongCall")
	protected void onDraw(Canvas canvas) {
		AnimatedPageRenderer renderer = getRenderer();
		// Animation time is reset before drawing, and a pending relayout runs only after the frame
		// has been drawn.
		renderer.resetAnimationTime();
		renderer.drawPages(canvas, selectedIndex);
		if (layoutPending)
			applyPendingLayout();
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	public LauncherItem getSelectedIcon() {
		return selectedIndex < 0 ? null : icons.getItemAt(selectedIndex);
	}

	@Override
	public LauncherItem getItemAt(int index) {
		return icons.getItemAt(index);
	}

	@Override
	public void refreshItems() {
		icons.refreshItems();
	}

	public void refreshIcon(int position) {
		final PageGrid pageManager = this.getGrid();
		// Positions at or past the grid's count are not on screen, so nothing is redrawn for them.
		if (position >= pageManager.getPageCount())
			return;
		/**
		 * Update the on-screen position
		 */
		pageManager.getItemPosition(position, icons.size(), touchPoint);
		final Rect dirtyRect = rapid.decoder.b.n.b.e();
		final LauncherLayout layout = getLayoutSpec();
		layout.fillCellRect(touchPoint.x, touchPoint.y, dirtyRect);
		/**
		 * Correct the margin
		 */
		dirtyRect.offset(0, layout.systemBarHeight);
		this.invalidate(dirtyRect);
		rapid.decoder.b.n.b.c(dirtyRect);
	}

	/**
	 * Returns -1 on a miss, or for a disabled or loaded item. When the high bits of the packed
	 * grid result are 0, it selects the item and returns -2 so the caller schedules a long press;
	 * otherwise it returns the low-bit index for a drag.
	 */
	private int hitTest(int x, int y) {
		boolean deleteMode = getRenderer().getType() == AnimatedPageRenderer.TYPE_FADING;
		int result = getGrid().hitTestMode(x, y, deleteMode ? 1 : 0);
		if (result < 0)
			return -1;
		int touched = PageGrid.getLowBits(result);
		if (touched < 0 || touched >= icons.size())
			return -1;
		LauncherItem icon = this.icons.getItemAt(touched);
		if (icon == null || icon.disabled || icon.loaded)
			return -1;
		if (PageGrid.getHighBits(result) == 0) {
			selectIndex(touched);
			return -2;
		}
		return touched;
	}

	public void selectIndex(int position) {
		selectedIndex = position;
		invalidateSlot(position);
	}

	public void clearSelection() {
		// The old slot is invalidated while its index is still known, and any pending long press
		// is dropped.
		if (selectedIndex >= 0) {
			invalidateSlot(selectedIndex);
			selectedIndex = -1;
		}
		this.cancelPress();
	}

	/**
	 * Invalidate the region defined by this slot
	 */
	private void invalidateSlot(int icon_index) {
		final PageGrid pageManager = this.getGrid();
		pageManager.getItemPosition(icon_index, icons.size(), touchPoint);
		// Grid positions are relative to the content area, so padding top is added before building
		// the dirty rectangle.
		touchPoint.y += getPaddingTop();
		final Rect dirtyRect = rapid.decoder.b.n.b.e();
		getLayoutSpec().fillCellRect(touchPoint.x, touchPoint.y, dirtyRect);
		this.invalidate(dirtyRect);
		rapid.decoder.b.n.b.c(dirtyRect);
	}

	/**
	 * Switches to the renderer that draws the icons' drag animation states
	 */
	public void enterDragMode() {
		// Only a TYPE_ANIMATED renderer is replaced; any other type stays.
		if (getRenderer().getType() == AnimatedPageRenderer.TYPE_ANIMATED) {
			setRenderer(new AnimatedPageState(this));
		}
	}

	/**
	 * Reset the state of this view
	 */
	public void handleDrop(boolean hasListener) {
		AnimatedPageRenderer renderer = getRenderer();
		if (renderer.getType() == AnimatedPageRenderer.TYPE_FADING) {
			// From a TYPE_FADING renderer, the view goes to FadingPageRenderer when there is no
			// listener and page 0 is visible, otherwise to PageRenderer.
			if (!hasListener && isPageVisible(0, false))
				setRenderer(new FadingPageRenderer(this));
			else
				setRenderer(new PageRenderer(this));
		}
	}

	/**
	 * Ends a move: the empty slots left at the end are dropped, and the page is saved and redrawn.
	 */
	public void finishMove() {
		icons.commit();
		notifyObserver();
		invalidate();
	}

	/**
	 * Stops loading icons while the page sits behind an open folder.
	 */
	public void freeze() {
		cancelTask(true);
	}

	/**
	 * A page that is not interactive ignores touches, as while a folder pager scrolls.
	 */
	public void setInteractive(boolean interactive) {
		setEnabled(interactive);
	}

	/**
	 * With interrupt set, the cancelled flag stops doInBackground at its next item; either way the
	 * calling thread blocks in get() until the task ends, and any exception from it is ignored.
	 */
	public void cancelTask(boolean interrupt) {
		SnapshotTask loadTask = pendingTask.get();
		if (loadTask != null) {
			if (interrupt) {
				loadTask.cancelled = true;
			}
			try {
				loadTask.get();
			} catch (Exception cancelled) {
			}
		}
	}

	@Override
	public boolean isMessed() {
		return icons.isMessed();
	}

	@Override
	public void setMessed(boolean value) {
		icons.setMessed(value);
	}

	/**
	 * Returns the view rather than the raw list, so callers' edits go through the redrawing and
	 * notifying wrappers.
	 */
	public ItemPage asIconList() {
		return this;
	}

	@Override
	public int indexOfItem(LauncherItem o) {
		return icons.indexOfItem(o);
	}

	public int indexOfObject(Object o) {
		return indexOfItem((LauncherItem) o);
	}

	public int getIndexNull() {
		return icons.indexOfItem(null);
	}

	@Override
	public int addItem(LauncherItem o) {
		int result = icons.addItem(o);
		refreshIcon(result);
		notifyObserver();
		return result;
	}

	/**
	 * Applies only to PageContainers, and only while no wallpaper is set and the index is inside
	 * both the list and the grid's count; if the slot holds a different item, the container's
	 * bitmap is discarded before it lands there.
	 */
	private void releaseIcon(int i, LauncherItem item) {
		if (item instanceof PageContainer) {
			if (!owner.isWallpaperSet() && i < icons.size() && i < grid.getPageCount()) {
				LauncherItem old_icon = icons.getItemAt(i);
				if (old_icon != item)
					((PageContainer) item).discardBitmap();
			}
		}
	}

	@Override
	public boolean setItemAt(int index, LauncherItem o) {
		// Must run before the write, because it compares against the item still in the slot.
		releaseIcon(index, o);
		boolean v = icons.setItemAt(index, o);
		if (v) {
			refreshIcon(index);
			notifyObserver();
		}
		return v;
	}

	@Override
	public void insertItem(int index, LauncherItem o) {
		releaseIcon(index, o);
		icons.insertItem(index, o);

		invalidate();
		notifyObserver();
	}

	@Override
	public LauncherItem removeItemAt(int i) {
		// Release icons in order
		int n = size();
		// Each item after i will move down to x - 1, so it is checked against that new slot before
		// the removal.
		for (int x = i + 1; x < n; x++) {
			LauncherItem o = icons.getItemAt(x);
			if (o != null)
				releaseIcon(x - 1, o);
		}
		LauncherItem result = icons.removeItemAt(i);
		if (result != null) {
			// Removals past the grid's count are off screen, so only the observer is notified.
			if (i < getGrid().getPageCount())
				invalidate();
			notifyObserver();
		}
		return result;
	}

	/**
	 * Copies the item at index into slot moveFrom. The start point is moveFrom's position at
	 * orig_size and the end point is index's position at moveTo; the 200 ms slide starts after
	 * startDelay and runs only for slots below visibleCells. If both points match, nothing is
	 * copied.
	 */
	private void animateMove(int index, int moveFrom, int moveTo, int orig_size, long startDelay) {
		PageGrid pageManager = getGrid();
		Point tmpPoint = this.touchPoint;
		pageManager.getItemPosition(moveFrom, orig_size, tmpPoint);
		final int begX = tmpPoint.x;
		final int begY = tmpPoint.y;
		pageManager.getItemPosition(index, moveTo, tmpPoint);
		final int endX = tmpPoint.x;
		final int endY = tmpPoint.y;
		if (begX != endX || begY != endY) {
			LauncherItem o = icons.getItemAt(index);
			if (moveFrom < LauncherLayout.visibleCells && o != null) {
				LauncherLayout layout = getLayoutSpec();
				TranslateAnimation ta = new TranslateAnimation(endX, begX, endY, begY);
				ta.initialize(layout.totalWidth, layout.totalHeight, this.getWidth(), this.getHeight());
				ta.setFillAfter(true);
				ta.setFillBefore(true);
				ta.setStartOffset(startDelay);
				ta.setDuration(200);
				ta.startNow();
				o.slideAnimation = ta;
			}
			// Copy content to target
			setItemAt(moveFrom, o);
		}
	}

	public void moveIcon(int oldIndex, int newIndex) {
		moveRange(oldIndex, newIndex, icons.size(), icons.size());
	}

	public void moveRange(int oldIndex, int newIndex, int oldSize, int newSize) {

		if (oldIndex == newIndex && oldSize == newSize)
			return;
		final int orig_size = icons.size();
		// Clamped to the last existing slot: newIndex 10 with 6 items gives 5.
		final int targetIndex = Math.min(newIndex, orig_size - 1);

		// Expand first
		while (oldIndex >= icons.size())
			/**
			 * Add null to end
			 */
			addItem(null);

		// When the size changes, items outside the moved range are re-laid out, delayed by
		// distance from the range: with targetStart 3, item 0 waits 80 ms.
		if (oldSize != newSize) {
			// Compress or enlarge
			final int targetStart = Math.min(oldIndex, targetIndex);
			final int targetEnd = Math.max(oldIndex, targetIndex);
			// Shift front
			for (int i = 0; i < targetStart; i++) {
				this.animateMove(i, i, newSize, oldSize, 40 * Math.abs(i - (targetStart - 1)));
			}
			// Shift back
			for (int i = targetEnd + 1; i < icons.size(); i++) {
				this.animateMove(i, i, newSize, oldSize, 40 * Math.abs(i - (targetEnd + 1)));
			}
		}
		// Check direction
		if (targetIndex > oldIndex) {
			int max = getGrid().getPageCount();
			for (int i = oldIndex; i < targetIndex; i++) {
				if (i >= max - 1)
					/**
					 * Outside the visible cells, move without animation
					 */
					setItemAt(i, icons.getItemAt(i + 1));
				else
					this.animateMove(i + 1, i, newSize, oldSize, 40 * Math.abs(i - oldIndex));
			}
		} else {
			int max = getGrid().getPageCount();
			for (int i = oldIndex; i > targetIndex; i--) {
				if (i >= max)
					setItemAt(i, icons.getItemAt(i - 1));
				else
					this.animateMove(i - 1, i, newSize, oldSize, 40 * Math.abs(i - oldIndex));
			}
		}

		// The target slot ends empty.
		setItemAt(targetIndex, null);
		invalidate();
	}

	@Override
	public boolean compact() {
		// cur counts empties as a negative number, and each later item will shift back by that
		// much: in [A, null, B], B at index 2 is checked against slot 1.
		int size = size();
		// Count the empty slots
		int cur = 0;
		for (int i = 0; i < size; i++) {
			LauncherItem item = icons.getItemAt(i);
			if (item == null)
				cur--;
			else if (cur != 0) {
				releaseIcon(i + cur, item);
			}
		}
		boolean result;
		// With no empty slot the list is left untouched, and nothing is redrawn or notified.
		if (cur == 0)
			result = false;
		else {
			result = icons.compact();
			if (result) {
				this.invalidate();
				notifyObserver();
			}
		}
		return result;
	}

	@Override
	public void onInvalidateLayout() {
		getRenderer().show();
	}

	private void schedulePress() {
		// Any earlier post is removed so only one long press fires, after the system long-press
		// timeout.
		if (longPressPending)
			removeCallbacks(longPressRunnable);
		postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
		longPressPending = true;
	}

	private void cancelPress() {
		if (longPressPending) {
			removeCallbacks(longPressRunnable);
			longPressPending = false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean handled = false;
		if (isEnabled()) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_CANCEL:
				// While editing without an active drag, a cancel fires the long press at once;
				// outside editing it clears the selection.
				if (owner.isEditing()) {
					if (this.owner.getActivity().getDragController().hasDraggedItem()) {
						return false;
					}
					cancelPress();
					longPressRunnable.run();
				} else {
					clearSelection();
				}
				return true;
			case MotionEvent.ACTION_UP:
				if (owner.isEditing()) {
					if (this.owner.getActivity().getDragController().hasDraggedItem()) {
						return false;
					}
				}
				// On release, a selected item is reported to the listener after the selection is
				// cleared.
				final LauncherItem selectedIcon = this.getSelectedIcon();
				if (selectedIcon != null) {
					this.clearSelection();
					if (listener != null)
						listener.onIconSelected(selectedIcon);
				}
				return true;

			case MotionEvent.ACTION_DOWN:
				AnimatedPageRenderer renderer = this.getRenderer();
				// Only a renderer that clips pages hit-tests; misses break out to the PagedView
				// scrolling code.
				if (renderer.shouldClipPages()) {
					this.touchX = (int) ev.getX();
					this.touchY = (int) ev.getY() - getPaddingTop();
					int position = hitTest(touchX, touchY);
					if (position == -2) {
						// Icon click
						this.schedulePress();
						return true;
					}
					if (position >= 0) {
						if (listener != null)
							listener.onIconDragged(getItemAt(position));
						getParent().requestDisallowInterceptTouchEvent(true);
						return true;
					}
				}
				break;
			case MotionEvent.ACTION_MOVE:
				float deltaX = ev.getX() - touchX;
				float deltaY = ev.getY() - touchY;
				// isSwipeAllowed returns true here, so this branch runs only when an override
				// returns false.
				if (!this.isSwipeAllowed() && (deltaX >= touchSlop || deltaY >= touchSlop)) {
					if (owner.isEditing()) {
						if (longPressPending) {
							cancelPress();
							longPressRunnable.run();
						}
						return false;
					}
					this.clearSelection();
					return true;
				}
			}

			// Events not consumed above, such as misses on ACTION_DOWN, go to PagedView.
			handled = super.onTouchEvent(ev);
		}
		return handled;
	}

	public void setListener(PageListener callback) {
		listener = callback;
	}

	public DragContext getHost() {
		return host;
	}

	protected void setHost(DragContext host) {
		this.host = host;
	}

	@Override
	public Iterator<LauncherItem> iterator() {
		return icons.iterator();
	}

	@Override
	public void clear() {
		// Only a non-empty page notifies and redraws.
		if (icons.size() != 0) {
			notifyObserver();
			invalidate();
		}
		icons.clear();
	}

	@Override
	public void fillTo(int lastSelectedIndex) {
		icons.fillTo(lastSelectedIndex);
	}

	@Override
	public void addItems(List<LauncherItem> child, boolean removeNull) {
		icons.addItems(child, removeNull);
	}

	@Override
	public void commit() {
		icons.commit();
		invalidate();
	}

	@Override
	public void clearSilently() {
		icons.clearSilently();
	}

	public WallpaperController getLauncher() {
		return owner;
	}

	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		if (changedView == this && getRenderer() != null) {
			getRenderer().onVisibilityChanged(visibility);
		}
	}

	protected void setRenderer(AnimatedPageRenderer renderer) {
		// The old renderer's onReset runs before the swap, and the new one's updateLayerType runs
		// after it, so states are torn down before new ones are created.
		if (this.renderer != null) {
			this.renderer.onReset();
		}
		this.renderer = renderer;
		if (renderer != null)
			renderer.updateLayerType();
		invalidate();
	}

	protected AnimatedPageRenderer getRenderer() {
		return renderer;
	}

	public PageGrid getGrid() {
		return grid;
	}

	public void setGrid(PageGrid pageManager) {
		if (grid != pageManager) {
			grid = pageManager;
			invalidate();
		}
	}

	public LabelPainter getIconFactory() {
		return iconFactory;
	}

	public IconLoader getPageInfo() {
		return pageInfo;
	}

	/**
	 * Cancels pending loading and recycles all icons
	 */
	@Override
	public void onPrepareScroll() {
		// The loader is stopped first so it is not loading icons while they are recycled here.
		cancelTask(true);
		for (LauncherItem o : icons) {
			if (o != null) {
				if (o instanceof PageContainer) {
					((PageContainer) o).onPause();
				}
				o.recycleIcon();
			}
		}
	}

	/**
	 * Load all icons
	 */
	@Override
	public void onFinishScroll() {
		// No new task starts while one is pending; one task loads the whole snapshot, so the loop
		// stops at the first item missing an icon.
		if (this.pendingTask.get() != null)
			return;
		for (LauncherItem o : icons) {
			if (o != null && o.getIcon() == null) {
				// Start task
				SnapshotTask loadTask = new SnapshotTask(this);
				if (pendingTask.compareAndSet(null, loadTask)) {
					loadTask.captureIcons(this);
					loadTask.executeOnExecutor(android.os.AsyncTask.THREAD_POOL_EXECUTOR);
				}
				break;
			}
		}
	}

	@Override
	public void setPageListener(PageCollection<? extends Page> callback) {
		observer = (PageCollection<PageView>) callback;
	}

	private void notifyObserver() {
		// The observer is told this page's own index within the collection.
		if (observer != null)
			observer.onPageChanged(observer.indexOfPage(this));
	}

	@Override
	public void onReleasePages() {
		getRenderer().recycleItems();
	}

	@Override
	public void setPageId(int id) {
		pageId = id;
	}

	@Override
	public int getPageId() {
		return pageId;
	}

	public void setPageConfig(BitmapProvider pageConfig) {
		this.pageConfig = pageConfig;
	}

	public BitmapProvider getPageConfig() {
		return pageConfig;
	}

	public boolean hasAnimations() {
		boolean result = false;
		int size = icons.size();
		for (int i = 0; i < size; i++) {
			final LauncherItem item = icons.getItemAt(i);
			// Stops at the first item that shows seconds or has a slide or view animation.
			if (item != null && (item.showsSeconds() || item.slideAnimation != null || item.getAnimation() != null)) {
				result = true;
				break;
			}
		}
		return result;
	}

	protected boolean isSwipeAllowed() {
		return true;
	}

	public void requestRelayout() {
		layoutPending = true;
	}

	/**
	 * Finished AnimatingIcons are replaced with null. remaining ends as the number of items left,
	 * and insertAt as the first gap.
	 */
	private void applyPendingLayout() {
		int iconCount = icons.size();
		int insertAt = -1;
		int remaining = iconCount;

		for (int i = 0; i < iconCount; i++) {
			LauncherItem o = icons.getItemAt(i);
			if (o == null) {
				// Will be refilled
				if (insertAt == -1)
					insertAt = i;
				remaining--;
			} else {
				Animation ant = o.getAnimation();
				if (ant instanceof AnimatingIcon) {
					// If any AnimatingIcon is still running, the method returns without clearing
					// layoutPending, so the next onDraw tries again.
					if (!ant.hasEnded())
						return;
					o.clearAnimation();
					icons.setItemAt(i, null);
					remaining--;
					if (insertAt == -1)
						insertAt = i;
				}
			}
		}
		layoutPending = false;
		// In a vertical layout, the items before the first gap are re-laid out for the new count,
		// the nearest to the gap first.
		if (getGrid().isVerticalLayout()) {
			// Shift all
			for (int i = 0; i < insertAt; i++) {
				this.animateMove(i, i, iconCount, remaining, 40 * (insertAt - 1 - i));
			}
		}
		long extraDelay = 0;
		// i finds each gap and r scans ahead for the next item, which is moved down and its old
		// slot nulled: in [A, _, _, B, C], B goes from 3 to 1 and C from 4 to 2, when their grid
		// positions differ.
		for (int i = 0, r = 0; i < iconCount && r < iconCount; i++, r++) {
			if (icons.getItemAt(i) == null) {
				LauncherItem o = icons.getItemAt(r);
				while (o == null && ++r < iconCount)
					o = icons.getItemAt(r);
				if (r >= iconCount)
					break;
				animateMove(r, i, iconCount, remaining, extraDelay);
				/**
				 * Remove object at the position
				 */
				setItemAt(r, null);
				extraDelay += 40;
			}
		}

		// Removes the empty slots left at the end.
		this.compact();
	}

}
