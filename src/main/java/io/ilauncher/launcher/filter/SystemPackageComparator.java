/*
 * Gives 1 when the first name starts with "com.android.", else 0.
 */
package io.ilauncher.launcher.filter;

final class SystemPackageComparator implements PackageComparator {
    @Override
    public final int compare(String first, String second) {
        return first.startsWith("com.android.") ? 1 : 0;
    }
}
