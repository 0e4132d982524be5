package org.zalteno;

// Thrown to end a traversal early; one shared instance without a stack trace.
public class StopException extends RuntimeException {
	private static StopException instance;
	
	StopException() {
	}

	/**
	 * Skipping stack capture keeps the repeated throw cheap.
	 */
	@Override
	public Throwable fillInStackTrace() {
		return this;
	}

	/**
	 * Created on the first stop and reused for every later one.
	 */
	public static void stop() {
		if (instance == null) {
			instance = new StopException();
		}
		throw instance;
	}
}
