/*
 * Int sink for findOrElse. Each int goes to IntStream.recordFirstMatch, which writes a match into
 * the caller's IntSlot and, if once is set, throws StopException so that forEach ends the walk
 * early.
 */
package org.zalteno;

import org.zalteno.function.IntConsumer;
import org.zalteno.function.IntPredicate;

final class IntFindFirstSink implements IntConsumer {
	private final IntPredicate predicate;
	private final IntSlot slot;
	private final boolean once;
	
	private IntFindFirstSink(IntPredicate predicate, IntSlot slot, boolean once) {
		this.predicate = predicate;
		this.slot = slot;
		this.once = once;
	}

	public static IntConsumer wrap(IntPredicate predicate, IntSlot slot, boolean once) {
		return new IntFindFirstSink(predicate, slot, once);
	}

	@Override
	public void accept(int value) {
		IntStream.recordFirstMatch(predicate, slot, once, value);
	}	
}
