/*
 * Abstract binding of one date strip cell. It holds the cell's container, its day and week text
 * views, and the public DatePickerItem that the concrete setItem puts on them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nbcuni.telemundostation.houston.R;

import app.model2.DatePickerItem;

/** Binding of layout date_picker_list_item: one day of the date strip (a day label and a week label). */
public abstract class DatePickerItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout layout;
    @NonNull
    public final TextView day;
    @NonNull
    public final TextView week;
    @Nullable
    public DatePickerItem item;

    protected DatePickerItemBinding(Object bindingComponent, View root, LinearLayout layout, TextView day, TextView week) {
        // Reserves one local field slot for the concrete binding to observe.
        super(bindingComponent, root, 1);
        this.layout = layout;
        this.day = day;
        this.week = week;
    }

    public abstract void setItem(@Nullable DatePickerItem item);

    @Nullable
    public DatePickerItem getItem() {
        // Returns the field as last assigned, either directly or by the concrete setItem; it is
        // null until then.
        return item;
    }

    @NonNull
    public static DatePickerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil picks the concrete binding registered for this layout and uses its
        // default component.
        return DataBindingUtil.inflate(inflater, R.layout.date_picker_list_item, root, attachToRoot);
    }
}
