/*
 * Abstract holder for the up-next accordion layout: a divider, an icon, a nested scroll host, a
 * title and a RecyclerView, with no observable-field slots reserved. inflate creates the views and
 * the concrete binding together, while bind builds the binding over views that already exist. Both
 * go through the library's default binding component with the layout_up_next_accordion_view id and
 * cast the result to this type.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cylara.news.core.ui.view.NestedScrollableHost;

public abstract class UpNextBindingBase extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    @NonNull
    public final View dividerView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final NestedScrollableHost scrollHost;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final RecyclerView upNextRecycler;

    static {
        DEFAULT_VALUE = 0;
    }

    public UpNextBindingBase(Object bindingComponent, View root, View dividerView, ImageView iconView, NestedScrollableHost scrollHost, TextView titleView, RecyclerView upNextRecycler) {
        super(bindingComponent, root, 0);
        this.dividerView = dividerView;
        this.iconView = iconView;
        this.scrollHost = scrollHost;
        this.titleView = titleView;
        this.upNextRecycler = upNextRecycler;
    }

    @NonNull
    public static UpNextBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // With attachToRoot true the new views join root at once; with false root only supplies
        // layout parameters.
        return ViewDataBinding.<UpNextBindingBase>inflateInternal(inflater,
            com.nbcuni.telemundostation.houston.R.layout.layout_up_next_accordion_view, root, attachToRoot,
            DataBindingUtil.getDefaultComponent());
    }

    public static UpNextBindingBase bind(@NonNull View view) {
        // No new views are inflated; view must be the root of an up-next accordion layout for the
        // cast to hold.
        return (UpNextBindingBase) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view,
            com.nbcuni.telemundostation.houston.R.layout.layout_up_next_accordion_view);
    }
}
