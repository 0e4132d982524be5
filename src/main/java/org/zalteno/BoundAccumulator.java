/*
 * Turns a two-argument accumulator into a one-argument sink by fixing the container, so collect
 * can add every traversed element to that one container.
 */
package org.zalteno;

import org.zalteno.function.BiConsumer;
import org.zalteno.function.Consumer;

final class BoundAccumulator implements Consumer {
	private final BiConsumer accumulator;
	private final Object container;
	
	private BoundAccumulator(BiConsumer accumulator, Object container) {
		this.accumulator = accumulator;
		this.container = container;
	}

	public static Consumer of(BiConsumer accumulator, Object container) {
		return new BoundAccumulator(accumulator, container);
	}

	@Override
	public void accept(Object value) {
		accumulator.accept(container, value);
	}
}
