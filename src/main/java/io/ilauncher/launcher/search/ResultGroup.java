/*
 * Named list of result rows with an in-place sort.
 */
package io.ilauncher.launcher.search;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ResultGroup {
    private final String name;
    private final List<ListItem> items;

    public ResultGroup(String name) {
        this(name, new ArrayList<ListItem>());
    }

    public ResultGroup(String name, List<ListItem> items) {
        this.name = name;
        // The list passed in is stored as is, so later changes through either reference are
        // shared.
        this.items = items;
    }

    public String getName() {
        return name;
    }

    public int getItemCount() {
        return items.size();
    }

    public void addItem(ListItem listItem) {
        items.add(listItem);
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public void sort(Comparator<? super ListItem> comparator) {
        Collections.sort(items, comparator);
    }

    public ListItem getItem(int position) {
        return items.get(position);
    }
}
