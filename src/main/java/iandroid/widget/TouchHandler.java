package iandroid.widget;

import android.view.MotionEvent;

public interface TouchHandler {
    /**
     * Handle a touch event on a view.
     * @param event The touch event.
     */
    boolean handleTouch(MotionEvent event);
}
