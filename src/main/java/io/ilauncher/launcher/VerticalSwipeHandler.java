/*
 * Touch handler that opens search with a downward swipe and then drives its offset. In search
 * state 0, onInterceptTouchEvent takes the gesture when nothing is being edited, no folder is
 * open, the scroll detector reports a steep downward move and the activity is at a page boundary.
 * It then records the start y, shows search and primes the fling detector. In state 1,
 * onTouchEvent moves search with the finger and settles it on release.
 */
package io.ilauncher.launcher;

import android.view.GestureDetector;
import android.view.MotionEvent;

class VerticalSwipeHandler extends TouchHandler {

    final LauncherFrameLayout layout;
    private GestureDetector flingDetector;
    private GestureDetector scrollDetector;
    private int startY;

    public VerticalSwipeHandler(LauncherFrameLayout owner) {
        layout = owner;
        scrollDetector = new GestureDetector(owner.getContext(),
            new ScrollGestureListener(this, owner));
        flingDetector = new GestureDetector(owner.getContext(),
            new FlingGestureListener(this, owner));
    }

    @Override
    public int onInterceptTouchEvent(MotionEvent event) {
        // States 1, 2 and 4 take the event unconditionally; any value other than these and 0 falls
        // through to -1.
        switch (layout.activity.getSearchState()) {
            case 0:
                // Because && short-circuits, scrollDetector sees events only when the editing and
                // folder checks pass, so during editing it receives nothing.
                if (!layout.activity.getLauncherModel().isEditing() &&
                    !layout.activity.getFolderWorkspace().hasModel() &&
                    scrollDetector.onTouchEvent(event) &&
                    layout.activity.isAtPageBoundary()) {
                    startY = (int) event.getY();
                    layout.activity.showSearch();
                    MotionEvent copy = MotionEvent.obtain(event);
                    // flingDetector never saw the real down, so it receives a synthetic down at
                    // the current point to measure velocity from.
                    copy.setAction(MotionEvent.ACTION_DOWN);
                    flingDetector.onTouchEvent(copy);
                    copy.recycle();
                    return 1;
                }
                break;

            case 1:
            case 2:
            case 4:
                return 1;

            default:
                break;
        }
        return -1;
    }

    @Override
    public int onTouchEvent(MotionEvent event) {
        switch (layout.activity.getSearchState()) {
            case 1:
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    flingDetector.onTouchEvent(event);
                    // The offset is the distance from the y recorded when search was shown; for
                    // example, start 300 and current 420 give 120.
                    layout.activity.updateSearchOffset((int) event.getY() - startY);
                } else if (event.getAction() == MotionEvent.ACTION_UP &&
                    !flingDetector.onTouchEvent(event)) {
                    layout.activity.onSearchDrag(0.0F);
                }
                break;

            case 2:
            case 4:
                // States 2 and 4 consume events without acting, while state 1 returns -1 even
                // though it handles them.
                return 1;

            default:
                break;
        }
        return -1;
    }
}
