/*
 * Flattens an ordered list of result groups into one RecyclerView list in which each group adds a
 * header row followed by its items. getItemAt() and getItemCount() walk the groups to map a flat
 * position to a header or item, getItemViewType() picks a layout number per item, and
 * createDividerViewHolder() builds the matching holder. Clicks arrive through the position tag
 * that ClickableViewHolder stores; permission rows launch at once, while other launchable items go
 * to the activity's closeSearchOrPage() wrapped in ItemClickRunnable. addCategory() inserts a
 * group and notifies just the inserted range.
 */
package io.ilauncher.launcher.search;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.ilauncher.launcher.App;
import io.ilauncher.launcher.LauncherActivity;
import io.ilauncher.launcher2.R;
import iandroid.widget.adapter.StickyHeaderAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchResultsAdapter
        extends RecyclerView.Adapter
        implements View.OnClickListener, StickyHeaderAdapter {

    /**
     * List order is display order; each group takes one header row plus one row per item.
     */
    private final List<ResultGroup> categories = new ArrayList<>();
    Runnable changeListener;

    final int paddingLeft;
    final int iconWidth;
    final int iconHeight;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createDividerViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder from onCreateViewHolder() is a DividerViewHolder, so this cast holds.
        bindViewHolder((DividerViewHolder) holder, position);
    }

    public SearchResultsAdapter(Context context) {
        Resources res = context.getResources();
        paddingLeft = res.getDimensionPixelSize(R.dimen.listview_padding_left);
        iconWidth = res.getDimensionPixelSize(R.dimen.search_icon_width);
        iconHeight = res.getDimensionPixelSize(R.dimen.search_icon_height);
    }

    /**
     * Does nothing when already empty, so notifyDataSetChanged() is called only if something was removed.
     */
    public void clear() {
        if (categories.size() != 0) {
            categories.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {
        // Only ClickableViewHolder registers this listener, and it stores the position tag on each
        // bind.
        int position = ((Integer) view.getTag(R.id.position)).intValue();
        Object object = getItemAt(position);

        if (object instanceof Launchable) {
            // With no current activity the click is ignored.
            LauncherActivity activity = App.getActivity();
            if (activity != null) {
                Launchable item = (Launchable) object;
                // A permission's system dialog opens over the search, whose query its answer runs
                // again.
                if (item instanceof PermissionItem) {
                    item.launch(activity);
                    return;
                }
                // Other launchables are wrapped so that closeSearchOrPage() decides when run() is
                // called.
                activity.closeSearchOrPage(new ItemClickRunnable(this, item, activity));
            }
        }
    }

    /**
     * The cases here must match the numbers returned by getItemViewType(int).
     */
    public DividerViewHolder createDividerViewHolder(ViewGroup parent, int viewType) {

        DividerViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            default:
                throw new IllegalArgumentException();
            case 0:
                holder = new CategoryViewHolder(this, inflater.inflate(R.layout.search_item_category, parent, false));
                break;
            case 1:
                // Types 1 and 2 inflate the same single-line layout and differ only in holder
                // class.
                holder = new IconViewHolder(this, inflater.inflate(R.layout.search_item_single_line, parent, false));
                break;
            case 2:
                holder = new LabelViewHolder(this, inflater.inflate(R.layout.search_item_single_line, parent, false));
                break;
            case 3:
                holder = new DividerViewHolder(this, inflater.inflate(R.layout.search_item_last_spacing, parent, false));
                // The trailing spacing row is made selectable once at creation rather than on each
                // bind.
                holder.setSelectable(true);
                break;
            case 4:
                holder = new IconTextHolder(this, inflater.inflate(R.layout.search_item_double_line_with_icon, parent, false));
                break;
            case 5:
                holder = new DetailedViewHolder(this, inflater.inflate(R.layout.search_item_triple_line, parent, false));
                break;
            case 6:
                holder = new DoubleLineViewHolder(this, inflater.inflate(R.layout.search_item_double_line, parent, false));
                break;
            case 7:
                holder = new DescriptionViewHolder(this, inflater.inflate(R.layout.search_item_single_line_with_description, parent, false));
                break;
        }
        return holder;
    }

    public void bindViewHolder(DividerViewHolder holder, int position) {
        Object item = getItemAt(position);
        // Headers get the ResultGroup itself; every other row is cast to ListItem, which assumes
        // groups hold only ListItems.
        if (holder instanceof CategoryViewHolder) {
            ((CategoryViewHolder) holder).bind(position, (ResultGroup) item);
        } else if (holder instanceof AbstractItemHolder) {
            ((AbstractItemHolder) holder).bind(position, (ListItem) item);
        }
    }

    @Override
    public int getItemViewType(int position) {
        Object item = getItemAt(position);
        int type;
        // Check order matters: ContactResult and MusicItem are tested before IconItem and
        // SubtitledItem, so a MusicItem, though a SubtitledItem through ArtworkItem, gets 4 or 1
        // and never 6. Anything not matched gets type 2.
        if (item instanceof ResultGroup)
            type = 0;
        else if (item instanceof ContactResult)
            type = ((ContactResult) item).hasPhoto() ? 1 : 2;
        else if (item instanceof MusicItem)
            type = ((MusicItem) item).hasSubtitle() ? 4 : 1;
        else if (item instanceof KeyedItem)
            type = 7;
        else if (item instanceof IconItem)
            type = 1;
        else if (item instanceof SubtitledItem)
            type = 6;
        else if (item instanceof TwoLineItem)
            type = 5;
        else if (item instanceof BlankItem)
            type = 3;
        else
            type = 2;

        return type;
    }

    /**
     * Example with groups of 2 and 3 items: position 0 is group 0's header, 1–2 its items, 3 group
     * 1's header, 4–6 its items, and 7 or more returns null.
     */
    private Object getItemAt(int position) {
        int totalPosition = 0;
        int categoryCount = categories.size();
        for (int i = 0; i < categoryCount; ++i) {
            ResultGroup group = categories.get(i);
            int itemCount = 1 + group.getItemCount();
            if (position == totalPosition)
                return group;

            if (position > totalPosition && position < totalPosition + itemCount)
                return group.getItem(position - totalPosition - 1);

            totalPosition += itemCount;
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // Counts rows the same way getItemAt() does, so an empty group still shows its header row.
        int totalItemCount = 0;
        for (ResultGroup category : categories) {
            totalItemCount += 1 + category.getItemCount();
        }
        return totalItemCount;
    }

    @Override
    public boolean isHeaderPosition(int position) {
        // Header rows are exactly the positions that map to a ResultGroup.
        return getItemAt(position) instanceof ResultGroup;
    }

    public void setChangeListener(Runnable observer) {
        changeListener = observer;
    }

    public void addCategory(int position, ResultGroup group) {
        int positionIndex = position;
        // A negative position counts from the end, e.g. with 3 groups -1 becomes index 3 (append)
        // and -2 becomes 2; values below -(size+1) make categories.add() throw.
        if (position < 0) positionIndex += categories.size() + 1;
        categories.add(positionIndex, group);
        // Item index -1 gives the header's flat position, and the header plus all the group's
        // items are announced as inserted.
        int totalPosition = flatPosition(positionIndex, -1);
        notifyItemRangeInserted(totalPosition, group.getItemCount() + 1);
    }

    /**
     * Counts every earlier group's header and items, e.g. groups of 2 and 3 items with group 1,
     * item 0 give 3 + 1 + 0 = 4. A negative categoryIndex returns -1; an index past the end throws
     * from categories.get().
     */
    private int flatPosition(int categoryIndex, int itemPositionIndex) {
        int totalPosition = 0;
        for (int i = 0; i <= categoryIndex; ++i) {
            ResultGroup category = categories.get(i);
            if (i == categoryIndex) {
                return totalPosition + 1 + itemPositionIndex;
            }
            totalPosition += category.getItemCount() + 1;
        }
        return -1;
    }
}
