/*
 * A list row's icon, label and optional tag object.
 */
package io.ilauncher.launcher.listitem;

import android.graphics.drawable.Drawable;

public interface ListItem {
	Drawable getIcon();
	
	String getLabel();
	
	Object getTag();
}
