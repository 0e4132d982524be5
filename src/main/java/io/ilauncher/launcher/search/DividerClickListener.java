/*
 * Click handler that runs the adapter's change listener, if one is set.
 */
package io.ilauncher.launcher.search;

import android.view.View;

class DividerClickListener implements View.OnClickListener {
    final DividerViewHolder holder;

    DividerClickListener(DividerViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.adapter.changeListener != null) {
            holder.adapter.changeListener.run();
        }
    }
}
