/*
 * Binds an Article to a coverage card: title, eyebrow label with its style, time stamp, summary
 * caption and a thumbnail loaded from the item's image URL. setItem sets dirty bit 0x1 and
 * invalidateAll bit 0x2; executeBindings reads the item and updates the views when either is set.
 * The close button, top container and see-full-story button are only handed to ArticleCardBinding2
 * as fields and receive no data here.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.adapters.BindingAdapters;
import vh.Article;
import com.google.android.material.card.MaterialCardView;
import com.cylara.news.news.ui.atoms.ThumbnailView;
import com.nbcuni.telemundostation.houston.R;

public final class WarCoverageBinding extends ArticleCardBinding2  {

    // Views without bindings, mapped to their slot in the bindings array
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 0 to 5 hold the card root and five tagged views; these ids fill 6 to 9. The
        // constructor reads the top container from 6, close from 7 and the button from 9, while
        // slot 8 goes to no field.
        sViewsWithIds.put(R.id.warTop, 6);
        sViewsWithIds.put(R.id.close, 7);
        sViewsWithIds.put(R.id.description, 8);
        sViewsWithIds.put(R.id.seeFullStory, 9);
    }

    public long mDirtyFlags = -1L;

    public WarCoverageBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private WarCoverageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two of the parent's view arguments are null for this layout.
        super(bindingComponent, root, (ImageView) bindings[7], (TextView) bindings[3], null, null,
                (TextView) bindings[2], (Button) bindings[9], (TextView) bindings[4], (ThumbnailView) bindings[1],
                (TextView) bindings[5], (ConstraintLayout) bindings[6]);
        this.titleView.setTag(null);
        ((MaterialCardView) bindings[0]).setTag(null);
        this.subtitleView.setTag(null);
        this.dateView.setTag(null);
        this.thumbnailView.setTag(null);
        this.captionView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setItem(@Nullable Article item) {
        this.mItem = item;
        synchronized(this) {
            // OR-ing keeps a pending full invalidation while adding the item bit.
            mDirtyFlags |= 0x1L;
        }
        // 3 is the id setVariable accepts for the item.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock means an item set during this pass marks a new bit
        // and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Article item = this.mItem;
        String itemImage = null;
        String itemTitle = null;
        String itemSummary = null;
        int itemLabelStyle = 0;
        int titleViewVisibility = 0;
        String itemDate = null;
        int subtitleViewVisibility = 0;
        int dateViewVisibility = 0;
        String itemLabel = null;
        int captionViewVisibility = 0;

        // Mask 0x3 admits an item change or a full invalidation. With a null item every string
        // stays null and every visibility 0, View.VISIBLE, so all views show and loadImage
        // receives a null URL.
        if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                    itemImage = item.getImageUrl();
                    itemTitle = item.getTitle();
                    itemSummary = item.getSummary();
                    itemLabelStyle = item.getLabelStyle();
                    titleViewVisibility = item.titleVisibility();
                    itemDate = item.getTimeStamp();
                    subtitleViewVisibility = item.eyebrowVisibility();
                    dateViewVisibility = item.timeStampVisibility();
                    itemLabel = item.getEyebrow();
                    captionViewVisibility = item.summaryVisibility();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, itemTitle);
            this.titleView.setVisibility(titleViewVisibility);
            this.subtitleView.setVisibility(subtitleViewVisibility);
            // subtitleView carries the eyebrow label and its style, and dateView the time stamp.
            BindingAdapters.setLabelStyle(itemLabelStyle, this.subtitleView);
            BindingAdapters.setLabel(this.subtitleView, itemLabel);
            TextViewBindingAdapter.setText(this.dateView, itemDate);
            this.dateView.setVisibility(dateViewVisibility);
            BindingAdapters.loadImage(this.thumbnailView, itemImage);
            TextViewBindingAdapter.setText(this.captionView, itemSummary);
            this.captionView.setVisibility(captionViewVisibility);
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
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object dataBinding, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 3 is accepted; any other id returns false.
        if (3 == variableId) {
            setItem((Article) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

}
