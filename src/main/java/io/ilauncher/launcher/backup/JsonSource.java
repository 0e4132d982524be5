/*
 * Base for reading one JSON value of a given type with a shared Gson.
 */
package io.ilauncher.launcher.backup;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public abstract class JsonSource {
	protected final Gson gson;

	public JsonSource(Gson gson) {
		this.gson = gson;
	}

	public abstract <T extends Object> T read(Type type);
}
