/*
 * Pairs a single title TextView with a bindable NavItem; subclasses implement setItem.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.article.NavItem;

public abstract class SingleTextItemBindingBase extends ViewDataBinding {

    /**
     * Initialised in the static block, so it is not a compile-time constant.
     */
    public static final int DEFAULT_VALUE;

    @Bindable
    public NavItem item;

    @NonNull
    public final TextView titleText;

    static {
        DEFAULT_VALUE = 0;
    }

    public SingleTextItemBindingBase(Object obj, View view, TextView textView) {
        super(obj, view, 0);
        this.titleText = textView;
    }

    public abstract void setItem(@Nullable NavItem navItem);
}
