/*
 * Int sink that passes a value downstream only when the IntPredicate accepts it. The test lives in
 * FilteredIntStream.forwardIfMatches.
 */
package org.zalteno;

import org.zalteno.function.IntConsumer;
import org.zalteno.function.IntPredicate;

final class IntFilterSink implements IntConsumer {
	private final IntPredicate predicate;
	private final IntConsumer downstream;
	
	private IntFilterSink(IntPredicate predicate, IntConsumer downstream) {
		this.predicate = predicate;
		this.downstream = downstream;
	}

	public static IntConsumer of(IntPredicate predicate, IntConsumer downstream) {
		return new IntFilterSink(predicate, downstream);
	}

	@Override
	public void accept(int value) {
		FilteredIntStream.forwardIfMatches(predicate, downstream, value);
	}
}
