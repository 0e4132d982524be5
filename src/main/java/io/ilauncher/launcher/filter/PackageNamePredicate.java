/*
 * Matches items against one package name: test casts its argument to ItemType, so other types
 * throw, and defers to ItemResolver.matchesPackage.
 */
package io.ilauncher.launcher.filter;

final class PackageNamePredicate implements org.zalteno.function.Predicate {
	private final String packageName;

	private PackageNamePredicate(String packageName) {
		this.packageName = packageName;
	}

	public static org.zalteno.function.Predicate create(String packageName) {
		return new PackageNamePredicate(packageName);
	}

	@Override
	public boolean test(Object obj) {
		return ItemResolver.matchesPackage(packageName, (ItemType) obj);
	}
}
