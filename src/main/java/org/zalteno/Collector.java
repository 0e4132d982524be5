/*
 * Splits a collection into three steps: create a container, add each element to it, then convert
 * the container into the result.
 */
package org.zalteno;

import org.zalteno.function.BiConsumer;
import org.zalteno.function.Function;
import org.zalteno.function.Supplier;

public interface Collector<T, A, R> {

	Supplier<A> supplier();

	BiConsumer<A, T> accumulator();

	Function<A, R> finisher();

}
