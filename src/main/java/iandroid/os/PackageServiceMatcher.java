/*
 * Predicate over package-name strings that holds when the wrapped PackageManager finds the
 * NotyService component in that package. StatusBarController uses it to pick the first known
 * package.
 */
package iandroid.os;

import android.content.pm.PackageManager;

final class PackageServiceMatcher implements org.zalteno.function.Predicate {

	private final PackageManager manager;

	private PackageServiceMatcher(PackageManager manager) {
		this.manager = manager;
	}
	
	public static org.zalteno.function.Predicate create(PackageManager manager) {
		return new PackageServiceMatcher(manager);
	}
	
	@Override
	public boolean test(Object item) {
		// Items that are not Strings throw ClassCastException.
		return StatusBarController.hasService(manager, (String) item);
	}

}
