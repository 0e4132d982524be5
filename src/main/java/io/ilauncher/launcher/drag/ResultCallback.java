/*
 * Completion hook for floating icon animations; the result may be null, as MoveEndListener passes.
 */
package io.ilauncher.launcher.drag;

interface ResultCallback {
	public void onResult(Object result);
}
