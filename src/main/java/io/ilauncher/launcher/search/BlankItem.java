/*
 * Row with a null title, added as the last search option.
 */
package io.ilauncher.launcher.search;

import android.content.Context;

public class BlankItem extends ListItem {
    @Override
    public String getTitle(Context context) {
        return null;
    }
}
