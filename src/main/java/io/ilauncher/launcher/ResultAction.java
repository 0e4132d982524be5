package io.ilauncher.launcher;

import iandroid.volley.response.SignInResponse;

final class ResultAction implements rx.functions.Action1 {
	private final LauncherActivity activity;
	private final String[] values;

	private ResultAction(LauncherActivity _activity,
			String[] _values) {
		super();
		activity = _activity;
		values = _values;
	}

	public static rx.functions.Action1 create(
			LauncherActivity _activity, String[] _values) {
		return new ResultAction(_activity, _values);
	}

	/**
	 * Callers must pass a SignInResponse, because any other type throws ClassCastException; values
	 * are forwarded unchanged.
	 */
	@Override
	public void call(final Object arg) {
		// arg: SignInResponse
		activity.onLoginResult(values, (SignInResponse) arg);
	}
}
