/*
 * Binds a vh.Article item to a layout rooted in an in-app message view, filling only the title
 * text. setVariable stores the item and sets bit 0x1, and invalidateAll sets bit 0x2.
 * executeBindings copies and clears the flags under the object lock, then rewrites the title
 * whenever either bit is set.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nbcuni.telemundostation.houston.R;
import com.cylara.news.news.topnews.InAppMessageView;

public final class InAppMessageBindingImpl extends SimpleItemBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to indexes in the bindings array, so mapBindings places the icon, tag,
        // close button and no-article text at indexes 2 to 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.icon, 2);
        sViewsWithIds.put(com.nbcuni.telemundostation.houston.R.id.tag, 3);
        sViewsWithIds.put(com.nbcuni.telemundostation.houston.R.id.closeButton, 4);
        sViewsWithIds.put(com.nbcuni.telemundostation.houston.R.id.noArticleText, 5);
    }

    public InAppMessageBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private InAppMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1] is the title view, the only view with an expression, and is handed to the
        // base class as titleView.
        super(bindingComponent, root
            , (android.widget.TextView) bindings[1]
            );
        ImageView closeButton = (ImageView) bindings[4];
        ImageView icon = (ImageView) bindings[2];
        TextView noArticleText = (TextView) bindings[5];
        TextView tag = (TextView) bindings[3];
        ((InAppMessageView) bindings[0]).setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means a full rebind and is kept apart from the item bit, so either one
                // triggers the title update.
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
        // Variable id 11 is the only one accepted; any other id returns false and leaves the
        // binding unchanged.
        if (11 == variableId) {
            this.item = (vh.Article) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(11);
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
            // Reading and clearing the flags together under the lock means a change made during
            // this pass sets a fresh bit and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemTitle = null;
        vh.Article item = this.item;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item, itemTitle stays null and the title text is set to null.
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemTitle);
        }
    }
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
