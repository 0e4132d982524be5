/*
 * Holds the blank spacer row HeaderAdapter creates for TYPE_EMPTY_VIEW.
 */
package iandroid.widget.preference;

import android.view.View;

public class EmptyViewHolder extends PreferenceViewHolder {

	public EmptyViewHolder(View itemView) {
		super(itemView);
	}

}
