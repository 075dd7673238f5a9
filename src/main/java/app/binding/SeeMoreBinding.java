/*
 * Binds a "see more" row: a LinearLayout root with an image and a text. Its click is forwarded to
 * a NewsFeedItemListener along with a VideoCarouselCta item. Variables 14 and 30 set the listener
 * and the item, and the click handler, built once with callback id 1, reads both fields when the
 * click happens. executeBindings attaches that handler to the root only on a full invalidation,
 * because later variable changes need no view update.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cylara.news.news.ui.adapter.NewsFeedListAdapter;
import com.nbcuni.telemundostation.houston.R;
import app.binding.click.ClickHandler;
import app.article.VideoCarouselCta;

public final class SeeMoreBinding extends SeeMoreBindingBase implements ClickHandler.ClickCallback {
    @Nullable
    public final ClickHandler android_databinding_viewDataBinding_App_src_main_res_layout_widget_see_more_0;
    /**
     * Bit 1 marks the listener, bit 2 the item, and bit 4 a full invalidation.
     */
    public long dirtyFlags = -1;

    public SeeMoreBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    private SeeMoreBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root, (LinearLayout) bindings[0], bindingComponent);
        ImageView moreVideos = (ImageView) bindings[1];
        TextView seeMore = (TextView) bindings[2];
        layout.setTag(null);
        setRootTag(root);
        // Built before invalidateAll, so the first executeBindings has a handler to attach.
        android_databinding_viewDataBinding_App_src_main_res_layout_widget_see_more_0 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Example: setVariable(30, cta) stores the item, ORs bit 2 into the flags and returns
        // true; an unknown id such as 7 returns false and changes nothing.
        if (14 == variableId) {
            itemListener = (NewsFeedListAdapter.NewsFeedItemListener) variable;
            synchronized (this) {
                dirtyFlags |= 1;
            }
            notifyPropertyChanged(14);
            super.requestRebind();
        } else if (30 == variableId) {
            item = (VideoCarouselCta) variable;
            synchronized (this) {
                dirtyFlags |= 2;
            }
            notifyPropertyChanged(30);
            super.requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets only bit 4, the one executeBindings checks before attaching the click listener.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onClick(int callbackId) {
        NewsFeedListAdapter.NewsFeedItemListener itemListener = this.itemListener;
        VideoCarouselCta item = this.item;
        // A null listener makes the click do nothing; a null item is still passed on.
        boolean nullCheck = itemListener != null;
        if (nullCheck) {
            itemListener.onItemClicked(item);
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a setVariable that races with
            // this pass starts a new rebind instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Example: after only the item is set the flags are 2, and 2 & 4 = 0, so no view is
        // touched; the handler picks up the new item on the next click anyway.
        if ((dirtyFlags & 4) != 0) {
            layout.setOnClickListener(android_databinding_viewDataBinding_App_src_main_res_layout_widget_see_more_0);
        }
    }

    @Nullable
    public final static SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.moreVideos, 1);
        viewIdMap.put(R.id.seeMore, 2);
    }
}
