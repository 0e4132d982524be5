package io.ilauncher.launcher;

import iandroid.volley.request.auth.SignInResponse;

final class ResultAction implements rx.b.b_2 {
	private final LauncherActivity activity;
	private final String[] values;

	private ResultAction(LauncherActivity _activity,
			String[] _values) {
		super();
		activity = _activity;
		values = _values;
	}

	public static rx.b.b_2 create(
			LauncherActivity _activity, String[] _values) {
		return new ResultAction(_activity, _values);
	}

	/**
	 * Callers must pass a SignInResponse, because any other type throws ClassCastException; values
	 * are forwarded unchanged.
	 */
	@Override
	public void a(final Object arg) {
		// arg: SignInResponse
		activity.onLoginResult(values, (SignInResponse) arg);
	}
}
