/*
 * Binds an article to the article detail screen, including two included layouts held as infoPanel
 * and upNextCard. setArticle and setTitle store a value, set a bit in mDirtyFlags and request a
 * rebind; changes reported by the included bindings set their own bits through onFieldChange.
 * executeBindings takes and clears the bits under the object's lock and masks them to decide which
 * views to touch. It then derives caption text, visibility and lead media values from the article,
 * and finally runs the included bindings. invalidateAll sets the full-rebind bit and cascades to
 * both children.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;

import vh.Article;
import app.binding.adapters.BindingAdapters;

import com.cylara.news.browser.NbcWebView;
import com.cylara.news.core.ui.view.DraggableView;
import com.cylara.news.news.ui.atoms.LeadMediaLayout;
import com.cylara.news.news.ui.atoms.LeadMediaType;
import com.cylara.news.news.ui.atoms.UpNextAccordionView;
import com.nbcuni.telemundostation.houston.R;

public final class ArticleDetailBindingImpl extends ArticleDetailBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit set of pending work: 0x1 means upNextCard changed, 0x2 infoPanel changed, 0x4 article
     * set, 0x8 title set and 0x10 full rebind. It starts at -1 (all bits), and the constructor's
     * invalidateAll replaces it with 0x10.
     */
    public long mDirtyFlags = -1L;

    static {
        // The bindings array has 16 slots. Slot 1 hosts article_native_components as slot 6, and
        // slot 5 hosts watch_read_floating_layout as slot 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(1, new String[] { "article_native_components" }, new int[] { 6 }, new int[] { R.layout.article_native_components });
        sIncludes.setIncludes(5, new String[] { "watch_read_floating_layout" }, new int[] { 7 }, new int[] { R.layout.watch_read_floating_layout });
        // Views that have ids but no binding expressions get slots 8 to 15, so mapBindings still
        // hands them to the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nestedScrollView, 8);
        sViewsWithIds.put(R.id.embedLoader, 9);
        sViewsWithIds.put(R.id.barrier, 10);
        sViewsWithIds.put(R.id.upNextView, 11);
        sViewsWithIds.put(R.id.webView, 12);
        sViewsWithIds.put(R.id.draggableView, 13);
        sViewsWithIds.put(R.id.featured_video_container, 14);
        sViewsWithIds.put(R.id.close, 15);
    }

    public ArticleDetailBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // mapBindings walks the inflated view tree once and returns an array indexed by the slot
        // numbers from the static tables.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    // Receives the views resolved by mapBindings
    private ArticleDetailBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Casts each slot to the type the superclass constructor expects, so the slot numbers here
        // must match the static tables. bindings[0] and bindings[1] are two constraint layouts
        // that only have their tags cleared and get no field.
        super(bindingComponent, root, (ImageView) bindings[15], (TextView) bindings[4], (DraggableView) bindings[13], (ProgressBar) bindings[9], (NbcWebView) bindings[3], (FragmentContainerView) bindings[14], (LeadMediaLayout) bindings[2], (MotionLayout) bindings[5], (AbstractArticleMetadataBinding) bindings[6], (NestedScrollView) bindings[8], (UpNextAccordionView) bindings[11], (ArticleThumbnailBinding) bindings[7], (NbcWebView) bindings[12]);
        // Clears the layout tags that mapBindings used to locate these views.
        headline.setTag(null);
        webView.setTag(null);
        leadMedia.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        motionRoot.setTag(null);
        // Registers both included bindings as children, so their invalidation, pending checks and
        // lifecycle owner follow this binding.
        setContainedBinding(infoPanel);
        setContainedBinding(upNextCard);
        setRootTag(root);
        // Runs last, so the first pass binds every value after all fields are set.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bits with the full-rebind bit only, then cascades to both
            // included bindings before scheduling the rebind.
            mDirtyFlags = 16L;
        }
        infoPanel.invalidateAll();
        upNextCard.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work in either included binding also counts, so waiting on this binding
            // means waiting on its children too.
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (infoPanel.hasPendingBindings()) {
            return true;
        }
        if (upNextCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable id 3 routes to setArticle and 8 routes to setTitle. Any other id returns false,
        // telling the caller this layout has no such variable; a value of the wrong type fails
        // with a ClassCastException.
        if (3 == variableId) {
            setArticle((Article) variable);
        }
        else {
            if (8 != variableId) {
                return false;
            }
            setTitle((String) variable);
        }
        return true;
    }

    @Override
    public final void setArticle(@Nullable final Article article) {
        this.mArticle = article;
        synchronized (this) {
            // Marks only the article bit, so the next executeBindings updates the article-driven
            // views but not the byline. The update is locked because executeBindings reads and
            // clears the same field under the same lock.
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public final void setTitle(@Nullable final String title) {
        this.mTitle = title;
        synchronized (this) {
            // Marks only the title bit. With flags of 0x8 alone, executeBindings updates just the
            // byline.
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included upNextCard and 1 is infoPanel. The returned boolean tells
        // the runtime whether a rebind is needed.
        switch (localFieldId) {
            case 0: {
                return onChangeUpNextCard((ArticleThumbnailBinding) object, fieldId);
            }
            case 1: {
                return onChangeInfoPanel((AbstractArticleMetadataBinding) object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    private boolean onChangeUpNextCard(ArticleThumbnailBinding upNextCard, int fieldId) {
        // Only field id 0, a change to the included binding as a whole, marks bit 0x1; all other
        // property ids are ignored.
        switch (fieldId) {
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

    private boolean onChangeInfoPanel(AbstractArticleMetadataBinding infoPanel, int fieldId) {
        // Same rule as upNextCard, but a whole-binding change here marks bit 0x2.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                    return true;
                }
            }
            default:
                return false;
        }
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwards the owner so both included bindings observe with the same lifecycle as this
        // one.
        super.setLifecycleOwner(lifecycleOwner);
        infoPanel.setLifecycleOwner(lifecycleOwner);
        upNextCard.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            // Snapshots and clears the flags together under the lock, so a setter called while
            // binding lands in the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        final Article article = this.mArticle;
        final String title = this.mTitle;
        // Mask 0x14 covers the article bit and the full-rebind bit. After setTitle alone the flags
        // are 0x8, 0x8 & 0x14 is 0, and the article views are left as they are.
        final long articleDirtyFlags = dirtyFlags & 0x14L;
        boolean articleSecondaryImageChecked = false;
        int articleImageCaptionVisibility1 = 0;
        String articleImageCaptionVisibility2 = null;
        String articleAuthorString = null;
        boolean articleSecondaryImageChecked2 = false;
        String articleLargeImage = null;
        LeadMediaType articleMediaType = null;
        if (articleDirtyFlags != 0x0L) {
            // With a null article every derived local keeps its default: caption text null,
            // caption visibility 0, web view hidden and lead media shown.
            if (article != null) {
                articleLargeImage = article.getLargeImage();
                articleSecondaryImageChecked = article.hasKicker();
                // Determine visibility of image caption
                articleImageCaptionVisibility1 = (article.getCaption().length() == 0 && article.getCredit().length() == 0 ? 8 : 0);
                articleMediaType = article.leadMediaType();
                // These three flags pick the caption text from which of credit and caption are
                // non-empty. For credit "C" and caption "Rain" the headline shows "C. Rain"; with
                // an empty credit it shows just "Rain". It is hidden (8, View.GONE) only when both
                // are empty.
                final boolean b3 = article.getCredit().length() > 0 && article.getCaption().length() > 0;
                final boolean b4 = article.getCredit().length() > 0 && article.getCaption().length() == 0;
                final boolean b5 = article.getCredit().length() == 0 && article.getCaption().length() > 0;
                // Set image caption text string
                if (b3) {
                    // Value with credit and caption
                    articleImageCaptionVisibility2 = article.getCredit() + ". " + article.getCaption();
                }
                else if (b4) {
                    // Value with credit
                    articleImageCaptionVisibility2 = article.getCredit();
                }
                else if (b5) {
                    // Value with caption
                    articleImageCaptionVisibility2 = article.getCaption();
                }
                else {
                    // Value with nothing
                    articleImageCaptionVisibility2 = "";
                }
                articleAuthorString = article.getBrandingLogo();
            }
            // Inverted so that this pass shows exactly one of the web view and the lead media: a
            // kicker shows the web view and hides the lead media.
            articleSecondaryImageChecked2 = !articleSecondaryImageChecked;
        }
        // Mask 0x18 covers the title bit and the full-rebind bit, so the byline updates after
        // setTitle or invalidateAll.
        final long titleDirtyFlags = dirtyFlags & 0x18L;
        if (articleDirtyFlags != 0x0L) {
            // The headline receives the credit-and-caption text chosen above, not the article
            // title.
            TextViewBindingAdapter.setText(headline, articleImageCaptionVisibility2);
            headline.setVisibility(articleImageCaptionVisibility1);
            BindingAdapters.setVisible(webView, articleSecondaryImageChecked);
            leadMedia.setBrandingLogo(articleAuthorString);
            leadMedia.setImageUrl(articleLargeImage);
            BindingAdapters.setVisible(leadMedia, articleSecondaryImageChecked2);
            leadMedia.setMediaType(articleMediaType);
            // The included bindings receive the article here and apply it when executeBindingsOn
            // runs them below.
            infoPanel.setArticle(article);
            upNextCard.setItem(article);
        }
        if (titleDirtyFlags != 0x0L) {
            infoPanel.setByline(title);
        }
        // Runs each included binding's pending work in this same pass, after its variables were
        // set above.
        ViewDataBinding.executeBindingsOn(infoPanel);
        ViewDataBinding.executeBindingsOn(upNextCard);
    }
}
