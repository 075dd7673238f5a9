package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

/**
 * Holds a fragment container inside a constraint layout, with no bindable variables.
 */
public abstract class FragmentContainerBinding extends ViewDataBinding {

    public static final int DEFAULT_INDEX = 0;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    public FragmentContainerBinding(Object bindingComponent, View root, FragmentContainerView fragmentContainer, ConstraintLayout root_) {
        super(bindingComponent, root, 1);
        this.fragmentContainer = fragmentContainer;
        // The field root takes root_, not the root view passed to super.
        this.root = root_;
    }
}
