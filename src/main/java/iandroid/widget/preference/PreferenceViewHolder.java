/*
 * Base holder for HeaderAdapter rows; its bind is a no-op for subclasses to override.
 */
package iandroid.widget.preference;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class PreferenceViewHolder extends RecyclerView.ViewHolder {
	
	
	public PreferenceViewHolder(View itemView) {
		super(itemView);
	}
	
	public void bind(HeaderAdapter adapter, int position) {
	}

}
