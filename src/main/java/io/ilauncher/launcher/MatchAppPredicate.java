/*
 * Item visitor that matches items by component package through the resolver. Each match gets the
 * stored count and marks its holder dirty, and only matched items return true.
 */
package io.ilauncher.launcher;

import io.ilauncher.launcher.filter.ItemResolver;
import io.ilauncher.launcher.model.LauncherItem;

class MatchAppPredicate implements ItemVisitor {
    final ItemSelectListener owner;
    final ItemResolver item;
    /**
     * Count written into matched items; it comes from the badge listener's second argument.
     */
    final int index;

    MatchAppPredicate(ItemSelectListener owner, ItemResolver item, int index) {
        this.owner = owner;
        this.item = item;
        this.index = index;
    }

    @Override
    public boolean accept(LauncherItem target, ItemHolder holder) {
        if (item.matches(target.getComponentPackage())) {
            target.setCount(index);
            holder.dirty = true;
            return true;
        } else {
            return false;
        }
    }
}
