/*
 * Binds the video detail layout: a lead media view, an included next-video card held as
 * nextVideoCard, a background view, a recommendations list and views that have ids only.
 * setArticle and setListItem store their value, set a bit in mDirtyFlags, notify the property and
 * request a rebind. executeBindings takes and clears the bits under the lock and sends the
 * article's large image and branding logo to the lead media. It then passes the article and
 * listener to nextVideoCard and runs that card's pending bindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import vh.Article;

import com.cylara.news.news.ui.adapter.NewsFeedListAdapter;
import com.cylara.news.news.ui.atoms.LeadMediaLayout;
import com.nbcuni.telemundostation.houston.R;

public final class VideoDetailBindingImpl extends FeaturedVideoBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 0x1 means nextVideoCard changed, 0x2 article set, 0x4 listItem set and 0x8 full
     * rebind. The value starts at -1 until the constructor's invalidateAll sets 0x8.
     */
    public long mDirtyFlags = -1L;

    static {
        // Seven slots: the root (slot 0) includes video_detail_lead_video_text as slot 2, and
        // slots 3 to 6 are views that have ids only.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[] { "video_detail_lead_video_text" }, new int[] { 2 }, new int[] { R.layout.video_detail_lead_video_text });
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.featured_video_container, 3);
        sViewsWithIds.put(R.id.endVideo, 4);
        sViewsWithIds.put(R.id.background, 5);
        sViewsWithIds.put(R.id.recommendVideos, 6);
    }

    public VideoDetailBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    // Receives the views resolved by mapBindings
    private VideoDetailBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Slots 3 and 4 are mapped but not passed to the superclass.
        super(bindingComponent, root, (View) bindings[5], (ConstraintLayout) bindings[0], (LeadMediaLayout) bindings[1], (AbstractVideoCardBinding) bindings[2], (RecyclerView) bindings[6]);
        container.setTag(null);
        leadMedia.setTag(null);
        // Makes nextVideoCard a child, so invalidateAll, pending-binding checks and the lifecycle
        // owner reach it.
        setContainedBinding(nextVideoCard);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        nextVideoCard.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (nextVideoCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 28 routes to setArticle and 14 routes to setListItem. Other ids return false, and a
        // value of the wrong type throws a ClassCastException.
        if (28 == variableId) {
            setArticle((Article) variable);
        }
        else {
            if (14 != variableId) {
                return false;
            }
            setListItem((NewsFeedListAdapter.NewsFeedItemListener) variable);
        }
        return true;
    }

    @Override
    public final void setListItem(@Nullable final NewsFeedListAdapter.NewsFeedItemListener listItem) {
        this.mListItem = listItem;
        synchronized (this) {
            // Only the listener bit is set. With flags of 0x4 alone, executeBindings updates the
            // card's listener but leaves the lead media untouched.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public final void setArticle(@Nullable final Article article) {
        this.mArticle = article;
        synchronized (this) {
            // Only the article bit is set, so the next pass refreshes the lead media and the
            // card's article but not the listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeNextVideoCard((AbstractVideoCardBinding) object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    private boolean onChangeNextVideoCard(AbstractVideoCardBinding nextVideoCard, int fieldId) {
        switch (fieldId) {
            // Field id 0 is a change to the included card as a whole. It sets bit 0x1, which
            // neither mask in executeBindings tests, so it leads to a pass where only the card's
            // own bindings run.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                    return true;
                }
            }
            default:
                return false;
        }
    }

    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            // Taken and cleared together under the lock, so a setter called during binding lands
            // in the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        final Article article = this.mArticle;
        String articleLargeImage = null;
        String articleAuthorString = null;
        final NewsFeedListAdapter.NewsFeedItemListener listItem = this.mListItem;
        // Mask 0xA covers the article bit and the full-rebind bit. With a null article the locals
        // stay null, and the lead media receives a null image and logo.
        if ((dirtyFlags & 0xAL) != 0x0L && article != null) {
            articleLargeImage = article.getLargeImage();
            articleAuthorString = article.getBrandingLogo();
        }
        if ((dirtyFlags & 0xAL) != 0x0L) {
            leadMedia.setBrandingLogo(articleAuthorString);
            leadMedia.setImageUrl(articleLargeImage);
            nextVideoCard.setArticle(article);
        }
        // Mask 0xC covers the listener bit and the full-rebind bit. For example, flags of 0x4 give
        // 0x4 & 0xC = 0x4, so the listener is passed on.
        if ((dirtyFlags & 0xCL) != 0x0L) {
            nextVideoCard.setListItem(listItem);
        }
        // Runs the card's pending bindings now, after its article and listener have been set
        // above.
        ViewDataBinding.executeBindingsOn(nextVideoCard);
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwards the owner so the included card observes with the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        nextVideoCard.setLifecycleOwner(lifecycleOwner);
    }
}
