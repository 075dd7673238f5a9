/*
 * Abstract data binding type for a list screen that keeps a loading group, a RecyclerView and a
 * SwipeRefreshLayout. Its static inflate and bind methods create or attach instances through
 * ViewDataBinding, using the fragment_alert_inbox layout and the default binding component.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class ListFragmentBinding extends ViewDataBinding {

    /**
     * The static block assigns layoutId 0, and the inflate and bind methods name the layout
     * resource directly instead of reading this field.
     */
    public static final int layoutId;

    @NonNull
    public final Group loadingGroup;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    static {
        layoutId = 0;
    }

    public ListFragmentBinding(Object bindingComponent, View rootView,
            Group loadingGroup, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh) {
        // The 0 passed to the super constructor is the number of observable fields this binding
        // can register locally.
        super(bindingComponent, rootView, 0);
        this.loadingGroup = loadingGroup;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }

  @androidx.annotation.NonNull
  public static ListFragmentBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    // Delegates with a null parent and attachToRoot false, so the returned root view has no parent
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ListFragmentBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ListFragmentBinding>inflateInternal(inflater,
        com.nbcuni.telemundostation.houston.R.layout.fragment_alert_inbox, root, attachToRoot,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static ListFragmentBinding bind(@androidx.annotation.NonNull android.view.View view) {
    // ViewDataBinding.bind looks up the binding class for the given layout, and the result is cast
    // to this abstract type.
    return (ListFragmentBinding) ViewDataBinding.bind(androidx.databinding.DataBindingUtil.getDefaultComponent(),
        view, com.nbcuni.telemundostation.houston.R.layout.fragment_alert_inbox);
  }
}
