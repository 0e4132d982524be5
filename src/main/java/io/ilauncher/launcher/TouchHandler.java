/*
 * Base for the layout's touch handlers; each method returns an int, and the subclasses here return
 * 1 when they take the event and -1 otherwise.
 */
package io.ilauncher.launcher;

import android.view.MotionEvent;

abstract class TouchHandler {

    public abstract int onInterceptTouchEvent(MotionEvent motionevent);

    public abstract int onTouchEvent(MotionEvent motionevent);
}
