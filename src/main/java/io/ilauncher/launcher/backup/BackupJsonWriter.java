/*
 * Writes one value as JSON of the given type to a stream.
 */
package io.ilauncher.launcher.backup;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Type;

public class BackupJsonWriter {
	private Gson gson;
	private Type type;
	private Object value;

	public BackupJsonWriter(Gson gson, Object value, Type type) {
		this.gson = gson;
		this.value = value;
		this.type = type;
	}

	public void writeTo(OutputStream outputStream) throws IOException {
		OutputStreamWriter writer = new OutputStreamWriter(outputStream);
		gson.toJson(value, type, writer);
		// Flushes rather than closes, so the caller's stream, such as an open zip entry, stays
		// usable.
		writer.flush();
	}
}
