/*
 * Lazy flat-map stage. Traversing right through a FlatMapSink turns each element into a stream and
 * feeds that stream's elements to the sink in order.
 */
package org.zalteno;

import org.zalteno.function.Consumer;
import org.zalteno.function.Function;

class FlatMapStream extends Stream {
	final Stream left;
	final Stream right;
	final Function mapper;
	
	FlatMapStream(Stream left, Stream right, Function mapper) {
		this.left = left;
		this.right = right;
		this.mapper = mapper;
	}

	@Override
	public void traverse(Consumer sink) {
		right.traverse(FlatMapSink.of(mapper, sink));
	}

	static void traverseMapped(Function mapper, Consumer sink, Object value) {
		Stream stream = (Stream)mapper.apply(value);

		// A null mapped stream adds no elements instead of failing.
		if (stream != null) {
			stream.traverse(sink);
		}
	}
}
