/*
 * Sink that applies the mapper to each value and passes the result downstream through
 * MapStream.mapAndForward.
 */
package org.zalteno;

import org.zalteno.function.Consumer;
import org.zalteno.function.Function;

final class MapSink implements Consumer {
	private final Consumer downstream;
	private final Function mapper;
	
	private MapSink(Consumer downstream, Function mapper) {
		this.downstream = downstream;
		this.mapper = mapper;
	}

	public static Consumer of(Consumer downstream, Function mapper) {
		return new MapSink(downstream, mapper);
	}

	@Override
	public void accept(Object value) {
		MapStream.mapAndForward(downstream, mapper, value);
	}
}
