/*
 * Fills a banner card from a Card view state: a title, a subject line and two action buttons, each
 * hidden when its text is empty. setViewState stores the state and sets dirty bit 0x1, and
 * invalidateAll sets bit 0x2. Either bit makes executeBindings read the state and push text and
 * visibility to the four views. The dirty flags are shared with hasPendingBindings and are read
 * and written under the object's lock.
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
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.nbcuni.telemundostation.houston.R;
import com.google.android.material.button.MaterialButton;
import app.message.Card;

public final class CloseBannerBinding extends ActionButtonsBinding  {

    // Views without bindings, mapped to their slot in the bindings array
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 4 hold the title, subtitle and two buttons, and slot 0 the root. These ids
        // take slots 5 to 7, but only slot 7 reaches a field, as the close icon; the parent's
        // second view argument is passed as null.
        sViewsWithIds.put(R.id.start, 5);
        sViewsWithIds.put(R.id.end, 6);
        sViewsWithIds.put(com.nbcuni.telemundostation.houston.R.id.closeIcon, 7);
    }

    public long mDirtyFlags = -1L;

    public CloseBannerBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private CloseBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[7], null, (MaterialButton) bindings[3],
                (MaterialButton) bindings[4], (TextView) bindings[2], (TextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setViewState(@Nullable Card viewState) {
        this.viewState = viewState;
        synchronized(this) {
            // Bit 0x1 is OR-ed in, so a pending full invalidation (0x2) is kept alongside the
            // state change.
            mDirtyFlags |= 0x1L;
        }
        // 4 is the same id that setVariable routes here, so observers of that property hear of the
        // change before the rebind is requested.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags in one locked step means a setViewState arriving
            // during this pass sets a fresh bit and schedules another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Card viewState = this.viewState;
        String titleText = null;
        String primaryText = null;
        String messageText = null;
        String secondaryText = null;
        int primaryVisibility = 0;
        int messageVisibility = 0;
        int secondaryVisibility = 0;
        int titleVisibility = 0;

        // Mask 0x3 covers both a new view state and a full invalidation. With a null state nothing
        // is read, so every text stays null and every visibility stays 0, which equals
        // View.VISIBLE: all four views show, empty.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewState != null) {
                    // For example, title "Storm", subject "Road closed", primary action "OK" and
                    // secondary action "" leave the title, subtitle and primary button visible and
                    // set the secondary button to GONE.
                    titleText = viewState.getTitle();
                    primaryText = viewState.getPrimaryAction();
                    // Each view is shown only when its text is not empty
                    primaryVisibility = primaryText.length() > 0 ? View.VISIBLE : View.GONE;
                    messageVisibility = viewState.getSubject().length() > 0 ? View.VISIBLE : View.GONE;
                    secondaryVisibility = viewState.getSecondaryAction().length() > 0 ? View.VISIBLE : View.GONE;
                    messageText = viewState.getSubject();
                    secondaryText = viewState.getSecondaryAction();
                    titleVisibility = viewState.getTitle().length() > 0 ? View.VISIBLE : View.GONE;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Each view gets its text before its visibility, and a view set to GONE still receives
            // its empty text.
            TextViewBindingAdapter.setText(this.primaryButton, primaryText);
            this.primaryButton.setVisibility(primaryVisibility);
            TextViewBindingAdapter.setText(this.secondaryButton, secondaryText);
            this.secondaryButton.setVisibility(secondaryVisibility);
            TextViewBindingAdapter.setText(this.subtitleText, messageText);
            this.subtitleText.setVisibility(messageVisibility);
            TextViewBindingAdapter.setText(this.titleText, titleText);
            this.titleText.setVisibility(titleVisibility);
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
        // Only id 4, the view state, is handled; any other id returns false and changes nothing.
        if (4 == variableId) {
            setViewState((Card) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

}
