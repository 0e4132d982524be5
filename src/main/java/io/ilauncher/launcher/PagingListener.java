/*
 * Routes page view gestures to the launcher activity: a tap edits or launches an item depending on
 * edit mode, a drop starts a drag, and a drag-off asks to remove, hide or uninstall.
 */
package io.ilauncher.launcher;

import io.ilauncher.launcher.model.IntentItem;
import io.ilauncher.launcher.model.LauncherItem;
import io.ilauncher.launcher.paging.PageListener;
import io.ilauncher.launcher.paging.PageView;

class PagingListener implements PageListener {

    final WorkspacePager owner;

    PagingListener(WorkspacePager owner) {
        this.owner = owner;
    }

    @Override
    public void onIconSelected(LauncherItem dragInfo) {
        if (owner.host.isEditing()) {
            owner.activity.editItem(dragInfo);
        } else {
            owner.activity.launchItem(dragInfo);
        }
    }

    @Override
    public boolean onIconDropped(PageView dragSource, LauncherItem dragInfo,
        int left,
        int top, int right, int bottom, Runnable onCompleteRunnable) {
        owner.activity.setTouchMode(1);
        if (!owner.host.isEditing()) {
            owner.host.refreshAll();
        }
        final LauncherLayout layout = owner.host.getSettings();
        // Shifts the page-relative rectangle by the layout's folder offsets before the drag
        // begins, e.g. left 10 with folderLeft 40 becomes 50.
        left += layout.folderLeft;
        right += layout.folderLeft;
        top += layout.folderTop;
        bottom += layout.folderTop;
        owner.activity.getDragController()
            .beginDrag(dragInfo, left,
                top, right, bottom);
        owner.activity.setTouchScrollEnabled(false);
        // Touch scrolling stays off while the drag runs, and the drop is always reported as
        // handled.
        return true;
    }

    @Override
    public void onIconDragged(LauncherItem item) {
        // Items that are not movable are ignored; shortcuts are checked first, then the selected
        // flag picks hiding over uninstalling.
        if (item.isMovable()) {
            if (item instanceof IntentItem) {
                owner.activity.confirmRemoveShortcut((IntentItem) item);
            } else if (item.selected) {
                owner.activity.confirmHide(item);
            } else {
                owner.activity.uninstallApp(item);
            }
        }
    }
}
