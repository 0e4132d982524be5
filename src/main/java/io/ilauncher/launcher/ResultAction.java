/*
 * Rx action that passes a sign-in response, together with the values captured at creation, to the
 * activity's onLoginResult.
 */
package io.ilauncher.launcher;

import iandroid.volley.response.SignInResponse;

final class ResultAction implements rx.functions.Action1 {
	private final LauncherActivity activity;
	private final String[] values;

	private ResultAction(LauncherActivity activity,
			String[] values) {
		this.activity = activity;
		this.values = values;
	}

	public static rx.functions.Action1 create(
			LauncherActivity activity, String[] values) {
		return new ResultAction(activity, values);
	}

	/**
	 * The argument must be a SignInResponse; any other type makes the cast throw
	 * ClassCastException.
	 */
	@Override
	public void call(final Object arg) {
		// arg: SignInResponse
		activity.onLoginResult(values, (SignInResponse) arg);
	}
}
