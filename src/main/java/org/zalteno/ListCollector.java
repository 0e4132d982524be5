/*
 * Collector whose container is a new ArrayList, whose accumulator appends each element, and whose
 * finisher returns that same list unchanged.
 */
package org.zalteno;

import java.util.List;

import org.zalteno.function.BiConsumer;
import org.zalteno.function.Function;
import org.zalteno.function.Supplier;

final class ListCollector implements Collector {

	@Override
	public Supplier supplier() {
		return ArrayListSupplier.instance();
	}

	static void addToList(List list, Object value) {
		list.add(value);
	}

	@Override
	public BiConsumer accumulator() {
		return ListAccumulator.instance();
	}

	/**
	 * Returns the accumulated list itself, not a copy.
	 */
	static List identityList(List list) {
		return list;
	}

	@Override
	public Function finisher() {
		return ListFinisher.instance();
	}
}
