package io.ilauncher.launcher;

import android.view.GestureDetector;
import android.view.MotionEvent;

class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {

    final LauncherFrameLayout layout;
    final VerticalSwipeHandler owner;

    ScrollGestureListener(VerticalSwipeHandler vsw, LauncherFrameLayout fl) {
        owner = vsw;
        layout = fl;
    }

    @Override
    public boolean onScroll(MotionEvent event, MotionEvent event2, float f, float f1) {
        // True only for a vertical scroll steeper than 2:1 with negative distanceY, a finger
        // moving down; f=10 needs f1 < -20.
        return f1 < -Math.abs(f) * 2.0F;
    }
}
