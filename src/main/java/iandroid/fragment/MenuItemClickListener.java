/*
 * Click listener bound to one menu item: a tap on the view is routed to the owning activity's
 * onOptionsItemSelected for that item.
 */
package iandroid.fragment;

import android.view.MenuItem;
import android.view.View;

class MenuItemClickListener implements View.OnClickListener {
	final FragmentStackActivity owner;
	final MenuItem item;

	MenuItemClickListener(FragmentStackActivity owner, MenuItem item) {
		this.owner = owner;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		owner.onOptionsItemSelected(item);
	}
}
