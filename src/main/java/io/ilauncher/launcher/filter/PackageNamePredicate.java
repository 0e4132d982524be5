package io.ilauncher.launcher.filter;

/**
 * Tests an ItemType against one fixed package name. obj must be an ItemType.
 */
final class PackageNamePredicate implements org.b.a.f {
	private final String packageName;

	private PackageNamePredicate(String packageName) {
		this.packageName = packageName;
	}

	public static org.b.a.f create(String packageName) {
		return new PackageNamePredicate(packageName);
	}

	@Override
	public boolean a(Object obj) {
		return ItemResolver.matchesPackage(packageName, (ItemType) obj);
	}
}
