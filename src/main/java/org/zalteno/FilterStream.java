/*
 * Lazy filter stage. Traversing it traverses right with a FilterSink wrapped around the caller's
 * sink, so rejected elements never reach that sink.
 */
package org.zalteno;

import org.zalteno.function.Consumer;
import org.zalteno.function.Predicate;

class FilterStream extends Stream {
	final Stream left;
	final Stream right;
	final Predicate predicate;

	FilterStream(Stream left, Stream right, Predicate predicate) {
		this.left = left;
		this.right = right;
		this.predicate = predicate;
	}

	@Override
	public void traverse(Consumer sink) {
		right.traverse(FilterSink.of(predicate, sink));
	}

	static void acceptIfPassing(Predicate predicate, Consumer downstream, Object value) {
		if (predicate.test(value)) {
			downstream.accept(value);
		}
	}
}
