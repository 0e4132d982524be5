/*
 * Touch handler that watches for a mostly horizontal drag and then redirects the gesture to the
 * layout's scrollView, translating coordinates between the two views. onInterceptTouchEvent
 * records the down point and decides the direction once, when movement passes the touch slop;
 * onTouchEvent then forwards moves and the final up or cancel. The state field links both methods,
 * and each returns 1 while the gesture is being forwarded and -1 otherwise.
 */
package io.ilauncher.launcher;

import android.view.MotionEvent;
import android.view.ViewConfiguration;

class HorizontalSwipeHandler extends TouchHandler {

    final LauncherFrameLayout layout;
    private int downX;
    private int downY;
    private int[] location = new int[2];
    private int offsetX;
    private int offsetY;
    /**
     * State is 0 before the slop is crossed, 1 once the drag is judged not horizontal, and 2 while
     * events go to scrollView.
     */
    private int state;
    private int touchSlop;

    public HorizontalSwipeHandler(LauncherFrameLayout owner) {
        layout = owner;
        touchSlop = ViewConfiguration.get(owner.getContext())
            .getScaledTouchSlop();
    }

    @Override
    public int onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getX();
                downY = (int) event.getY();
                state = 0;
                break;

            case MotionEvent.ACTION_MOVE:
                if (state == 0) {
                    int dx = (int) event.getX() - downX;
                    int dy = (int) event.getY() - downY;
                    // The decision waits until the finger has moved the slop distance in any
                    // direction; for example, with slop 8, dx 6 and dy 6 give 8.49 and decide.
                    if (Math.hypot(dx, dy) >= touchSlop) {
                        // A drag counts as horizontal only if |dx| is at least twice |dy|: dx 20,
                        // dy 9 claims it, while dx 20, dy 11 sets state 1 for the rest of the
                        // gesture.
                        if (Math.abs(dx) >= Math.abs(dy) * 2) {
                            state = 2;
                            layout.scrollView.getLocationInWindow(location);
                            int targetX = location[0];
                            int targetY = location[1];
                            layout.getLocationInWindow(location);
                            // Offset of scrollView from this layout in window coordinates;
                            // subtracting it turns layout-relative points into scrollView-relative
                            // ones.
                            offsetX = targetX - location[0];
                            offsetY = targetY - location[1];
                            MotionEvent copy = MotionEvent.obtain(event);
                            // scrollView never received the real down, so a synthetic ACTION_DOWN
                            // at the current point starts its gesture here.
                            copy.setAction(MotionEvent.ACTION_DOWN);
                            copy.offsetLocation(-offsetX, -offsetY);
                            layout.scrollView.dispatchTouchEvent(copy);
                            // Copies from MotionEvent.obtain are recycled right after dispatch so
                            // they go back to the event pool.
                            copy.recycle();
                        } else {
                            state = 1;
                        }
                    }
                }
                if (state == 2)
                    return 1;
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                state = 0;
                break;
        }
        return -1;
    }

    @Override
    public int onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (state == 2) {
                    MotionEvent copy = MotionEvent.obtain(event);
                    copy.offsetLocation(-offsetX, -offsetY);
                    layout.scrollView.dispatchTouchEvent(copy);
                    copy.recycle();
                    return 1;
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Up and cancel are forwarded so scrollView sees its gesture end; state stays 2 on
                // this path and is reset by the next ACTION_DOWN seen by onInterceptTouchEvent.
                if (state == 2) {
                    MotionEvent copy = MotionEvent.obtain(event);
                    copy.offsetLocation(-offsetX, -offsetY);
                    layout.scrollView.dispatchTouchEvent(copy);
                    copy.recycle();
                    return 1;
                }
                state = 0;
                break;
        }
        return -1;
    }
}
