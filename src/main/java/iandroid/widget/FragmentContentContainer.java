package iandroid.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Holds the fragments of a FragmentStackActivity. While the touch handler wants the touches (a
 * transition runs, or a touch target is set), they are taken from the children and go to this
 * container's own touch listener.
 */
public class FragmentContentContainer extends FrameLayout {
	private TouchHandler touchHandler;

	public FragmentContentContainer(Context context) {
		super(context);
	}

	public FragmentContentContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTouchHandler(TouchHandler touchHandler) {
		this.touchHandler = touchHandler;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (touchHandler != null && touchHandler.handleTouch(ev)) {
			return true;
		}
		return super.onInterceptTouchEvent(ev);
	}
}
