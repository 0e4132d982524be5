/*
 * Factory for collectors; toList gathers the elements into a new ArrayList.
 */
package org.zalteno;

import java.util.List;

public class Collectors {

	public static <T, R> Collector<T,List<R>,List<R>> toList() {
		return new ListCollector();
	}
}
