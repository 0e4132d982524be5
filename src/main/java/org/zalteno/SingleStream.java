/*
 * Stream of exactly one value. Each search tests only that value, traverse passes it to the sink
 * once, and toArray builds a one-element array of the requested class.
 */
package org.zalteno;

import java.lang.reflect.Array;
import java.util.NoSuchElementException;

import org.zalteno.function.Consumer;
import org.zalteno.function.Predicate;

class SingleStream<T> extends Stream<T> {
	private final T value;

	public SingleStream(T value) {
		this.value = value;
	}

	@Override
	public T findFirst(Predicate<T> predicate) {
		if (!predicate.test(value)) {
			throw new NoSuchElementException();
		}
		return value;
	}

	@Override
	public T firstOrDefault(T defaultValue) {
		// Returns the held value with no emptiness check, because this stream always has one
		// element.
		return value;
	}

	@Override
	public T findOrElse(Predicate<T> predicate, T defaultValue) {
		return predicate.test(value) ? value : defaultValue;
	}
	
	@Override
	public void traverse(Consumer<T> sink) {
		sink.accept(value);
	}

	@Override
	public <A> A[] toArray(Class<A> clazz) {
		A[] array = (A[])Array.newInstance(clazz, 1);
		array[0] = (A) value;
		return array;
	}
}
