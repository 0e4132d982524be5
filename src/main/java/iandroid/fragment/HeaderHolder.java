package iandroid.fragment;

import android.support.v4.app.u;

/**
 * Pairs a fragment with its title. The fields are public and mutable.
 */
class HeaderHolder {
	public u fragment;
	public CharSequence title;
}
