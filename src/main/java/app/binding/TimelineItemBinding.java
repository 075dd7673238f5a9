/*
 * Binds one timeline row to an Article and a feed item listener, and routes clicks on the row and
 * on its subtitle view back to that listener. setVariable stores the listener (id 14) or the
 * article (id 3) and sets a dirty bit, and invalidateAll sets a third bit. executeBindings reads
 * and clears the bits under the lock, reapplies every article-derived value when the article bit
 * or the invalidate bit is set, and attaches the root click listener only on the invalidate bit.
 * Clicks arrive through onClick with a source id and read the current article and listener at that
 * moment.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.binding.adapters.BindingAdapters;
import vh.Article;
import app.binding.click.ClickHandler;
import com.cylara.news.news.ui.adapter.NewsFeedListAdapter;
import com.nbcuni.telemundostation.houston.R;

public final class TimelineItemBinding extends SelectableItemBinding implements
        ClickHandler.ClickCallback {

    /**
     * The map to bind bound views to their respective IDs
     */
    @Nullable
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();

    static {
        // Only slots 8 to 11 come from ids; slots 1 to 7 are filled from the views' binding tags,
        // which is why those views have their tags cleared in the constructor.
        viewIdIndexes.put(R.id.timelineBottom, 8);
        viewIdIndexes.put(R.id.guideline, 9);
        viewIdIndexes.put(R.id.horizontalBarrier, 10);
        viewIdIndexes.put(R.id.horizontalDivider, 11);
    }

    /**
     * Flags of the bindings that are pending.
     */
    public long dirtyFlags = -1L;

    /**
     * The root view property.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Handles clicks on the root layout.
     */
    @Nullable
    public final ClickHandler clickCallback1;

    /**
     * Handles clicks on the subtitle view.
     */
    @Nullable
    public final ClickHandler clickCallback2;

    public TimelineItemBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Twelve slots: the root at 0, seven tagged views at 1 to 7, and four mapped ids.
        this(root, bindingComponent, mapBindings(bindingComponent, root, 12, null, viewIdIndexes));
    }

    private TimelineItemBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(
                bindingComponent, root,
                (ImageView) bindings[5],
                (TextView) bindings[7],
                (View) bindings[11],
                (TextView) bindings[3],
                (TextView) bindings[6],
                (View) bindings[8],
                (CheckBox) bindings[2],
                (View) bindings[1],
                (TextView) bindings[4]
        );
        this.icon.setTag(null);
        this.title.setTag(null);
        // The root is kept as its own field because the row click listener is attached to it.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitle.setTag(null);
        this.value.setTag(null);
        this.checkbox.setTag(null);
        this.selectedIndicator.setTag(null);
        this.label.setTag(null);
        // Tags are cleared first, so the binding markers are gone before this binding is stored on
        // the root.
        setRootTag(root);
        // listeners
        clickCallback2 = new ClickHandler(this, 2);
        clickCallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Setting the listener sets bit 0x1. That bit is not in the 0x6 mask of executeBindings,
        // so no view is reapplied; clicks still reach the new listener because onClick reads the
        // field when it runs.
        if (14 == variableId) {
            this.adapterItem = (NewsFeedListAdapter.NewsFeedItemListener) variable;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(14);
            super.requestRebind();
        } else if (3 == variableId) {
            this.viewModel = (Article) variable;
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(3);
            super.requestRebind();
        } else {
            // Any other id returns false, so the caller learns the variable was not taken.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets 0x4 alone, which reapplies the article values and also attaches the root click
            // listener; 0x4 & 0x6 is nonzero.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // The flags are copied and reset inside one lock, so a bit set while the views are being
        // written is kept for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These defaults apply when the article is null: text becomes null, visibility 0
        // (View.VISIBLE), icon resource 0, the checkbox unchecked, and the subtitle not clickable.
        int itemIcon = 0;
        String itemTitle = null;
        int viewModelLinkOutVisibility = 0;
        int viewModelIsTagVisible = 0;
        int itemEyebrowVisibility = 0;
        boolean viewModelIsFirstPost = false;
        int viewModelSelectedIndicatorVisibility = 0;
        int viewModelEyebrowColor = 0;
        String itemEyebrow = null;
        String viewModelValue = null;
        Article viewModel = this.viewModel;
        String itemSubtitle = null;
        int viewModelTimeStampVisibility = 0;
        int itemSubtitleVisibility = 0;
        if ((dirtyFlags & 0x6L) != 0) {
            if (viewModel != null) {
                // read viewModel.linkOutVisibility
                viewModelLinkOutVisibility = viewModel.linkOutVisibility();
                // read viewModel.isFirstPost
                viewModelIsFirstPost = viewModel.isFirstPost();
                // read viewModel.eyebrowVisibility
                itemEyebrowVisibility = viewModel.eyebrowVisibility();
                // read viewModel.eyebrowColor
                viewModelEyebrowColor = viewModel.getEyebrowColor();
                // read viewModel.eyebrow
                itemEyebrow = viewModel.getEyebrow();
                // read viewModel.formatLength()
                itemSubtitle = viewModel.formatLength();
                // read viewModel.isFirstPost ? View.GONE : View.VISIBLE
                itemSubtitleVisibility = viewModel.isFirstPost() ? View.GONE : View.VISIBLE;
                // read viewModel.displayTimeStamp(value)
                viewModelValue = viewModel.displayTimeStamp(this.value);
                // read viewModel.iconRes()
                itemIcon = viewModel.iconRes();
                // read viewModel.timestampVisibility
                viewModelTimeStampVisibility = viewModel.timeStampVisibility();
                // read viewModel.lengthVisibility()
                viewModelSelectedIndicatorVisibility = viewModel.lengthVisibility();
                // read viewModel.title
                itemTitle = viewModel.getTitle();
                // read viewModel.isTagVisible()
                viewModelIsTagVisible = viewModel.isTagVisible() ? 1 : 0;
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.icon.setVisibility(viewModelLinkOutVisibility);
            this.icon.setImageResource(itemIcon);
            TextViewBindingAdapter.setText(this.title, itemSubtitle);
            this.title.setVisibility(viewModelSelectedIndicatorVisibility);
            this.subtitle.setVisibility(itemEyebrowVisibility);
            BindingAdapters.setEyebrowText(this.subtitle, itemEyebrow);
            BindingAdapters.setEyebrowColor(this.subtitle, viewModelEyebrowColor);
            // The subtitle is clickable only when isTagVisible is true. Its listener is set either
            // way, so a click on a non-clickable subtitle is not delivered.
            ViewBindingAdapter.setOnClick(this.subtitle, clickCallback2,
                    viewModelIsTagVisible != 0);
            TextViewBindingAdapter.setText(this.value, viewModelValue);
            this.value.setVisibility(viewModelTimeStampVisibility);
            CompoundButtonBindingAdapter.setChecked(this.checkbox, viewModelIsFirstPost);
            this.selectedIndicator.setVisibility(itemSubtitleVisibility);
            TextViewBindingAdapter.setText(this.label, itemTitle);
        }
        // The root listener depends on no data, so it is attached only on a full invalidation, not
        // on every article change.
        if ((dirtyFlags & 0x4L) != 0) {
            this.rootLayout.setOnClickListener(clickCallback1);
        }
    }

    @Override
    public final void onClick(int sourceId) {
        // Source 1 is the root row and calls onItemClicked. Nothing happens when no listener has
        // been set, and the article is passed even if it is null.
        if (sourceId == 1) {
            Article item = this.viewModel;
            NewsFeedListAdapter.NewsFeedItemListener callBackListener = this.adapterItem;
            boolean hasCallback = callBackListener != null;
            if (hasCallback) {
                callBackListener.onItemClicked(item);
            }
        } else if (sourceId == 2) {
            Article viewModel = this.viewModel;
            NewsFeedListAdapter.NewsFeedItemListener callbackController = this.adapterItem;
            boolean controllerExists = callbackController != null;
            if (controllerExists) {
                callbackController.onArticleClicked(viewModel);
            }
        }
    }
}
