/*
 * Shows a DatePickerItem's day and week labels in two TextViews inside a LinearLayout. setItem,
 * called directly or through variable id 6, stores the item, observes it as local field 0 and
 * requests a rebind. A property change on that item also marks it dirty. executeBindings then
 * copies the label's day and week text into the views, turning null strings into empty ones.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.data.DateLabel;
import app.model2.DatePickerItem;

public final class TextPairBinding extends DatePickerItemBinding {
    public long dirtyFlags = -1;

    public TextPairBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // No id map is passed: all three slots are tagged views, and slot 0 is the root layout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private TextPairBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (LinearLayout) bindings[0], (TextView) bindings[2], (TextView) bindings[1]);
        layout.setTag(null);
        day.setTag(null);
        week.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int id, @Nullable Object variable) {
        boolean variableSet = true;
        if (6 == id) {
            setItem((DatePickerItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 is a full invalidation; bit 1, set by setItem and onFieldChange, marks the
            // item.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean returnValue = false;
        if (localFieldId != 0) {
            return returnValue;
        }
        boolean rebind = false;
        DatePickerItem variableName = (DatePickerItem) object;
        // Only field id 0 marks the item dirty and asks for a rebind; any other id returns false
        // and leaves the flags alone.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            rebind = true;
        }
        returnValue = rebind;
        return returnValue;
    }

    @Override
    public final void setItem(@Nullable DatePickerItem item) {
        // Registering before the assignment moves the observer from the old item to the new one,
        // so changes on a replaced item no longer reach this binding.
        updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DatePickerItem item = this.item;
        String dayItem = null;
        String weekItem = null;
        // Mask 3 covers both the item bit and a full invalidation.
        if ((dirtyFlags & 3) != 0 && item != null) {
            DateLabel label = item.label;
            dayItem = label.day;
            if (dayItem == null) {
                dayItem = "";
            }
            weekItem = label.week;
            if (weekItem == null) {
                weekItem = "";
            }
        }
        // When the item is null, both views get null text and show nothing. Example: a label with
        // day "12" and week null shows "12" and an empty week.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(day, dayItem);
            TextViewBindingAdapter.setText(week, weekItem);
        }
    }
}
