/*
 * A callback that takes two values and returns nothing.
 */
package org.zalteno.function;

public interface BiConsumer<T, U> {

	void accept(T first, U second);
}
