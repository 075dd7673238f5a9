/*
 * Binds an ArticleCardItem to a row with a thumbnail, two text views, an icon and a subtitle line
 * limit. setItem registers the item as an observable at local id 0, so whole-object change notices
 * reach onFieldChange and set item bit 0x1, just as a new item does. invalidateAll sets bit 0x2.
 * executeBindings takes and clears the flags and, if either bit is set, reads the item and its
 * article and pushes every value to the views in one block.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class NewsThumbnailBindingImpl extends ThumbnailItemBinding3  {

    public NewsThumbnailBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Five views are collected into the array, with no id map and no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }
    private NewsThumbnailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (com.cylara.news.news.ui.atoms.ThumbnailView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.titleView.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.iconView.setTag(null);
        this.thumbnailView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (32 == variableId) {
            setItem((app.article.ArticleCardItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setItem(@Nullable app.article.ArticleCardItem Item) {
        // Registering at local id 0 drops any earlier registration there, so only the current
        // item's change notices are received.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local id 0 is the item registered in setItem, the only local id used here.
                return onChangeItem((app.article.ArticleCardItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(app.article.ArticleCardItem Item, int fieldId) {
        // Field id 0 is data binding's all-properties id, sent when the whole item reports a
        // change. Notices for single properties return false and trigger no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemArticleThumbnailImage = null;
        int itemArticleLengthVisibility = 0;
        java.lang.String itemArticleTitle = null;
        app.article.ArticleCardItem item = this.mItem;
        int itemIsExpandedMaxLinesJavaLangObjectInt1Int2 = 0;
        int itemIsExpandedVisibilityItemIsExpandedInt0Int8 = 0;
        java.lang.String itemArticleFormatLength = null;
        boolean itemIsExpanded = false;
        vh.Article itemArticle = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.article
                    itemArticle = item.article;
                    // read item.isExpanded
                    itemIsExpanded = item.isExpanded;
                    // For example, isExpanded true gives the subtitle 2 lines and hides the icon
                    // with 8 (GONE); false gives 1 line and shows it with 0 (VISIBLE).
                    if(itemIsExpanded) {
                            itemIsExpandedMaxLinesJavaLangObjectInt1Int2 = 2;
                    }
                    else {
                            itemIsExpandedMaxLinesJavaLangObjectInt1Int2 = 1;
                    }
                    if(itemIsExpanded) {
                            itemIsExpandedVisibilityItemIsExpandedInt0Int8 = 8;
                    }
                    else {
                            itemIsExpandedVisibilityItemIsExpandedInt0Int8 = 0;
                    }
                }


                // Only the item is registered for changes, so edits to the article alone do not
                // rebind until the item reports a change or is set again.
                if (itemArticle != null) {
                    // read item.article.thumbnailImage
                    itemArticleThumbnailImage = itemArticle.getThumbnailImage();
                    // read item.article.title
                    itemArticleTitle = itemArticle.getTitle();
                    // read item.article.lengthVisibility()
                    itemArticleLengthVisibility = itemArticle.lengthVisibility();
                    // read item.article.formatLength()
                    itemArticleFormatLength = itemArticle.formatLength();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemArticleFormatLength);
            // lengthVisibility's result is used directly as a View visibility constant.
            this.titleView.setVisibility(itemArticleLengthVisibility);
            this.iconView.setVisibility(itemIsExpandedVisibilityItemIsExpandedInt0Int8);
            // The image goes through the setImageUrl adapter, which receives null when there is no
            // item or article.
            app.binding.adapters.BindingAdapters.setImageUrl(this.thumbnailView, itemArticleThumbnailImage);
            this.subtitleView.setMaxLines(itemIsExpandedMaxLinesJavaLangObjectInt1Int2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, itemArticleTitle);
        }
    }
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
