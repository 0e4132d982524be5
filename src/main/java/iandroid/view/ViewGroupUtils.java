package iandroid.view;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.lang.reflect.Method;

/**
 * Reaches the protected and hidden parts of ViewGroup, so a view can hold a child that it draws
 * and touches itself while the child stays out of its regular children.
 */
public class ViewGroupUtils {

	private static Method method(Class<?> type, String name, Class<?>... parameters) throws NoSuchMethodException {
		Method method = type.getDeclaredMethod(name, parameters);
		method.setAccessible(true);
		return method;
	}

	/**
	 * Puts a detached child back among the children at the index, without a new layout.
	 */
	public static void attachChildAt(ViewGroup parent, View child, int index) {
		try {
			method(ViewGroup.class, "attachViewToParent", View.class, int.class, ViewGroup.LayoutParams.class)
					.invoke(parent, child, index, child.getLayoutParams());
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Takes the child at the index out of the children, leaving it attached to the window.
	 */
	public static void setSkipAddingToViewGroup(ViewGroup parent, int index) {
		try {
			method(ViewGroup.class, "detachViewFromParent", int.class).invoke(parent, index);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Gives a detached child its parent back, so its invalidations still reach the parent.
	 */
	public static void restoreFromDetachedToTransientState(View child, ViewGroup parent) {
		try {
			method(View.class, "assignParent", ViewParent.class).invoke(child, parent);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
