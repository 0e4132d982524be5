package iandroid.widget.adapter;

/**
 * An adapter whose header rows a StickyHeaderListView pins at the top while their section scrolls.
 */
public interface StickyHeaderAdapter {

	boolean isHeaderPosition(int position);
}
