package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Holds a label inside its container. It has no variables.
 */
public abstract class TextBlockBinding extends ViewDataBinding {

    public static final int defaultFlags = 0;

    @NonNull
    public final AppCompatTextView labelView;

    @NonNull
    public final ConstraintLayout rootLayout;

    public TextBlockBinding(final Object _bindingComponent, final View _root, final ConstraintLayout rootLayout, final AppCompatTextView labelView) {
        // 0 means no local fields are observed.
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.labelView = labelView;
    }
}
