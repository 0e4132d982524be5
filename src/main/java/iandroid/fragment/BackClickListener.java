/*
 * Click listener that forwards a tap on its view to the owning activity's back handling.
 */
package iandroid.fragment;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final FragmentStackActivity owner;

	BackClickListener(FragmentStackActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.onBackPressed();
	}
}
