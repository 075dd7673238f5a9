/*
 * Abstract holder exposing a single mask view; the 0 given to the superclass reserves no
 * observable-field slots.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentContainerBindingBase extends ViewDataBinding {
    @NonNull
    public final View maskView;

    public FragmentContainerBindingBase(View root, View maskView, Object bindingComponent) {
        super(bindingComponent, root, 0);
        this.maskView = maskView;
    }
}
