/*
 * Gesture listener driven by VerticalSwipeHandler's fling detector; on a fling it passes the
 * vertical velocity to the activity's onSearchDrag through the owner's layout and consumes the
 * event.
 */
package io.ilauncher.launcher;

import android.view.GestureDetector;
import android.view.MotionEvent;

class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {

    final LauncherFrameLayout layout;
    final VerticalSwipeHandler owner;

    FlingGestureListener(VerticalSwipeHandler vsw, LauncherFrameLayout fl) {
        owner = vsw;
        layout = fl;
    }

    @Override
    public boolean onFling(MotionEvent down, MotionEvent move, float velocityX, float velocityY) {
        owner.layout.activity.onSearchDrag(velocityY);
        return true;
    }
}
