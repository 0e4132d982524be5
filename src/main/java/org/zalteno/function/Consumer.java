/*
 * A callback that takes one value and returns nothing.
 */
package org.zalteno.function;

public interface Consumer<T> {

	void accept(T value);
}
