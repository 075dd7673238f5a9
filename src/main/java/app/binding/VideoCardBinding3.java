/*
 * Binds an Article and a NewsFeedItemListener to a video card with two images, eyebrow, title,
 * subtitle, length, timestamp and a link-out icon, each with its own visibility taken from the
 * article. setVariable stores the listener (bit 0x1) or the item (bit 0x2) and requests a rebind,
 * while invalidateAll sets bit 0x4. executeBindings reloads the article-driven views when bit 0x2
 * or 0x4 is set and attaches the root click listener only on 0x4. Clicks on the root and on the
 * source view come back through onClick with ids 1 and 2, which read the current item and listener
 * at click time.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.cylara.news.news.ui.adapter.NewsFeedListAdapter;
import com.cylara.news.news.ui.atoms.ThumbnailView;
import com.nbcuni.telemundostation.houston.R;

import app.binding.adapters.BindingAdapters;
import vh.Article;
import app.binding.click.ClickHandler;

public final class VideoCardBinding3 extends ArticleItemBindingBase implements ClickHandler.ClickCallback {

    @Nullable
    public static final SparseIntArray viewIndexes;

    /**
     * Slot 0 of the mapped views, which receives the whole-card click listener.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Built with id 2, so its clicks reach onClick case 2 and onArticleClicked.
     */
    @Nullable
    public final ClickHandler firstClickListener; // sourceView click
    /**
     * Built with id 1, so its clicks reach onClick case 1 and onItemClicked.
     */
    @Nullable
    public final ClickHandler secondClickListener; // rootLayout click
    /**
     * Bit 0x1 is the listener, 0x2 the item and 0x4 a full invalidation. The constructor's -1 is
     * replaced by 4 in invalidateAll.
     */
    public long dirtyFlags;

    public VideoCardBinding3(@NonNull View rootView, @Nullable DataBindingComponent bindingComponent) {
        // There are eleven slots: 0 is the root layout, 1 to 8 are the views passed to the base,
        // and 9 and 10 are the ids in viewIndexes.
        this(rootView, bindingComponent, mapBindings(bindingComponent, rootView, 11, null, viewIndexes));
    }

    private VideoCardBinding3(View rootView, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, rootView,
                (ImageView) bindings[7],
                (ThumbnailView) bindings[1],
                (TextView) bindings[8],
                (TextView) bindings[4],
                (TextView) bindings[3],
                (TextView) bindings[5],
                (ThumbnailView) bindings[2],
                (TextView) bindings[6]
        );
        this.dirtyFlags = -1L;
        this.imageView.setTag(null);
        this.thumbnailView.setTag(null);
        this.titleView.setTag(null);
        this.dateView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.sourceView.setTag(null);
        this.timeView.setTag(null);
        this.mediaThumbnail.setTag(null);
        this.summaryView.setTag(null);
        setRootTag(rootView);
        // The click handlers are created before invalidateAll, so they exist when the first
        // executeBindings attaches them.
        this.firstClickListener = new ClickHandler(this, 2);
        this.secondClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so there is nothing to react to.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 14 is the variable id of the listener, 3 the one of the item
        if (14 == variableId) {
            this.listener = (NewsFeedListAdapter.NewsFeedItemListener) variable;
            synchronized (this) {
                // A new listener alone sets only bit 0x1, which executeBindings does not test.
                // onClick reads the listener field when a click happens, so no view needs
                // updating.
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(14);
            super.requestRebind();
        } else if (3 == variableId) {
            this.item = (Article) variable;
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(3);
            super.requestRebind();
        } else {
            // Any other id is not one of this binding's variables and returns false.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0L;
        String itemTitle = null, itemEyebrow = null, itemSubtitle = null, itemThumbnailImage = null, itemTimeStampDisplay = null;
        String itemDartPixelUrl = null, itemLengthFormatted = null;
        boolean isItemTagVisible = false;
        int linkOutVisibility = 0, eyebrowVisibility = 0, titleVisibility = 0, subtitleVisibility = 0;
        int itemEyebrowColor = 0, itemIconRes = 0, itemTimeStampVisibility = 0, lengthVisibility = 0;
        
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        
        Article itemValue = this.item;
        // With a null item the defaults stay: texts are null, visibilities are 0 (View.VISIBLE),
        // the icon resource is 0 and the source view is not clickable. They are still written
        // below whenever bit 0x2 or 0x4 is set.
        if (itemValue != null && (dirtyFlags & 0x6L) != 0) {
            // Cache values
            itemTitle = itemValue.getTitle();
            itemEyebrowColor = itemValue.getEyebrowColor();
            itemSubtitle = itemValue.getSubtitle();
            itemThumbnailImage = itemValue.getThumbnailImage();
            // The timestamp text is computed with summaryView passed in, which is the same view
            // that later shows it.
            itemTimeStampDisplay = itemValue.displayTimeStamp(this.summaryView);
            itemDartPixelUrl = itemValue.getDartPixelUrl();
            itemEyebrow = itemValue.getEyebrow();
            itemLengthFormatted = itemValue.formatLength();

            // Visibility
            linkOutVisibility = itemValue.linkOutVisibility();
            eyebrowVisibility = itemValue.eyebrowVisibility();
            titleVisibility = itemValue.titleVisibility();
            subtitleVisibility = itemValue.subtitleVisibility();
            isItemTagVisible = itemValue.isTagVisible();
            itemTimeStampVisibility = itemValue.timeStampVisibility();
            lengthVisibility = itemValue.lengthVisibility();

            // Other computed values
            itemIconRes = itemValue.iconRes();
        }

        // Bit 0x1 is left out of this mask, so a listener change alone does not reapply the views.
        if ((dirtyFlags & 0x6L) != 0) {
            this.imageView.setVisibility(linkOutVisibility);
            // A resource id of 0, as with a null item, leaves the view with no image.
            this.imageView.setImageResource(itemIconRes);
            
            BindingAdapters.setImageUrl(this.thumbnailView, itemDartPixelUrl);
            BindingAdapters.setImageUrl(this.mediaThumbnail, itemThumbnailImage);
            
            TextViewBindingAdapter.setText(this.titleView, itemLengthFormatted); // titleView is length
            this.titleView.setVisibility(lengthVisibility);
            
            TextViewBindingAdapter.setText(this.dateView, itemTitle); // dateView is title
            this.dateView.setVisibility(titleVisibility);
            
            this.sourceView.setVisibility(eyebrowVisibility);
            BindingAdapters.setEyebrowText(this.sourceView, itemEyebrow);
            BindingAdapters.setEyebrowColor(this.sourceView, itemEyebrowColor);
            TextViewBindingAdapter.setText(this.timeView, itemSubtitle); // timeView is subtitle
            this.timeView.setVisibility(subtitleVisibility);
            TextViewBindingAdapter.setText(this.summaryView, itemTimeStampDisplay); // summaryView is timestamp
            this.summaryView.setVisibility(itemTimeStampVisibility);
            // The handler is attached with clickability taken from isItemTagVisible, so the source
            // view only responds to taps when the article's tag is visible.
            ViewBindingAdapter.setOnClick(this.sourceView, this.firstClickListener, isItemTagVisible);
        }
        // Only a full invalidation attaches the root listener. The same handler serves every item
        // because onClick reads this.item at click time.
        if ((dirtyFlags & 0x4L) != 0) {
            this.rootLayout.setOnClickListener(this.secondClickListener);
        }
    }

    static {
        viewIndexes = new SparseIntArray();
        // These two ids only fill slots 9 and 10, and the constructor keeps neither view.
        viewIndexes.put(R.id.videoPlayIcon, 9);
        viewIndexes.put(R.id.horizontalBarrier, 10);
    }

    @Override
    public final void onClick(int sourceId) {
        // The ids are the ones given to the ClickHandler instances: 1 for the root layout and 2
        // for the source view. Any other id is ignored.
        switch (sourceId) {
            case 1: {
                Article itemArticle = this.item;
                NewsFeedListAdapter.NewsFeedItemListener listenerCallback = this.listener;
                // A click before any listener is set does nothing.
                boolean listenerNotNull = (listenerCallback != null);
                if (listenerNotNull) {
                    // The item is passed on as it is, which is null if none has been set.
                    listenerCallback.onItemClicked(itemArticle);
                }
                break;
            }
            case 2: {
                Article arg = this.item;
                NewsFeedListAdapter.NewsFeedItemListener listener0 = this.listener;
                boolean listenerNotNull = (listener0 != null);
                if (listenerNotNull) {
                    // Same null guard as case 1, but this path reports the click through
                    // onArticleClicked.
                    listener0.onArticleClicked(arg);
                }
                break;
            }
        }
    }
}
