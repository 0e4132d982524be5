/*
 * Traverses each given stream in array order, passing every one of them the same sink.
 */
package org.zalteno;

import org.zalteno.function.Consumer;

final class ConcatStream extends Stream {
	final Stream[] streams;
		
	ConcatStream(Stream[] streams) {
		this.streams = streams;
	}

	@Override
	protected void traverse(Consumer sink) {
		for (Stream stream: streams) {
			stream.traverse(sink);
		}
	}
}
