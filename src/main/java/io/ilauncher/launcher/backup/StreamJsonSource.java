/*
 * Reads one JSON value from a stream and closes the stream afterwards, even when parsing fails, so
 * each instance serves a single read.
 */
package io.ilauncher.launcher.backup;

import com.google.gson.Gson;

import iandroid.io.IOUtils;

import java.io.Closeable;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;

public class StreamJsonSource extends JsonSource {
	private final InputStream stream;

	public StreamJsonSource(Gson gson, InputStream stream) {
		super(gson);
		this.stream = stream;
	}

	@Override
	public <T extends Object> T read(Type type) {
		try {
			return gson.fromJson(new InputStreamReader(stream), type);
		} finally {
			IOUtils.close((Closeable) stream);
		}
	}
}
