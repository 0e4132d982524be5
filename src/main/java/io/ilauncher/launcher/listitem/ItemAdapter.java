/*
 * Shows ListItems as single TextView rows, recycled when possible, each with the item's label and
 * its icon at the app-list icon size.
 */
package io.ilauncher.launcher.listitem;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import io.ilauncher.launcher2.R;

import java.util.List;

public class ItemAdapter extends ArrayAdapter<ListItem> {
	private int iconWidth;
	private int iconHeight;

	public ItemAdapter(Context context, List<ListItem> objects) {
		// Resource id 0 is passed because getView inflates its own layout.
		super(context, 0, objects);

		Resources res = context.getResources();
		iconWidth = res.getDimensionPixelSize(R.dimen.app_list_icon_width);
		iconHeight = res.getDimensionPixelSize(R.dimen.app_list_icon_height);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(
					R.layout.list_item_app_management, parent, false);
		}
		ListItem appItem = getItem(position);
		// The layout's root must be a TextView, or this cast fails.
		TextView text = (TextView) convertView;
		text.setText(appItem.getLabel());
		Drawable icon = appItem.getIcon();
		// setCompoundDrawables uses the bounds as set, so they fix the displayed icon size.
		icon.setBounds(0, 0, iconWidth, iconHeight);
		text.setCompoundDrawables(icon, null, null, null);
		return convertView;
	}
}
