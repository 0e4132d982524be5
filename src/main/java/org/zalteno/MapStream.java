/*
 * Lazy map stage. Traversal runs right through a MapSink, so each element is transformed only when
 * it is on its way to the caller's sink.
 */
package org.zalteno;

import org.zalteno.function.Consumer;
import org.zalteno.function.Function;

class MapStream extends Stream {
	final org.zalteno.Stream left;
	final org.zalteno.Stream right;
	final Function mapper;

	MapStream(org.zalteno.Stream left, org.zalteno.Stream right, Function mapper) {
		this.left = left;
		this.right = right;
		this.mapper = mapper;
	}

	static void mapAndForward(Consumer downstream, Function mapper, Object value) {
		downstream.accept(mapper.apply(value));
	}

	@Override
	public void traverse(Consumer sink) {
		right.traverse(MapSink.of(sink, mapper));
	}
}
