package iandroid.util;

public class MathUtils {

	/**
	 * The largest of the values; at least one must be given.
	 */
	public static int max(int... values) {
		int max = values[0];
		for (int value : values) {
			max = Math.max(max, value);
		}
		return max;
	}
}
