package iandroid.os;

import android.content.pm.PackageManager;

/**
 * Predicate over package names. It is true when the package declares
 * io.ilauncher.noty.NotyService. Items must be Strings.
 */
final class PackageServiceMatcher implements org.b.a.f {

	private final PackageManager manager;

	private PackageServiceMatcher(PackageManager manager) {
		this.manager = manager;
	}
	
	public static org.b.a.f create(PackageManager manager) {
		return new PackageServiceMatcher(manager);
	}
	
	@Override
	public boolean a(Object item) {
		return StatusBarController.hasService(manager, (String) item);
	}

}
