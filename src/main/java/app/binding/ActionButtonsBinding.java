/*
 * Holds the views of a card with a close icon, an optional divider, two Material buttons and title
 * and subtitle text, plus the Card it displays. The constructor only stores the views a concrete
 * subclass hands in. The bindable viewState field holds the Card, and subclasses supply
 * setViewState to change it.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.message.Card;
import com.google.android.material.button.MaterialButton;

public abstract class ActionButtonsBinding extends ViewDataBinding {

    public static final int defaultFlags = 0;
    @NonNull
    public final ImageView closeIcon;
    /**
     * Unlike every other view here this one may be null, so callers must check it before use.
     */
    @Nullable
    public final View divider;
    @NonNull
    public final MaterialButton primaryButton;
    @NonNull
    public final MaterialButton secondaryButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;

    @Bindable
    public Card viewState;

    public ActionButtonsBinding(Object bindingComponent, View rootView,
                                ImageView closeIcon, View divider, MaterialButton primaryButton,
                                MaterialButton secondaryButton, TextView titleText, TextView subtitleText) {
        // Passes zero as the number of observable fields the base class must track for this
        // binding.
        super(bindingComponent, rootView, 0);
        this.closeIcon = closeIcon;
        this.divider = divider;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setViewState(@Nullable Card viewState);

}
