/*
 * Binds a Card view state to a banner that also carries an indicator view, filling the title, the
 * subject line and two action buttons and hiding each one whose text is empty. setViewState marks
 * dirty bit 0x1 and invalidateAll bit 0x2, and executeBindings acts when either is set, reading
 * all values first and then writing them to the views. The flags are shared with
 * hasPendingBindings under the object's lock.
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

public final class CloseBannerWithIndicatorBinding extends ActionButtonsBinding {

    // Views without bindings, mapped to their slot in the bindings array
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The tagged title, subtitle and buttons occupy slots 1 to 4 and the root slot 0. These
        // ids fill slots 5 to 8: the indicator at 7 and the close icon at 8 are passed to the
        // parent, while 5 and 6 go to no field.
        sViewsWithIds.put(R.id.start, 5);
        sViewsWithIds.put(R.id.end, 6);
        sViewsWithIds.put(com.nbcuni.telemundostation.houston.R.id.indicator, 7);
        sViewsWithIds.put(com.nbcuni.telemundostation.houston.R.id.closeIcon, 8);
    }

    public long mDirtyFlags = -1L;

    public CloseBannerWithIndicatorBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Nine slots: the root, four tagged views and the four ids listed above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private CloseBannerWithIndicatorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[8], (View) bindings[7], (MaterialButton) bindings[3],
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
            // OR-ing the bit keeps any pending full invalidation (0x2) so the next pass still
            // treats the binding as fully dirty.
            mDirtyFlags |= 0x1L;
        }
        // Id 4 is the one setVariable maps to this setter; property observers are told before the
        // rebind is scheduled.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and reset under the lock, so a state set while this pass runs marks
            // a new bit and leads to another pass.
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

        // Either a new state (0x1) or a full invalidation (0x2) passes mask 0x3. If the state is
        // null, the texts stay null and the visibilities stay 0, the value of View.VISIBLE, so
        // every view is shown empty.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewState != null) {
                    // Example: title "", subject "Update", primary action "Read" and secondary
                    // action "Later" make the title GONE and the subtitle and both buttons
                    // VISIBLE.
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
            // Text is written before visibility on each view, and a hidden view still receives its
            // empty text.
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
        // Id 4 goes to setViewState; any other id leaves the binding untouched and returns false.
        if (4 == variableId) {
            setViewState((Card) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

}
