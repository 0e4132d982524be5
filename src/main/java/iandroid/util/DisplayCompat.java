package iandroid.util;

import android.graphics.Point;
import android.view.Display;

/**
 * The sizes of a display: the area apps get, and the whole screen with the system bars.
 */
public class DisplayCompat {

	public static void getSize(Display display, Point outSize) {
		display.getSize(outSize);
	}

	public static void getRealSize(Display display, Point outSize) {
		display.getRealSize(outSize);
	}
}
