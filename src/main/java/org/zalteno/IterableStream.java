/*
 * Streams an Iterable using its iterator. StopException is caught inside traverse, so an early
 * stop just ends the loop.
 */
package org.zalteno;

import org.zalteno.function.Consumer;

class IterableStream<T> extends Stream<T> {
	private final Iterable<T> iterable;

	public IterableStream(Iterable<T> iterable) {
		this.iterable = iterable;
	}

	@Override
	public void traverse(Consumer<T> sink) {
		try {
			for (T value: iterable) {
				sink.accept(value);
			}
		} catch (StopException e) { }
	}
}
