/*
 * A callback that takes a primitive int and returns nothing.
 */
package org.zalteno.function;

public interface IntConsumer {

	void accept(int value);
}
