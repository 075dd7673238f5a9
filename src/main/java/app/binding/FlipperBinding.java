/*
 * Abstract binding base that keeps the ViewFlipper passed in by a concrete subclass and tells the
 * library it observes no fields.
 */
package app.binding;

import android.view.View;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FlipperBinding extends ViewDataBinding {
    @NonNull
    public final ViewFlipper flipper;

    public FlipperBinding(Object _bindingComponent, View _root, ViewFlipper flipper) {
        super(_bindingComponent, _root, 0);
        this.flipper = flipper;
    }
}
