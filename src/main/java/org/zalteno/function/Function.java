/*
 * Maps one value to a result of another type.
 */
package org.zalteno.function;

public interface Function<T, R> {

	R apply(T value);
}
