/*
 * A yes-or-no test on a primitive int, with no boxing.
 */
package org.zalteno.function;

public interface IntPredicate {

	boolean test(int value);
}
