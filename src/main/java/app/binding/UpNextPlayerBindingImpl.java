/*
 * Fills the up-next overlay from an ArticleCardItem and drives three included next-video card
 * bindings. setViewModel registers the item for change callbacks and sets bit 0x10, and
 * onFieldChange turns changes from the item or the cards into bits. executeBindings takes the bits
 * under the lock; when 0x10 or the full-refresh bit 0x20 is set, it copies the article's length
 * text and visibility, title and thumbnail into views. Every pass then runs the three included
 * bindings. invalidateAll, hasPendingBindings and setLifecycleOwner also forward to them, so the
 * parent and the cards stay in step.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import app.binding.adapters.BindingAdapters;
import app.article.ArticleCardItem;
import vh.Article;
import com.cylara.news.news.ui.atoms.ThumbnailView;
import com.nbcuni.telemundostation.houston.R;

public final class UpNextPlayerBindingImpl extends NextVideoOverlayBinding2  {

    /**
     * Twenty binding slots, of which the includes below occupy three.
     */
    @Nullable
    public static final IncludedLayouts includedLayouts = new IncludedLayouts(20);
    @Nullable
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    
    static {
        // Inside the view at slot 1, three includes of layout_next_video_card become bindings in
        // slots 5, 6 and 7.
        includedLayouts.setIncludes(1, 
            new String[] {"layout_next_video_card", "layout_next_video_card", "layout_next_video_card"},
            new int[] {5, 6, 7},
            new int[] {R.layout.layout_next_video_card, R.layout.layout_next_video_card, R.layout.layout_next_video_card});
        // These ids fill slots 8 to 19; slots 0 to 4 hold the root and views found without this
        // map.
        viewIdToIndex.put(com.nbcuni.telemundostation.houston.R.id.start, 8);
        viewIdToIndex.put(R.id.timer, 9);
        viewIdToIndex.put(R.id.up_next, 10);
        viewIdToIndex.put(R.id.upnextTitleGuideline, 11);
        viewIdToIndex.put(R.id.thumbnailGuideline, 12);
        viewIdToIndex.put(R.id.playIcon, 13);
        viewIdToIndex.put(R.id.cancel, 14);
        viewIdToIndex.put(R.id.watchMore, 15);
        viewIdToIndex.put(R.id.divider, 16);
        viewIdToIndex.put(R.id.watchMoreVisibility, 17);
        viewIdToIndex.put(R.id.flyoutTimer, 18);
        viewIdToIndex.put(R.id.closeIcon, 19);
    }
    
    
    public long dirtyFlags = -1L;
    
    /**
     * @param root The root view of the layout for data binding, should be a View or ViewGroup.
     * @param bindingComponent The binding components to associate with this binding.
     */
    public UpNextPlayerBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, includedLayouts, viewIdToIndex));
    }
    
    private UpNextPlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts set each slot's expected type, so a layout change to another widget class
        // throws ClassCastException here. The sixth superclass argument is null, leaving that
        // field null in this binding.
        super(bindingComponent, root, (TextView)bindings[14] , (ImageView)bindings[19] , (ConstraintLayout)bindings[1] , (View)bindings[16] , (TextView)bindings[18] , null , (TextView)bindings[3] , (TextView)bindings[4] , (ConstraintLayout)bindings[0] , (TextView)bindings[13] , (ThumbnailItemBinding3)bindings[5] , (ThumbnailItemBinding3)bindings[6] , (ThumbnailItemBinding3)bindings[7] , (ThumbnailView)bindings[2] , (TextView)bindings[9] , (Group)bindings[17] );
        TextView upNextText = (TextView) bindings[10] ;
        Guideline startGuideline = (Guideline) bindings[8] ;
        Guideline thumbnailGuideline = (Guideline) bindings[12] ;
        Guideline upNextTitleGuideline = (Guideline) bindings[11] ;
        TextView watchMore = (TextView) bindings[15] ;
        // Clears the mapping tags on the five tagged views.
        this.nextVideoCard.setTag(null);
        this.playNowText.setTag(null);
        this.suggestedVideoText.setTag(null);
        this.rootLayout.setTag(null);
        // Registers each included binding as contained, so a rebind it requests is routed through
        // this binding and runs in this binding's pass.
        setContainedBinding(this.nextVideoCardStart);
        setContainedBinding(this.nextVideoCardEnd);
        setContainedBinding(this.nextVideoCardTop);
        this.thumbnail.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-refresh bit and lies inside the 0x30 mask, so the next pass
                // writes the view-model values even before any item is set.
                dirtyFlags = 0x20L;
        }
        // The cards are invalidated too, because their own flags decide what executeBindingsOn
        // refreshes in them.
        nextVideoCardStart.invalidateAll();
        nextVideoCardEnd.invalidateAll();
        nextVideoCardTop.invalidateAll();
        requestRebind();
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if this binding or any card still has dirty flags; any one is
        // enough.
        if (nextVideoCardStart.hasPendingBindings()) {
            return true;
        }
        if (nextVideoCardEnd.hasPendingBindings()) {
            return true;
        }
        if (nextVideoCardTop.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 32 is the only variable id this binding takes; a value that is not an ArticleCardItem
        // throws ClassCastException at the cast.
        if (32 == variableId) {
            setViewModel((ArticleCardItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    
    @Override
    public final void setViewModel(@Nullable ArticleCardItem ViewModel) {
        // Registers the new item on local field 4, replacing the previous registration, before
        // storing it. Change notifications from the item then reach onFieldChange as localFieldId
        // 4 and set 0x10 again.
        updateRegistration(4, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    
    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwards the owner to each card, so the data the cards observe follows the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        nextVideoCardStart.setLifecycleOwner(lifecycleOwner);
        nextVideoCardEnd.setLifecycleOwner(lifecycleOwner);
        nextVideoCardTop.setLifecycleOwner(lifecycleOwner);
    }
        
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0 to 4 map in order to bits 0x1, 0x2, 0x4, 0x8 and 0x10. Only fieldId 0
        // from a source sets its bit; other field ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeNextVideoCard((ThumbnailItemBinding3) object, fieldId);
            case 1 :
                return onChangeNextVideoCardEnd((ThumbnailItemBinding3) object, fieldId);
            case 2 :
                return onChangeNextVideoCardStart((ThumbnailItemBinding3) object, fieldId);
            case 3 :
                return onChangeNextVideoCardTop((ThumbnailItemBinding3) object, fieldId);
            case 4 :
                return onChangeViewModel((ArticleCardItem) object, fieldId);
        }
        return false;
    }
    /**
     * Bit 0x1 lies outside the 0x30 mask, so a change here alone rewrites none of this binding's
     * own views; the same holds for 0x2, 0x4 and 0x8.
     */
    private boolean onChangeNextVideoCard(ThumbnailItemBinding3 object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNextVideoCardEnd(ThumbnailItemBinding3 object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNextVideoCardStart(ThumbnailItemBinding3 object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNextVideoCardTop(ThumbnailItemBinding3 object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(ArticleCardItem ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapping the flags out under the lock keeps any bits that setters add during this
            // pass for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ArticleCardItem viewModel = this.viewModel;
        Article viewModelArticle = null;
        int viewModelArticleLengthVisibility = 0;
        String viewModelArticleThumbnailImage = null;
        String viewModelArticleTitle = null;
        String viewModelArticleFormatLength = null;

        // After setViewModel the flags are 0x10, and 0x10 & 0x30 is nonzero, so the article is
        // read. A card-only change such as 0x4 gives zero and goes straight to the card passes.
        if ((dirtyFlags & 0x30L) != 0) {
                // A null item or a null article leaves the strings null and the visibility at 0,
                // which is View.VISIBLE, so playNowText is shown with empty text.
                if (viewModel != null) {
                    // read viewModel.article
                    viewModelArticle = viewModel.article;
                }

                if (viewModelArticle != null) {
                    // read viewModel.article.thumbnailImage
                    viewModelArticleThumbnailImage = viewModelArticle.getThumbnailImage();
                    // read viewModel.article.title
                    viewModelArticleTitle = viewModelArticle.getTitle();
                    // read viewModel.article.lengthVisibility()
                    viewModelArticleLengthVisibility = viewModelArticle.lengthVisibility();
                    // read viewModel.article.formatLength()
                    viewModelArticleFormatLength = viewModelArticle.formatLength();
                }
        }
        if ((dirtyFlags & 0x30L) != 0) {
            TextViewBindingAdapter.setText(this.playNowText, viewModelArticleFormatLength);
            this.playNowText.setVisibility(viewModelArticleLengthVisibility);
            TextViewBindingAdapter.setText(this.suggestedVideoText, viewModelArticleTitle);
            BindingAdapters.setImageUrl(this.thumbnail, viewModelArticleThumbnailImage);
        }
        // Runs each card's pass on every call, whatever the flags in this binding are.
        ViewDataBinding.executeBindingsOn(nextVideoCardStart);
        ViewDataBinding.executeBindingsOn(nextVideoCardEnd);
        ViewDataBinding.executeBindingsOn(nextVideoCardTop);
    }
}
