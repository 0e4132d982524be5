/*
 * Reacts to shared preference changes by key. The font color key, the general, folder title,
 * calendar day and badge count font keys, the search toggle and the left search page setting each
 * trigger their own refresh of the model, pages or workspace. The static helpers and refreshBadge
 * serve the predicate and consumer adapters used by the calendar and badge branches. Items touched
 * there are queued on the activity and committed by applyPendingChanges.
 */
package io.ilauncher.launcher;

import android.content.SharedPreferences;
import android.support.v4.widget.Space;

import io.ilauncher.launcher.filter.ItemType;
import io.ilauncher.launcher.model.LauncherItem;
import io.ilauncher.launcher.preferences.AppPreferences;

class PrefChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    final LauncherActivity activity;

    PrefChangeListener(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        AppPreferences preferences = AppPreferences.getInstance();
        // The branches are exclusive, and keys that match none of them are ignored.
        if (key.equals("fontColor")) {
            activity.launcherModel.updateFontColor();
        } else if (key.equals(AppPreferences.getFontKey(FontRole.GENERAL))) {
            // A general font change affects every label, so labels are reset, pages are rebuilt
            // and invalidated, and the search list is reset.
            activity.launcherModel.resetLabels();
            activity.launcherModel.refreshPages(false);
            activity.invalidateAllPages();
            activity.resetSearchList();
        } else if (key.equals(AppPreferences.getFontKey(FontRole.FOLDER_TITLE))) {
            activity.updateFolderTypeface();
        } else if (key.equals(AppPreferences.getFontKey(FontRole.CALENDAR_ICON_DAY))) {
            // A single calendar item is looked up; if there is none, nothing is queued or applied.
            LauncherItem item = activity.createItemObservable(true).findOrElse(CalendarPredicate.getInstance(), null);
            if (item != null) {
                activity.addToPendingDelete(item);
                activity.applyPendingChanges();
            }
        } else if (key.equals(AppPreferences.getFontKey(FontRole.BADGE_COUNT))) {
            // Every item with a nonzero badge count is refreshed and queued, and then the queue is
            // applied once.
            activity.createItemObservable(true).filter(BadgePredicate.getInstance()).forEach(BadgeConsumer.of(this));
            activity.applyPendingChanges();
        } else if (key.equals("search_enabled")) {
            // Search type is 1 when search is enabled and 0 otherwise.
            activity.rootFrame.setSearchType(preferences.isSearchEnabled() ? 1 : 0);
            activity.checkAutoRefresh();
        } else if (key.equals("search_slide_to_left")) {
            // The page index is read before the page list changes, so the workspace can scroll
            // back to the same page afterwards.
            int pageIndex = activity.getLogicalPageIndex();
            activity.hasLeftPage = preferences.isSearchSlideToLeft();
            if(activity.hasLeftPage){
                // The instanceof checks make the change idempotent: a Space is inserted at index 0
                // only if none is there, and removed only if one is present.
                if(!(activity.workspaceScroll.getPageAt(0) instanceof Space)){
                    Space emptyPage = new Space(activity);
                    activity.workspaceScroll.addPage(emptyPage, 0);
                }
            }else{
                if(activity.workspaceScroll.getPageAt(0) instanceof Space){
                    activity.workspaceScroll.removePageAt(0);
                }
            }
            activity.pageIndicator.setShowMagnifier(activity.hasLeftPage);
            activity.scrollToPageOffset(pageIndex);
            activity.checkAutoRefresh();
        }
    }

    static boolean isCalendar(LauncherItem item) {
        return item.type == ItemType.CALENDAR;
    }

    static boolean hasBadge(LauncherItem item) {
        // Any nonzero count counts as a badge, including negative values.
        return item.getCount() != 0;
    }

    final void refreshBadge(LauncherItem item) {
        // Resets the icon and then queues the item through addToPendingDelete; the caller applies
        // the queue afterwards.
        item.resetIcon();
        activity.addToPendingDelete(item);
    }
}
