/*
 * Base of every search row; the title may be null, as it is for BlankItem.
 */
package io.ilauncher.launcher.search;

import android.content.Context;

public abstract class ListItem {

    public abstract String getTitle(Context context);
}
