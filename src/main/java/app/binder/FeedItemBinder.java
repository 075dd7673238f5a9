package app.binder;

/**
 * An adapter of feed rows as the item decorations read it: how many rows, each row's view type
 * (its layout id) and the item at a position, without loading a page (see the paging adapter's
 * peek). Written in Java so that Kotlin callers read getItemCount() as itemCount.
 */
public interface FeedItemBinder<T> {
    int getItemCount();

    int getItemViewType(int position);

    T getFeedItem(int position);

    /** The item at a position, or null for a paging placeholder. */
    default T itemAt(int position) {
        return getFeedItem(position);
    }
}
