/*
 * Exposes one title TextView and a bindable AlertHeader field to binding subclasses; it observes
 * no local fields.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.article.AlertHeader;

public abstract class TextItemBindingBase extends ViewDataBinding {

    /**
     * Left public and mutable so a subclass can assign it.
     */
    @Bindable
    public AlertHeader item;

    @NonNull
    public final TextView titleText;

    public TextItemBindingBase(Object obj, View view, TextView textView) {
        super(obj, view, 0);
        this.titleText = textView;
    }
}
