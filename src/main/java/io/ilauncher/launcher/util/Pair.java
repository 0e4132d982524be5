/*
 * Mutable two-value holder with public fields and Object identity equality.
 */
package io.ilauncher.launcher.util;

public class Pair<F, S> {
	public F first;
	public S second;

}
