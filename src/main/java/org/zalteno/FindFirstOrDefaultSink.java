/*
 * Sink for the find-or-default search. It hands each value to Stream.recordFirstMatchOrDefault,
 * which stores a match in the shared slot and, when stopEarly is set, throws StopException to end
 * the traversal.
 */
package org.zalteno;

import org.zalteno.function.Consumer;
import org.zalteno.function.Predicate;

final class FindFirstOrDefaultSink implements Consumer {
	private final Predicate predicate;
	private final ObjectSlot slot;
	private final boolean stopEarly;
	
	private FindFirstOrDefaultSink(Predicate predicate, ObjectSlot slot, boolean stopEarly) {
		this.predicate = predicate;
		this.slot = slot;
		this.stopEarly = stopEarly;
	}

	public static Consumer of(Predicate predicate, ObjectSlot slot, boolean stopEarly) {
		return new FindFirstOrDefaultSink(predicate, slot, stopEarly);
	}

	@Override
	public void accept(Object value) {
		Stream.recordFirstMatchOrDefault(predicate, slot, stopEarly, value);
	}	
}
