/*
 * Declares a package-private class with no fields or methods.
 */
package io.ilauncher.launcher;

class EmptyHolder {
}
