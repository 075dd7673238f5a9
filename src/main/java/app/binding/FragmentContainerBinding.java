/*
 * Abstract binding for the activity_home layout, holding the root ConstraintLayout and the
 * FragmentContainerView that hosts fragments. The static inflate and bind helpers obtain an
 * instance through ViewDataBinding with the default binding component.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class FragmentContainerBinding extends ViewDataBinding {

    public static final int DEFAULT_INDEX = 0;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    public FragmentContainerBinding(Object bindingComponent, View root, FragmentContainerView fragmentContainer, ConstraintLayout root_) {
        // The 1 is the number of observable local fields ViewDataBinding tracks for this binding.
        super(bindingComponent, root, 1);
        this.fragmentContainer = fragmentContainer;
        // The public root field takes the ConstraintLayout argument root_, not the View handed to
        // super.
        this.root = root_;
    }

  @androidx.annotation.NonNull
  public static FragmentContainerBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    // Delegates with no parent and attachToRoot false, so the layout is inflated detached.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FragmentContainerBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentContainerBinding>inflateInternal(inflater,
        com.nbcuni.telemundostation.houston.R.layout.activity_home, root, attachToRoot,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static FragmentContainerBinding bind(@androidx.annotation.NonNull android.view.View view) {
    // The view is expected to be the root of an activity_home layout; the result is cast to this
    // type.
    return (FragmentContainerBinding) ViewDataBinding.bind(androidx.databinding.DataBindingUtil.getDefaultComponent(),
        view, com.nbcuni.telemundostation.houston.R.layout.activity_home);
  }
}
