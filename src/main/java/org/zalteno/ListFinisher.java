/*
 * Shared stateless finisher for the list collector; it returns the accumulated list as it is
 * through ListCollector.identityList.
 */
package org.zalteno;

import java.util.List;

import org.zalteno.function.Function;

final class ListFinisher implements Function {
	private static final ListFinisher INSTANCE = new ListFinisher();

	private ListFinisher() {
	}

	public static Function instance() {
		return INSTANCE;
	}

	@Override
	public Object apply(Object container) {
		return ListCollector.identityList((List)container);
	}
}
