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
    public boolean onScroll(MotionEvent down, MotionEvent move, float distanceX, float distanceY) {
        // True only for a vertical scroll steeper than 2:1 with negative distanceY, a finger
        // moving down; distanceX 10 needs distanceY < -20.
        return distanceY < -Math.abs(distanceX) * 2.0F;
    }
}
