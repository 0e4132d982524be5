/*
 * Produces a value on demand and takes no argument.
 */
package org.zalteno.function;

public interface Supplier<T> {

	T get();
}
