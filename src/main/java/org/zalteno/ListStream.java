/*
 * Streams a window of a List, where offset and length select the elements and reversed makes every
 * operation walk from the last one back to offset. findFirst, findOrElse and firstOrDefault scan
 * the list directly rather than through sinks and StopException. Forward scans use indexed get
 * when the list is an ArrayList or only part of it is used. A whole list of any other type is
 * walked with its iterator instead.
 */
package org.zalteno;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import org.zalteno.function.Consumer;
import org.zalteno.function.Predicate;

class ListStream<T> extends Stream<T> {
	private final List<T> list;
	private final int offset;
	private final int length;
	private final boolean reversed;

	public ListStream(List<T> list) {
		this(list, 0, list.size(), false);
	}

	public ListStream(List<T> list, int offset, int length, boolean reversed) {
		this.list = list;
		this.offset = offset;
		this.length = length;
		this.reversed = reversed;
	}

	private T findForward(Predicate<T> predicate) {
		// For example, a full LinkedList takes the iterator branch, while a full ArrayList or any
		// partial window uses get(i) from offset up to offset+length.
		if (list instanceof ArrayList || offset != 0 || length != list.size()) {
			for(int i=offset, end=offset+length; i<end; i++) {
				T value = list.get(i);
				
				if (predicate.test(value)) {
					return value;
				}
			}
		} else {
			for (T value: list) {
				if (predicate.test(value)) {
					return value;
				}
			}
		}
		
		// Thrown only after the whole window has been scanned without a match.
		throw new NoSuchElementException();
	}

	private T findForwardOrElse(Predicate<T> predicate, T defaultValue) {
		if (list instanceof ArrayList || offset != 0 || length != list.size()) {
			for(int i=this.offset, end=offset+length; i<end; i++) {
				T value = list.get(i);
				
				if (predicate.test(value)) {
					defaultValue = value;
					break;
				}
			}
		} else {
			for (T value: list) {
				if (predicate.test(value)) {
					defaultValue = value;
					break;
				}
			}
		}

		return defaultValue;
	}

	private T findBackward(Predicate<T> predicate) {
		// Backward scans always use get, starting from offset+length-1.
		for(int i=offset+length-1; i>=offset; i--) {
			T value = list.get(i);
			
			if (predicate.test(value)) {
				return value;
			}
		}

		throw new NoSuchElementException();
	}
	
	private T findBackwardOrElse(Predicate<T> predicate, T defaultValue) {
		for(int i=offset + length -1; i >= offset; i--) {
			T value = list.get(i);
			
			if (predicate.test(value)) {
				defaultValue = value;
				break;
			}
		}

		return defaultValue;
	}

	@Override
	public T findFirst(Predicate<T> predicate){
		return reversed ? findBackward(predicate) : findForward(predicate);
	}

	@Override
	public T firstOrDefault(T defaultValue) {
		// An empty window returns the default without touching the list.
		return length != 0 ? (reversed ? list.get(offset+length-1) : list.get(offset)) : defaultValue;
	}
	
	@Override
	public T findOrElse(Predicate<T> predicate, T defaultValue) {
		return reversed ? findBackwardOrElse(predicate, defaultValue) : findForwardOrElse(predicate, defaultValue);
	}
	
	@Override
	public void traverse(Consumer<T> sink) {
		if (reversed) {
			for(int i=offset+length-1; i>=offset; i--) {
				sink.accept(list.get(i));
			}
		} else if (list instanceof ArrayList || offset != 0 || length != list.size()) {
			for(int i=offset, end=offset+length; i<end; i++) {
				sink.accept(list.get(i));				
			}
		} else {
			for (T t: list){ 
				sink.accept(t);				
			}
		}
	}
}
