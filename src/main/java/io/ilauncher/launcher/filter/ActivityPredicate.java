package io.ilauncher.launcher.filter;

import android.content.pm.ActivityInfo;

/**
 * Has no state, so one shared instance serves every caller. test(obj) needs an ActivityInfo, or the
 * cast throws.
 */
final class ActivityPredicate implements org.zalteno.function.Predicate {
	private static final ActivityPredicate INSTANCE = new ActivityPredicate();

	private ActivityPredicate() {
	}

	public static org.zalteno.function.Predicate getInstance() {
		return INSTANCE;
	}

	@Override
	public boolean test(Object obj) {
		return ItemType.isValidActivity((ActivityInfo) obj);
	}
}
