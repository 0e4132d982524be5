/*
 * Empty package-private class that declares no fields or methods.
 */
package io.ilauncher.launcher;

class LauncherPlaceholder {
}
