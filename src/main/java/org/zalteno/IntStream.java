/*
 * Base class for int streams. Subclasses supply traverse, and forEach wraps it so that a
 * StopException ends the walk without an error. findOrElse creates an IntSlot, traverses with an
 * IntFindFirstSink, and returns the slot's value if a match was found, otherwise the default.
 */
package org.zalteno;

import org.zalteno.function.IntConsumer;
import org.zalteno.function.IntPredicate;

public abstract class IntStream {

	private int findOrDefault(IntPredicate predicate, boolean once, int defaultValue) {
		final IntSlot slot = new IntSlot();
		forEach(IntFindFirstSink.wrap(predicate, slot, once));

		return slot.found ? slot.value : defaultValue;
	}
	
	static void recordFirstMatch(IntPredicate predicate, IntSlot slot, boolean once, int value) {
		// A null predicate matches every value.
		if (predicate == null || predicate.test(value)) {
			slot.found = true;
			slot.value = value;
			
			if (once) {
				StopException.stop();
			}
		}
	}
	
	public int findOrElse(IntPredicate predicate, int defaultValue) {
		return findOrDefault(predicate, true, defaultValue);
	}
	
	public void forEach(IntConsumer sink) {
		try {
			traverse(sink);
		} catch (StopException e) { }
	}

	protected abstract void traverse(IntConsumer sink);
}
