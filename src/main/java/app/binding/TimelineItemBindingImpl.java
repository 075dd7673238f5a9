/*
 * Binds a vh.Article and a feed item listener to a timeline row: three texts, a checkbox and a
 * spacer driven by the first-post flag, and a click handler on the root layout. The flags are item
 * 0x1, listener 0x2 and full rebind 0x4. Text and visibility updates run on 0x1 or 0x4 (mask 0x5),
 * while the click listener is attached only on 0x4. A click reads the current item and listener
 * when it happens, so a new listener needs no view rebind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;

import com.nbcuni.telemundostation.houston.R;

public final class TimelineItemBindingImpl extends ArticleItemBinding4 implements app.binding.click.ClickHandler.ClickCallback {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids for views without expressions, placed at indexes 6 to 9 of the ten-slot array.
        sViewsWithIds.put(R.id.timelineBottom, 6);
        sViewsWithIds.put(R.id.guideline, 7);
        sViewsWithIds.put(R.id.horizontalDivider, 8);
        sViewsWithIds.put(R.id.playIcon, 9);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @Nullable
    public final app.binding.click.ClickHandler rootClickHandler;

    public TimelineItemBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private TimelineItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base class's parameter order, with null passed for the third view
        // slot.
        super(bindingComponent, root
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[8]
            , null
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[6]
            , (android.widget.CheckBox) bindings[2]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        Guideline guideline = (Guideline) bindings[7];
        ImageView playIcon = (ImageView) bindings[9];
        this.titleView.setTag(null);
        // The root layout is kept in its own field because executeBindings attaches the click
        // listener to it.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleView.setTag(null);
        this.selectCheckBox.setTag(null);
        this.spacerView.setTag(null);
        this.durationView.setTag(null);
        setRootTag(root);
        // Created before invalidateAll schedules the first pass, and that pass attaches it to the
        // root layout.
        rootClickHandler = new app.binding.click.ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x4 means a full rebind, covering both the text block and the one-time
                // click-listener setup.
                mDirtyFlags = 0x4L;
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
        if (3 == variableId) {
            this.mItem = (vh.Article) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(3);
            super.requestRebind();
        }
        else if (14 == variableId) {
            this.mListener = (com.cylara.news.news.ui.adapter.NewsFeedListAdapter.NewsFeedItemListener) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(14);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        vh.Article item = this.mItem;
        java.lang.String itemTitle = null;
        boolean firstPost = false;
        java.lang.String itemFormatLength = null;
        int firstPostVisibilityInt8Int0 = 0;
        java.lang.String itemTimeStamp = null;

        if ((dirtyFlags & 0x5L) != 0) {



                // With a null item, the texts are set to null, the checkbox is unchecked and the
                // spacer stays visible (0).
                if (item != null) {
                    // read item.firstPost
                    firstPost = item.isFirstPost();
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.timeStamp
                    itemTimeStamp = item.getTimeStamp();
                    // read item.formatLength()
                    itemFormatLength = item.formatLength();
                }
            if((dirtyFlags & 0x5L) != 0) {
                // For example, a first post checks the checkbox and hides the spacer with 8
                // (GONE); any other post unchecks it and shows the spacer with 0.
                if(firstPost) {
                        firstPostVisibilityInt8Int0 = 8;
                }
                else {
                        firstPostVisibilityInt8Int0 = 0;
                }
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemFormatLength);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, itemTimeStamp);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.selectCheckBox, firstPost);
            this.spacerView.setVisibility(firstPostVisibilityInt8Int0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.durationView, itemTitle);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs only on a full rebind, since the same handler object stays valid for later
            // items and listeners.
            this.rootLayout.setOnClickListener(rootClickHandler);
        }
    }
    @Override
    public final void _internalCallbackOnItemClick(int callbackArg_0) {
        // Fields are read at click time, so the latest setVariable values apply even if no rebind
        // has run since.
        vh.Article listenerItem = mItem;
        com.cylara.news.news.ui.adapter.NewsFeedListAdapter.NewsFeedItemListener listenerListener = mListener;
        boolean listenerItemNotNullJavaLangObjectListenerNotNull = false;

        // Only a null listener stops the call; a null item is still passed to onItemClicked.
        listenerItemNotNullJavaLangObjectListenerNotNull = (listenerListener) != (null);
        if (listenerItemNotNullJavaLangObjectListenerNotNull) {
            listenerListener.onItemClicked(listenerItem);
        }
    }
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
