/*
 * Handles finger lifts on the search area only while the result list is empty. In search state 3
 * it closes search after 100 ms. Otherwise, on the left page with the bar in editing, it hides the
 * keyboard and cancel button and gives focus to the root frame.
 */
package io.ilauncher.launcher;

import android.view.MotionEvent;
import android.view.View;

class SearchTouchListener implements View.OnTouchListener {
    final LauncherActivity activity;

    SearchTouchListener(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && activity.searchAdapter.getItemCount() == 0) {
            if (activity.searchState == 3) {
                activity.closeSearchDelayed(100, null);
                return true;
            } else if (activity.isAtLeftPage() && activity.searchBar.isEditing()) {
                activity.searchBar.hideKeyboard();
                activity.searchBar.hideCancelButton();
                activity.rootFrame.requestFocus();
                return true;
            }
        }
        // All other events, including every event while results exist, pass through unconsumed.
        return false;
    }
}
