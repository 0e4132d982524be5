/*
 * Base class of the push-style object streams; subclasses implement traverse, which hands each
 * element to a Consumer sink. filter, map and flatMap only wrap this stream in a lazy stage, and
 * nothing runs until a terminal call. Terminal searches fill an ObjectSlot from a sink and throw
 * StopException to end the walk, and forEach catches it. collect, toList, toArray and sorted first
 * gather the elements into lists.
 */
package org.zalteno;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.NoSuchElementException;

import org.zalteno.function.BiConsumer;
import org.zalteno.function.Consumer;
import org.zalteno.function.Function;
import org.zalteno.function.Predicate;

public abstract class Stream<T> {

	public Stream<T> filter(Predicate<T> predicate) {
		return new FilterStream(this, this, predicate);
	}

	public <R> Stream<R> map(Function<T, R> mapper) {
		return new MapStream(this, this, mapper);
	}

	public <R> Stream<R> flatMap(Function<T, Stream<R>> mapper) {
		return new FlatMapStream(this, this, mapper);
	}
	
	/**
	 * Uses found rather than a null check, so a matched null value is still returned instead of
	 * being treated as missing.
	 */
	private T findOrThrow(Predicate<T> predicate, boolean once) {
		final ObjectSlot<T> slot = new ObjectSlot<>();
		forEach(FindFirstSink.of(predicate, slot, once));
		
		if (!slot.found) {
			throw new NoSuchElementException();
		}
		
		return slot.value;
	}

	static void recordFirstMatch(Predicate predicate, ObjectSlot slot, boolean once, Object value) {
		// A null predicate matches everything; this is how firstOrDefault takes the first element.
		if (predicate == null || predicate.test(value)) {
			slot.found = true;
			slot.value = value;
			
			// Ends the traversal after the first match instead of scanning the remaining elements.
			if (once) {
				StopException.stop();
			}
		}
	}

	private T findOrDefault(Predicate<T> predicate, boolean once, T defaultValue) {
		final ObjectSlot<T> slot = new ObjectSlot<>();
		forEach(FindFirstOrDefaultSink.of(predicate, slot, once));

		return slot.found ? slot.value : defaultValue;
	}

	static void recordFirstMatchOrDefault(Predicate predicate, ObjectSlot slot, boolean once, Object value) {
		if (predicate == null || predicate.test(value)) {
			slot.found = true;
			slot.value = value;
			
			if (once) {
				StopException.stop();
			}
		}
	}

	public T findFirst(Predicate<T> predicate) {
		return findOrThrow(predicate, true);
	}

	public T firstOrDefault(T defaultValue) {
		return findOrDefault(null, true, defaultValue);
	}

	public T findOrElse(Predicate<T> predicate, T defaultValue) {
		return findOrDefault(predicate, true, defaultValue);
	}

	/**
	 * True when findFirst finds a match; false when it throws NoSuchElementException.
	 */
	public boolean anyMatch(Predicate<T> predicate) {
		boolean match = false;
		
		try {
			this.findFirst(predicate);
			match = true;
		} catch (NoSuchElementException e) {
			// ignored
		}
		
		return match;
	}

	/**
	 * Catching StopException here turns an early stop into a normal return for the terminal
	 * operations built on forEach.
	 */
	public void forEach(Consumer<T> sink) {
		try {
			traverse(sink);
		} catch (StopException e) { }
	}
	
	@SafeVarargs
	public static <T> Stream<T> concat(Stream<T>... streams) {
		return new ConcatStream(streams);
	}

	public <A> A[] toArray(Class<A> clazz) {
		// For example, a stream of 3 strings with clazz String gives a String[3] filled in
		// traversal order.
		List arrayList = collect(Collectors.toList());
		return (A[])arrayList.toArray((Object[])Array.newInstance(clazz, arrayList.size()));
	}
	
	public List<T> toList() {
		final ArrayList<T> list = new ArrayList<>();
		forEach(ListAddSink.of(list));
		return list;
	}

	private static void addToList(ArrayList list, Object value) {
		list.add(value);
	}

	public Stream<T> sorted(Comparator<? super T> comparator) {
		// Gathers all the elements, sorts them in place with the stable Collections.sort, and
		// streams the sorted list.
		final List<T> list = toList();
		Collections.sort(list, comparator);
		return ofList(list);
	}
	
	public <A, R> R collect(Collector<T, A, R> collector) {
			// One container is created per collect call, and every element is added to it before
			// the finisher runs.
			final A container = collector.supplier().get();
			forEach(BoundAccumulator.of(collector.accumulator(), container));
			return collector.finisher().apply(container);
	}

	private static void accumulate(BiConsumer accumulator, Object container, Object value) {
		accumulator.accept(container, value);
	}

	public static <T> Stream<T> of(T value) {
		return new SingleStream<T>(value);
	}
	
	@SafeVarargs
	public static <T> Stream<T> ofArray(T... array) {
		return new ArrayStream<T>(array);
	}
	
	public static <T> Stream<T> ofList(List<T> list) {
		return new ListStream<T>(list);
	}

	public static <T> Stream<T> ofIterable(Iterable<T> list) {
		return new IterableStream<T>(list);
	}
	
	public static IntStream range(int startInclusive, int endExclusive) {
		return rangeStep(startInclusive, endExclusive, 1);
	}

	public static IntStream rangeStep(int startInclusive, int endExclusive, int step) {
		// A zero step would never move past start, so it is rejected. With a negative step,
		// rangeStep(0, 10, -3) yields 9, 6, 3, 0.
		if (step == 0) {
			throw new IllegalArgumentException("step should not be zero");
		}
		
		return new IntRangeStream(step, startInclusive, endExclusive);
	}

	protected abstract void traverse(Consumer<T> sink);
}
