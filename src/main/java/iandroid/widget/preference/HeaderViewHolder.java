/*
 * Caches the header row's title TextView, found once by id, so binding can set its text directly.
 */
package iandroid.widget.preference;

import android.view.View;
import android.widget.TextView;

import app.resource.Ids;

public class HeaderViewHolder extends PreferenceViewHolder {

	public TextView titleView;
	
	public HeaderViewHolder(View itemView) {
		super(itemView);
		titleView = (TextView)itemView.findViewById(Ids.title);
	}
	
}
