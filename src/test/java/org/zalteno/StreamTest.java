/*
 * JUnit 4 tests that check the stream pipeline keeps element order, that searches stop early and
 * tell a matching null apart from no match, and that stepped ranges count up, count down and
 * refuse a zero step.
 */
package org.zalteno;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.NoSuchElementException;

import org.junit.Test;

public class StreamTest {

	@Test
	public void pipelineFiltersMapsFlattensAndCollectsInOrder() {
		// concat yields the array's elements before the list's, so the stream runs 1 to 5.
		Stream<Integer> numbers = Stream.concat(Stream.ofArray(1, 2, 3), Stream.ofList(Arrays.asList(4, 5)));

		// Odd values 1, 3 and 5 each expand to n and n*10 before mapping, so each pair stays
		// together in source order.
		List<String> result = numbers
				.filter(n -> n % 2 == 1)
				.flatMap(n -> Stream.ofArray(n, n * 10))
				.map(n -> "#" + n)
				.collect(Collectors.<String, String>toList());

		assertEquals(Arrays.asList("#1", "#10", "#3", "#30", "#5", "#50"), result);
		assertArrayEquals(new String[] {"#1", "#10"}, Stream.ofList(result.subList(0, 2)).toArray(String.class));
	}

	@Test
	public void findStopsAtTheFirstMatchAndCountsAMatchingNull() {
		final List<Integer> seen = new ArrayList<>();
		// seen.add always returns true, so seen records every element tested; [1, 2] proves 3 and
		// 4 are never examined.
		Integer found = Stream.ofArray(1, 2, 3, 4).findFirst(n -> seen.add(n) && n >= 2);

		assertEquals(Integer.valueOf(2), found);
		assertEquals(Arrays.asList(1, 2), seen);
		// A matching null is returned as null, so no match is signalled by the exception below
		// instead.
		assertNull(Stream.ofArray("a", null).findFirst(s -> s == null));
		assertTrue(Stream.ofArray("a", null).anyMatch(s -> s == null));
		assertEquals("none", Stream.ofArray("a", "b").findOrElse(s -> s.equals("c"), "none"));
		// An empty stream falls back to the default.
		assertEquals("x", Stream.<String>ofArray().firstOrDefault("x"));

		try {
			Stream.ofArray("a").findFirst(s -> s.isEmpty());
			fail();
		} catch (NoSuchElementException expected) {
		}
	}

	@Test
	public void rangesStepUpAndDownAndRejectAZeroStep() {
		final List<Integer> up = new ArrayList<>();
		// The end 10 is exclusive: 9 + 3 = 12 passes it.
		Stream.rangeStep(0, 10, 3).forEach(up::add);
		final List<Integer> down = new ArrayList<>();
		// A negative step starts at end - 1 = 4 and walks down to the start 0 inclusive.
		Stream.rangeStep(0, 5, -2).forEach(down::add);

		assertEquals(Arrays.asList(0, 3, 6, 9), up);
		assertEquals(Arrays.asList(4, 2, 0), down);
		assertEquals(7, Stream.range(5, 10).findOrElse(i -> i > 6, -1));
		assertEquals(-1, Stream.range(5, 10).findOrElse(i -> i > 60, -1));

		try {
			// A zero step throws when the range is built, before any element is requested.
			Stream.rangeStep(0, 5, 0);
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}
}
