/*
 * Binds an Article to a feed story row and forwards taps to a NewsFeedItemListener. setVariable
 * stores the item (dirty bit 0x1) or the listener (0x2), and invalidateAll sets 0x4.
 * executeBindings copies the item's title, eyebrow label and colour, summary and visibilities to
 * the views on 0x1 or 0x4, and attaches the two ClickHandler callbacks only on 0x4. Taps come back
 * through onClick with the handler's source id, and the item and listener are read at tap time.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.adapters.BindingAdapters;
import vh.Article;
import app.binding.click.ClickHandler;
import com.cylara.news.news.ui.adapter.NewsFeedListAdapter;

public final class StoryCardBinding extends ArticleItemBinding implements ClickHandler.ClickCallback {

    /**
     * Bits: 0x1 item, 0x2 listener, 0x4 full invalidation. -1 marks everything dirty until the
     * constructor's invalidateAll sets 0x4.
     */
    public long mDirtyFlags = -1L;

    @Nullable
    public final ClickHandler mCallback1;

    @Nullable
    public final ClickHandler mCallback2;

    public StoryCardBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private StoryCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root, slot 0, becomes the divider field, which executeBindings casts to LinearLayout
        // to attach callback 1; three of the parent's view arguments are null here.
        super(bindingComponent, root, null, (TextView) bindings[2], null, (TextView) bindings[1], null,
                (TextView) bindings[3], (View) bindings[0]);
        this.authorView.setTag(null);
        this.timeView.setTag(null);
        this.summaryView.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        // Source ids 1 and 2 are the cases onClick switches on; the handlers are built before
        // invalidateAll so the full rebind it requests can attach them.
        mCallback1 = new ClickHandler(this, 1);
        mCallback2 = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Article item = this.mItem;
        int timeViewVisibility = 0;
        String itemSummary = null;
        String itemTitle = null;
        String itemLabel = null;
        int itemLabelColor = 0;
        int authorViewVisibility = 0;
        int summaryViewVisibility = 0;

        // Mask 0x5 refreshes the views for a new item or a full invalidation but not for a
        // listener-only change: 0x2 & 0x5 is 0, so no view is touched, since onClick reads the
        // listener itself. A null item leaves the texts null and the visibilities 0, which is
        // View.VISIBLE.
        if ((dirtyFlags & 0x5L) != 0) {
                if (item != null) {
                    timeViewVisibility = item.eyebrowVisibility();
                    itemSummary = item.getSummary();
                    itemTitle = item.getTitle();
                    itemLabel = item.getEyebrow();
                    itemLabelColor = item.getEyebrowColor();
                    authorViewVisibility = item.titleVisibility();
                    summaryViewVisibility = item.summaryVisibility();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The title goes to authorView, the eyebrow label and its colour go to timeView, and
            // timeView's visibility comes from eyebrowVisibility.
            TextViewBindingAdapter.setText(this.authorView, itemTitle);
            this.authorView.setVisibility(authorViewVisibility);
            this.timeView.setVisibility(timeViewVisibility);
            BindingAdapters.setLabel(this.timeView, itemLabel);
            BindingAdapters.setLabelColor(this.timeView, itemLabelColor);
            TextViewBindingAdapter.setText(this.summaryView, itemSummary);
            this.summaryView.setVisibility(summaryViewVisibility);
        }
        // Click listeners are attached only on a full rebind
        if ((dirtyFlags & 0x4L) != 0) {
            this.timeView.setOnClickListener(mCallback2);
            ((LinearLayout) this.divider).setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onClick(int sourceId) {
        // Id 1 comes from the root view's handler and id 2 from timeView's; an id with no case is
        // ignored, and a null listener drops the tap.
        switch(sourceId) {
            case 1: {
                Article item = this.mItem;
                NewsFeedListAdapter.NewsFeedItemListener listener = this.mListener;
                if (listener != null) {
                    // The item is passed on as it stands, null if none was set.
                    listener.onItemClicked(item);
                }
                break;
            }
            case 2: {
                Article item = this.mItem;
                NewsFeedListAdapter.NewsFeedItemListener listener = this.mListener;
                if (listener != null) {
                    listener.onArticleClicked(item);
                }
                break;
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object dataBinding, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 3 stores the item and id 14 the listener; any other id returns false with nothing
        // changed.
        if (3 == variableId) {
            mItem = (Article) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(3);
            super.requestRebind();
        }
        else {
            if (14 != variableId) {
                return false;
            }
            mListener = (NewsFeedListAdapter.NewsFeedItemListener) variable;
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(14);
            super.requestRebind();
        }
        return true;
    }

}
