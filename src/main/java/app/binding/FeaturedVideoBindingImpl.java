/*
 * Binds an Article to the lead media view of the video detail layout. Setters record what changed
 * as bits in dirtyFlags and ask for a rebind. executeBindings later takes and clears those bits
 * under the same lock. When the article bit or the full-refresh bit is set, it pushes the
 * article's large image and branding logo into leadMedia. The constructor ends with invalidateAll,
 * so the first pass runs even before any article is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import vh.Article;
import com.cylara.news.news.ui.adapter.NewsFeedListAdapter;
import com.cylara.news.news.ui.atoms.LeadMediaLayout;
import com.nbcuni.telemundostation.houston.R;

public final class FeaturedVideoBindingImpl extends FeaturedVideoBinding  {

    @Nullable
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x8, the
     * full-refresh bit.
     */
    public long dirtyFlags = -1L;
    
    static {
        // Maps view ids to slots 2 and 3 of the array that mapBindings fills. Slots 0 and 1 hold
        // the container and leadMedia, which are found without this map.
        viewIdToIndex.put(R.id.featured_video_container, 2);
        viewIdToIndex.put(R.id.recommendVideos, 3);
    }
    
    /**
     * @param root The root view of the layout for data binding, should be a View or ViewGroup.
     * @param bindingComponent The binding components to associate with this binding.
     */
    public FeaturedVideoBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Four slots, one for each view the constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdToIndex));
    }
    
    private FeaturedVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // null is passed for nextVideoCard, so that base field stays
        // null in this class.
        super(bindingComponent, root, (FragmentContainerView)bindings[2], (ConstraintLayout)bindings[0] , (LeadMediaLayout)bindings[1] , null , (RecyclerView)bindings[3] );
        FragmentContainerView featuredVideoContainerView = (FragmentContainerView) bindings[2] ;
        // Clears the tags these views carried for mapping, then marks the root with this binding.
        this.container.setTag(null);
        this.leadMedia.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags rather than ORing into them. 0x8 alone falls inside the 0xa
                // mask that executeBindings tests, so leadMedia is refreshed on the next pass.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 14 and 28 are the variable ids this layout accepts. Any other id returns false, so the
        // caller knows the value was not taken.
        if (14 == variableId) {
            setListItem((NewsFeedListAdapter.NewsFeedItemListener) variable);
        }
        else if (28 == variableId) {
            setArticle((Article) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    
    @Override
    public final void setListItem(@Nullable NewsFeedListAdapter.NewsFeedItemListener listItem) {
        this.mListItem = listItem;
    }
    
    @Override
    public final void setArticle(@Nullable Article Article) {
        this.mArticle = Article;
        synchronized(this) {
            // 0x2 is the article bit; against the 0xa mask in executeBindings, it makes leadMedia
            // receive the new article's images.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
        
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNextVideoCard((AbstractVideoCardBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNextVideoCard(AbstractVideoCardBinding object, int fieldId) {
        // Only fieldId 0 marks the card dirty, with bit 0x1. That bit lies outside the 0xa mask,
        // so a card change alone leaves leadMedia untouched. Other field ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapping the flags out under the lock means a setter that runs during this pass sets
            // bits for a fresh pass instead of having them wiped here.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Article article = mArticle;
        String articleLargeImage = null;
        String articleBrandingLogo = null;

        if ((dirtyFlags & 0xaL) != 0) {
                // With flags 0x2, 0x2 & 0xa is nonzero, so both values are read and set. A null
                // article leaves both strings null, and leadMedia is then given null for both the
                // logo and the image.
                if (article != null) {
                    // read article.largeImage
                    articleLargeImage = article.getLargeImage();
                    // read article.brandingLogo
                    articleBrandingLogo = article.getBrandingLogo();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.leadMedia.setBrandingLogo(articleBrandingLogo);
            this.leadMedia.setImageUrl(articleLargeImage);
        }
    }
}
