/*
 * Fills an onboarding page's texts, icon image and view visibility from one observable
 * OnboardingItemState. setItem stores the item, registers it for change callbacks in slot 0 and
 * sets the 1 bit of the dirty flag. invalidateAll sets the 2 bit, and onFieldChange sets the 1 bit
 * again when the item reports a change. executeBindings reads and clears the flag under the
 * instance lock, then rewrites every bound view if either bit was set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.adapters.BindingAdapters;
import app.onboarding.OnboardingItemState;
import com.nbcuni.telemundostation.houston.R;

public final class OnboardingPageAltBindingImpl extends OnboardingBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The onboarding and dummy views take slots 6 and 7, after the data-bound views in slots 1
        // to 5, so the array below has 8 entries with the root frame at slot 0.
        sViewsWithIds.put(R.id.onboarding, 6);
        sViewsWithIds.put(R.id.dummy, 7);
    }

    @NonNull
    public final FrameLayout container;
    public long dirtyFlags = -1L;

    public OnboardingPageAltBindingImpl(@NonNull View rootView, @Nullable DataBindingComponent bindingComponent) {
        this(rootView, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, rootView, 8, null, sViewsWithIds));
    }

    private OnboardingPageAltBindingImpl(View rootView, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, rootView, (TextView) bindings[2], (View) bindings[7], (AppCompatImageView) bindings[5], (RecyclerView) bindings[4], (ConstraintLayout) bindings[6], (TextView) bindings[3], (TextView) bindings[1]);
        this.titleView.setTag(null);
        this.iconView.setTag(null);
        this.pagesList.setTag(null);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.descriptionView.setTag(null);
        this.footerView.setTag(null);
        setRootTag(rootView);
        invalidateAll();
    }

    @Override
    public final void setItem(@Nullable OnboardingItemState onboardingItemState) {
        // Registering under local field id 0 is what sends the item's change notifications to
        // onFieldChange with localFieldId 0.
        updateRegistration(0, onboardingItemState);
        this.mItem = onboardingItemState;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Announces variable 32, the same id that setVariable accepts, before asking for a rebind.
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        boolean noSubtitle;
        boolean hasSubtitle;
        String title = null;
        String subtitle;
        String body;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        OnboardingItemState item = this.mItem;
        int position = 0;
        // Mask 3 covers both the item bit (1) and the invalidateAll bit (2). For example, right
        // after construction the flag is 2, so the first run still binds. If no item has been set
        // yet, it binds from a null item.
        if ((3 & dirtyFlags) != 0) {
            if (item != null) {
                title = item.title;
                body = item.body;
                position = item.position;
                // An empty subtitle makes hasSubtitle false, which shows the icon and hides the
                // list and the description. A non-empty subtitle does the reverse. A null item
                // binds null texts, position 0 and hasSubtitle false.
                hasSubtitle = item.subtitle.length() > 0;
                subtitle = item.subtitle;
            } else {
                subtitle = null;
                body = null;
                hasSubtitle = false;
            }
            noSubtitle = !hasSubtitle;
        } else {
            noSubtitle = false;
            subtitle = null;
            hasSubtitle = false;
            body = null;
        }
        if ((3 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.titleView, body);
            this.iconView.setImageResource(position);
            BindingAdapters.setVisible(this.iconView, noSubtitle);
            BindingAdapters.setVisible(this.pagesList, hasSubtitle);
            TextViewBindingAdapter.setText(this.descriptionView, subtitle);
            BindingAdapters.setVisible(this.descriptionView, hasSubtitle);
            TextViewBindingAdapter.setText(this.footerView, title);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing, so any pending bits are replaced. The value 2 still falls
            // inside the mask of 3, so the next run rebinds everything.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        boolean changed = false;
        if (localFieldId != 0) {
            return false;
        }
        OnboardingItemState item = (OnboardingItemState) obj;
        // Only slot 0, the registered item, is observed, and only a change reported with field id
        // 0 marks it dirty. Any other combination returns false, so the library schedules no
        // rebind for it.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        // Any id other than 32 is rejected with false. A matching value is cast, so it must be an
        // OnboardingItemState or null.
        if (32 != variableId) {
            return false;
        }
        setItem((OnboardingItemState) value);
        return true;
    }
}
