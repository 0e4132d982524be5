/*
 * Declares an int comparison between two package name strings.
 */
package io.ilauncher.launcher.filter;

interface PackageComparator {
    public abstract int compare(String first, String second);
}
