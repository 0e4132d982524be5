/*
 * Sink that passes a value downstream only when the predicate accepts it. The test itself is done
 * by FilterStream.acceptIfPassing.
 */
package org.zalteno;

import org.zalteno.function.Consumer;
import org.zalteno.function.Predicate;

final class FilterSink implements Consumer {
	private final Predicate predicate;
	private final Consumer downstream;
	
	private FilterSink(Predicate predicate, Consumer downstream) {
		this.predicate = predicate;
		this.downstream = downstream;
	}

	public static Consumer of(Predicate predicate, Consumer downstream) {
		return new FilterSink(predicate, downstream);
	}

	@Override
	public void accept(Object value) {
		FilterStream.acceptIfPassing(predicate, downstream, value);
	}
}
