/*
 * Sink that appends every value it receives to the given ArrayList; toList uses it to gather a
 * stream's elements.
 */
package org.zalteno;

import java.util.ArrayList;

import org.zalteno.function.Consumer;

final class ListAddSink implements Consumer {
	private final ArrayList list;
	
	private ListAddSink(ArrayList list) {
		this.list = list;
	}

	public static Consumer of(ArrayList list) {
		return new ListAddSink(list);
	}

	@Override
	public void accept(Object value) {
		list.add(value);
	}
}
