/*
 * Abstract binding for a thumbnail row with a divider, a thumbnail view and a title; subclasses
 * bind the bindable Slide in item through setItem.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model2.Slide;
import com.cylara.news.news.ui.atoms.ThumbnailView;

public abstract class ThumbnailItemBinding extends ViewDataBinding {

    public static final int DEFAULT_INDEX = 0;

    @NonNull
    public final View divider;

    @NonNull
    public final ThumbnailView thumbnail;

    @NonNull
    public final TextView title;

    @Bindable
    public Slide item;

    public ThumbnailItemBinding(Object bindingComponent, View root, ThumbnailView thumbnail, View divider, TextView title) {
        // 0: ViewDataBinding tracks no observable local fields for this binding.
        super(bindingComponent, root, 0);
        this.thumbnail = thumbnail;
        this.divider = divider;
        this.title = title;
    }

    public abstract void setItem(@Nullable Slide item);
}
