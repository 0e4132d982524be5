/*
 * Produces ints from start up to but not including end, moving by step each time. For example,
 * start 0, end 10 and step 3 give 0, 3, 6, 9.
 */
package org.zalteno;

import org.zalteno.function.IntConsumer;

final class IntRangeStream extends IntStream {
	final int step;
	final int start;
	final int end;

	IntRangeStream(int step, int start, int end) {
		this.step = step;
		this.start = start;
		this.end = end;
	}

	@Override
	protected void traverse(IntConsumer sink) {
		if (step > 0) {
			for (int i = start; i < end; i += step) {
				sink.accept(i);
			}
		} else {
			// a negative step walks down from end - 1 to start
			for (int i = end - 1; i >= start; i += step) {
				sink.accept(i);
			}
		}
	}
}
