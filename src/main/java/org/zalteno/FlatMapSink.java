/*
 * Sink that maps each value to a stream and pushes that stream's elements to the downstream sink
 * through FlatMapStream.traverseMapped.
 */
package org.zalteno;

import org.zalteno.function.Consumer;
import org.zalteno.function.Function;

final class FlatMapSink implements Consumer {
	private final Function mapper;
	private final Consumer downstream;
	
	private FlatMapSink(Function mapper, Consumer downstream) {
		this.mapper = mapper;
		this.downstream = downstream;
	}

	public static Consumer of(Function mapper, Consumer downstream) {
		return new FlatMapSink(mapper, downstream);
	}

	@Override
	public void accept(Object value) {
		FlatMapStream.traverseMapped(mapper, downstream, value);
	}
}
