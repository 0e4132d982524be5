/*
 * Shared stateless accumulator for the list collector. It casts the container to List and appends
 * each value through ListCollector.addToList.
 */
package org.zalteno;

import java.util.List;

import org.zalteno.function.BiConsumer;

final class ListAccumulator implements BiConsumer {
	private static final ListAccumulator INSTANCE = new ListAccumulator();

	private ListAccumulator() {
	}

	public static BiConsumer instance() {
		return INSTANCE;
	}

	@Override
	public void accept(Object container, Object value) {
		ListCollector.addToList((List)container, value);
	}
}
