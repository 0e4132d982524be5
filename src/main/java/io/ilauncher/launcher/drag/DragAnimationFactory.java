package io.ilauncher.launcher.drag;

import io.ilauncher.launcher.App;
import io.ilauncher.launcher.LauncherLayout;

public class DragAnimationFactory {
	// Picks the hover effect implementation depending on the App flag.
	public static ShakeEffect create(LauncherLayout layout) {
		// PreviewHover must be a ShakeEffect to fit this return type.
		return App.hasApi11 ? new PreviewHover(layout) : new ShakeEffect(layout);
	}
}
