/*
 * Binds a switch to an AlertTagState: executeBindings sets the switch's label, enabled flag and
 * checked state from the state's selected tag. The inverse listener works the other way, turning a
 * user's toggle into a tag edit on the Airship channel, an update to the tag's preference flag and
 * a call to the state's callback. Dirty bit 1 marks a new or changed state and bit 2 a full
 * invalidation. setState and onFieldChange set bit 1, invalidateAll sets bit 2, and
 * executeBindings reads and clears the word under the lock before it touches any view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.alerts.AlertTagState;
import app.media.Tag;
import com.cylara.news.onboarding.OnBoardingAlertClickHandler;
import com.urbanairship.UAirship;
import com.urbanairship.channel.AirshipChannel;

import java.util.HashSet;

import kotlin.collections.CollectionsKt;

public final class NotificationToggleBinding extends SwitchBinding {

    /**
     * Runs when the switch's checked state changes, and does nothing while mState is null.
     */
    public final InverseBindingListener toggleCheckedListener = new InverseBindingListener() {
        @Override // androidx.databinding.InverseBindingListener
        public final void onChange() {
            NotificationToggleBinding notificationToggleBinding = NotificationToggleBinding.this;
            boolean isChecked = notificationToggleBinding.toggle.isChecked();
            AlertTagState alertTagState = notificationToggleBinding.mState;
            if (alertTagState != null) {
                AirshipChannel channel = UAirship.j().i;
                com.urbanairship.channel.c_2 tagEditor = new com.urbanairship.channel.c_2(channel);
                Tag tag = alertTagState.selectedTag;
                // These locals alias tagEditor's own sets, so the add and remove calls below
                // change those sets directly.
                HashSet removals = tagEditor.b;
                HashSet additions = tagEditor.a;
                String tagName = "";
                String selectedName = null;
                // Moves the tag between the pending additions and removals, then applies the edit.
                if (isChecked) {
                    if (tag != null) {
                        selectedName = tag.getName();
                    }
                    if (selectedName != null) {
                        tagName = selectedName;
                    }
                    // Removing the name from the other set first means it ends up in exactly one
                    // of the two sets.
                    removals.remove(tagName);
                    additions.add(tagName);
                } else {
                    if (tag != null) {
                        selectedName = tag.getName();
                    }
                    if (selectedName != null) {
                        tagName = selectedName;
                    }
                    additions.remove(tagName);
                    removals.add(tagName);
                }
                tagEditor.a(additions, removals);
                // The tag is read again after the edit and given the new checked value before the
                // callback receives it, even when that tag is null.
                Tag updatedTag = alertTagState.selectedTag;
                if (updatedTag != null) {
                    updatedTag.setUserPreferenceEnable(isChecked);
                }
                OnBoardingAlertClickHandler clickHandler = alertTagState.callback;
                if (clickHandler != null) {
                    clickHandler.onItemSelected(updatedTag);
                }
            }
        }
    };

    public long dirtyFlags;

    public NotificationToggleBinding(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        super(dataBindingComponent, view, (SwitchCompat) mapBindings(dataBindingComponent, view, 1, null, null)[0]);
        this.dirtyFlags = -1L;
        this.toggle.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // app.binding.SwitchBinding
    public final void setState(@Nullable AlertTagState alertTagState) {
        // Registers the new state as local field 0, replacing any earlier registration, so the
        // state's later notifications reach onFieldChange.
        updateRegistration(0, alertTagState);
        this.mState = alertTagState;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Notifies observers for variable id 32, the id setVariable accepts, then schedules a
        // rebind.
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        AlertTagState alertTagState = this.mState;
        boolean isSubscribed = false;
        String str;
        boolean isEnabled;
        // Mask 3 covers bit 1 or bit 2. With a null state, the label is null, isSubscribed stays
        // false and safeUnbox turns the null Boolean into false, so the switch shows unchecked and
        // disabled.
        if ((dirty & 3L) != 0) {
            Boolean enabledValue;
            if (alertTagState != null) {
                Tag tag = alertTagState.selectedTag;
                String label = tag != null ? tag.getLabel() : null;
                if (label == null) {
                    label = "";
                }
                str = label;
                Tag namedTag = alertTagState.selectedTag;
                // The switch is checked when the selected tag's name appears in the Iterable this
                // call returns; a null tag searches for null.
                isSubscribed = CollectionsKt.contains((Iterable) UAirship.j().i.j(), namedTag != null ? namedTag.getName() : null);
                Tag enabledTag = alertTagState.selectedTag;
                enabledValue = enabledTag != null ? Boolean.valueOf(enabledTag.getEnabled()) : null;
            } else {
                enabledValue = null;
                str = null;
            }
            isEnabled = ViewDataBinding.safeUnbox(enabledValue);
        } else {
            str = null;
            isEnabled = false;
        }
        if ((dirty & 3L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.toggle, isSubscribed);
            this.toggle.setEnabled(isEnabled);
            TextViewBindingAdapter.setText(this.toggle, str);
        }
        // The listener is attached only on a full invalidation (bit 2). A later setState sets only
        // bit 1, so dirty is 1 and the existing listener stays in place.
        if ((dirty & 2L) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.toggle, null, this.toggleCheckedListener);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        AlertTagState alertTagState = (AlertTagState) obj;
        // Field id 0 from the registered state sets bit 1; other field ids are ignored.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, @Nullable Object obj) {
        // Any id other than 32 is rejected; 32 goes through setState so the registration and the
        // notification happen as well.
        if (32 != variableId) {
            return false;
        }
        setState((AlertTagState) obj);
        return true;
    }
}
