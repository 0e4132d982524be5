/*
 * A yes-or-no test on one value of any type.
 */
package org.zalteno.function;

public interface Predicate<T> {

	boolean test(T value);
}
