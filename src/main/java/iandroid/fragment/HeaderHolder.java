/*
 * Plain pair of a fragment and the title shown for it.
 */
package iandroid.fragment;

import android.support.v4.app.Fragment;

class HeaderHolder {
	public Fragment fragment;
	public CharSequence title;
}
