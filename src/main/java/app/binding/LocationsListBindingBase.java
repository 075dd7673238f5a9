/*
 * Abstract holder for a locations list screen: a top divider, an icon, a mask, a background, a
 * RecyclerView, suggestion and footer views, and an included search binding. The constructor
 * stores each reference as given and passes 1 to the superclass, reserving one observable-field
 * slot for a subclass to register.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LocationsListBindingBase extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    @NonNull
    public final View topDivider;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final View maskView;
    /**
     * A nested binding rather than a view, so the search layout's own views are reached through
     * it.
     */
    @NonNull
    public final GuidelineBinding locationsSearch;
    @NonNull
    public final View background;
    @NonNull
    public final RecyclerView locationsList;
    @NonNull
    public final View suggestionsView;
    @NonNull
    public final View footerView;

    static {
        DEFAULT_VALUE = 0;
    }

    public LocationsListBindingBase(Object bindingComponent, View root, View topDivider, ImageView icon, View maskView, GuidelineBinding locationsSearch, View background, RecyclerView locationsList, View suggestionsView, View footerView) {
        super(bindingComponent, root, 1);
        this.topDivider = topDivider;
        this.icon = icon;
        this.maskView = maskView;
        this.locationsSearch = locationsSearch;
        this.background = background;
        this.locationsList = locationsList;
        this.suggestionsView = suggestionsView;
        this.footerView = footerView;
    }
}
