/*
 * Streams a window of an array, where offset and length select the elements and reversed makes
 * every operation walk from the last one back to offset. findFirst, findOrElse and firstOrDefault
 * scan the array directly instead of going through sinks and StopException. traverse pushes each
 * element to the sink in the same order. When an unreversed window covers the whole array, the
 * loops use for-each; otherwise they index from offset up to offset+length.
 */
package org.zalteno;

import java.util.Arrays;
import java.util.NoSuchElementException;

import org.zalteno.function.Consumer;
import org.zalteno.function.Predicate;

class ArrayStream<T> extends Stream<T> {
	private final T[] array;
	private final int offset;
	private final int length;
	private final boolean reversed;

	public ArrayStream(T[] array) {
		this(array, 0, array.length, false);
	}

	public ArrayStream(T[] array, int offset, int length, boolean reversed) {
		this.array = array;
		this.offset = offset;
		this.length = length;
		this.reversed = reversed;
	}

	private T findForward(Predicate<T> predicate) {
		// This is the indexed path for a partial window: with offset 2 and length 3 on a
		// 10-element array, it tests indexes 2, 3 and 4.
		if (offset != 0 || length != array.length) {
			for(int i=offset, end=offset+length; i<end; i++) {
				T value = array[i];
				
				if (predicate.test(value)) {
					return value;
				}
			}
		} else {
			for (T value: array) {
				if (predicate.test(value)) {
					return value;
				}
			}
		}
		
		// Reached only when no element in the window matched, which includes an empty window.
		throw new NoSuchElementException();
	}

	private T findForwardOrElse(Predicate<T> predicate, T defaultValue) {
		if (offset != 0 || length != array.length) {
			for(int i=this.offset, end=offset+length; i<end; i++) {
				T value = array[i];
				
				if (predicate.test(value)) {
					defaultValue = value;
					break;
				}
			}
		} else {
			for (T value: array) {
				if (predicate.test(value)) {
					defaultValue = value;
					break;
				}
			}
		}

		return defaultValue;
	}

	private T findBackward(Predicate<T> predicate) {
		for(int i=offset+length-1; i>=offset; i--) {
			T value = array[i];
			
			if (predicate.test(value)) {
				return value;
			}
		}

		throw new NoSuchElementException();
	}
	
	private T findBackwardOrElse(Predicate<T> predicate, T defaultValue) {
		for(int i=offset + length -1; i >= offset; i--) {
			T value = array[i];
			
			if (predicate.test(value)) {
				defaultValue = value;
				break;
			}
		}

		return defaultValue;
	}

	@Override
	public T findFirst(Predicate<T> predicate) {
		return reversed ? findBackward(predicate) : findForward(predicate);
	}

	@Override
	public T firstOrDefault(T defaultValue) {
		// With length 0 the array is never read. Otherwise, reversed picks index offset+length-1,
		// so offset 1 and length 4 gives index 4.
		return length != 0 ? (reversed ? array[offset+length-1] : array[offset]) : defaultValue;
	}
	
	@Override
	public T findOrElse(Predicate<T> predicate, T defaultValue) {
		return reversed ? findBackwardOrElse(predicate, defaultValue) : findForwardOrElse(predicate, defaultValue);
	}
	
	@Override
	public void traverse(Consumer<T> sink) {
		if (reversed) {
			for(int i=offset+length-1; i>=offset; i--) {
				sink.accept(array[i]);
			}
		} else if (offset != 0 || length != array.length) {
			for(int i=offset, end=offset+length; i<end; i++) {
				sink.accept(array[i]);
			}
		} else {
			for (T t: array) {
				sink.accept(t);				
			}
		}
	}

	@Override
	public <A> A[] toArray(Class<A> clazz) {
		// A reversed window uses the base copy through a list, which keeps the reversed order. A
		// forward window copies its slice directly.
		return reversed ? super.toArray(clazz) : (A[])Arrays.copyOfRange(array, offset, offset+length);
	}
}
