/*
 * Finishes opening a folder once its background bitmap is ready. It freezes the source page and
 * sets a blurred window background when blur is allowed. It then shows the folder's scroll
 * container, indicator and title, and runs an optional follow-up action last.
 */
package io.ilauncher.launcher;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import io.ilauncher.launcher.model.PageContainer;
import io.ilauncher.launcher.paging.PageView;
import iandroid.graphics.shapes.CachedBitmapDrawable;

class BitmapLoadCallback implements BitmapCallback {
	final Runnable action;
	final LauncherActivity activity;
	final PageView page;
	final PageContainer item;

	BitmapLoadCallback(LauncherActivity activity, PageView page,
			PageContainer item, Runnable action) {
		this.activity = activity;
		this.page = page;
		this.item = item;
		this.action = action;
	}

	@Override
	public void onBitmapLoaded(Bitmap bitmap, final Rect targetRect) {
		// State 5 is the value WaitForLayoutRunnable checks before closing an open folder ahead of
		// a relayout.
		activity.viewState = 5;
		if (page != null) {
			page.freeze();
		}

		// With a null bitmap or blur disabled, the window background is left as it was.
		if (bitmap != null
				&& !activity.launcherModel.isBlurDisabled()) {
			// The drawable gets its own copy of the rectangle, separate from the targetRect that
			// is later passed to setBounds.
			Rect backgroundRect = new Rect(targetRect);
			CachedBitmapDrawable drawable = new CachedBitmapDrawable(bitmap,
					backgroundRect, !App.hasApi11);
			activity.setWindowBackground(drawable);
		}
		BitmapDrawable bd = new BitmapDrawable(activity.getResources(),
				activity.folderAnimation.getIconBitmap());
		activity.folderScrollContainer.setBackgroundDrawable(bd);

		// A folder with one page hides its page indicator; two or more pages show it.
		activity.folderIndicator.setVisibility(item.getPageCount() == 1 ? View.INVISIBLE
				: View.VISIBLE);
		activity.folderWorkspace.setBounds(targetRect);
		activity.folderScrollContainer.setVisibility(View.VISIBLE);
		activity.folderAnimation.reset();

		if (activity.launcherModel.isEditing()) {
			activity.folderWorkspace.updatePages();
		}

		activity.dragController.cleanUp();
		activity.folderTitleArea.setVisibility(View.VISIBLE);
		activity.animateFolderTitleIn();
		// The action runs after the folder views are visible and the title animation has started.
		if (action != null) {
			action.run();
		}
	}
}
