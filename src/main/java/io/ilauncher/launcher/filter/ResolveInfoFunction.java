package io.ilauncher.launcher.filter;

import android.content.pm.ResolveInfo;

/**
 * Has no state, so one shared instance serves every caller.
 */
final class ResolveInfoFunction implements org.b.a.c {
	private static final ResolveInfoFunction INSTANCE = new ResolveInfoFunction();

	private ResolveInfoFunction() {
	}

	public static org.b.a.c getInstance() {
		return INSTANCE;
	}

	@Override
	public Object a(Object obj) {
		// obj must be a ResolveInfo, otherwise the cast throws ClassCastException.
		return ItemType.fromResolveInfo((ResolveInfo) obj);
	}
}
