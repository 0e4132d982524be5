package iandroid.content;

/**
 * The platform's Intent under the helper library's name.
 */
public class Intent extends android.content.Intent {

	public Intent() {
	}

	public Intent(String action) {
		super(action);
	}
}
