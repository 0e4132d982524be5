/*
 * Shared stateless supplier that returns a new, empty ArrayList on each get call; the list
 * collector uses it to create its container.
 */
package org.zalteno;

import java.util.ArrayList;

import org.zalteno.function.Supplier;

final class ArrayListSupplier implements Supplier {
	private static final ArrayListSupplier INSTANCE = new ArrayListSupplier();

	private ArrayListSupplier() {
	}

	public static Supplier instance() {
		return INSTANCE;
	}

	@Override
	public Object get() {
		return new ArrayList<>();
	}
}
