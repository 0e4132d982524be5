package iandroid;

/**
 * Unchecked, so callers need not declare it; both constructors only pass through to
 * RuntimeException.
 */
public class FragmentException extends RuntimeException {
	/** Initializes a new instance of the {@link FragmentException} class. */
	public FragmentException() {
	}
	/**
	 * Initializes a new instance of the {@link FragmentException} class from
	 * the specified message.
	 * @param message Detailed description of this exception
	 */
	public FragmentException(String message) {
		super(message);
	}
}
