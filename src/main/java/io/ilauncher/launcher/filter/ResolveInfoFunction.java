/*
 * Stateless shared function turning a ResolveInfo into an ItemType through
 * ItemType.fromResolveInfo; any other argument fails the cast.
 */
package io.ilauncher.launcher.filter;

import android.content.pm.ResolveInfo;

final class ResolveInfoFunction implements org.zalteno.function.Function {
	private static final ResolveInfoFunction INSTANCE = new ResolveInfoFunction();

	private ResolveInfoFunction() {
	}

	public static org.zalteno.function.Function getInstance() {
		return INSTANCE;
	}

	@Override
	public Object apply(Object obj) {
		return ItemType.fromResolveInfo((ResolveInfo) obj);
	}
}
