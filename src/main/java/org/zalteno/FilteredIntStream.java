/*
 * Int version of the filter stage. Traversal runs source through an IntFilterSink, which calls
 * forwardIfMatches for each int.
 */
package org.zalteno;

import org.zalteno.function.IntConsumer;
import org.zalteno.function.IntPredicate;

class FilteredIntStream extends IntStream {
	org.zalteno.IntStream source;
	IntPredicate predicate;

	@Override
	public void traverse(IntConsumer sink) {
		source.traverse(IntFilterSink.of(predicate, sink));
	}

	static void forwardIfMatches(IntPredicate predicate, IntConsumer downstream, int value) {
		if (predicate.test(value)) {
			downstream.accept(value);
		}
	}
}
