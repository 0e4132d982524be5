/*
 * Closes the open folder without animation when a touch both starts and ends outside the folder
 * rectangle stored in the layout config; a touch that starts inside and ends outside does not
 * close it.
 */
package io.ilauncher.launcher;

import android.view.MotionEvent;
import android.view.View;

class OutsideTouchListener implements View.OnTouchListener {
    /**
     * True when the current gesture began outside the folder; it is reset on every ACTION_DOWN.
     */
    private boolean dragging;
    final LauncherActivity activity;

    OutsideTouchListener(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragging = isOutside(x, y);
                // DOWN must be consumed for this listener to receive the matching UP.
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging && isOutside(x, y))
                   activity.closeFolder(false, null);
                return true;
        }

        return false;
    }

    private boolean isOutside(float x, float y) {
        int top = activity.layoutConfig.folderTop;
        int height = activity.layoutConfig.folderHeight;
        // Bounds are half-open. With folderTop 100 and folderHeight 400, y 100 is inside and y 500
        // is outside, and x follows the same rule.
        return y < top || y >= top + height
        || x < activity.layoutConfig.folderLeft || x >= activity.layoutConfig.folderLeft + activity.layoutConfig.folderWidth;
    }
}
