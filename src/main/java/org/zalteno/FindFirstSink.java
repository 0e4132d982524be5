/*
 * Sink for findFirst. Each value goes to Stream.recordFirstMatch, which records a match in the
 * slot the caller reads afterwards and can stop the traversal after the first hit.
 */
package org.zalteno;

import org.zalteno.function.Consumer;
import org.zalteno.function.Predicate;

final class FindFirstSink implements Consumer {
	private final Predicate predicate;
	private final ObjectSlot slot;
	private final boolean stopEarly;
	
	private FindFirstSink(Predicate predicate, ObjectSlot slot, boolean stopEarly) {
		this.predicate = predicate;
		this.slot = slot;
		this.stopEarly = stopEarly;
	}

	public static Consumer of(Predicate predicate, ObjectSlot slot, boolean once) {
		return new FindFirstSink(predicate, slot, once);
	}

	@Override
	public void accept(Object value) {
		Stream.recordFirstMatch(predicate, slot, stopEarly, value);
	}	
}
