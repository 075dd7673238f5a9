/*
 * Gives typed access to the views of the fragment_search layout: header texts and logo, three
 * dividers, a scroll container, three recycler lists, a panel, a frame, the toolbar and the
 * included search bar binding. The static inflate methods create the views and the binding
 * together through the runtime's default component. bind attaches to a view already inflated from
 * that layout, and the constructor only stores the views it is given.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cylara.news.core.ui.view.NbcMaterialToolbar;

public abstract class MainScreenBinding extends ViewDataBinding {

  /**
   * Assigned 0 in the static block below.
   */
  public static final int DEFAULT_VALUE;
  @NonNull public final TextView title;
  @NonNull public final ConstraintLayout header;
  @NonNull public final ImageView logo;
  @NonNull public final TextView subtitle;
  @NonNull public final View divider;
  @NonNull public final View divider2;
  @NonNull public final View divider3;
  @NonNull public final NestedScrollView scrollContent;
  @NonNull public final RecyclerView list;
  /**
   * The search bar comes from an included layout, so it is held as its own binding rather than as
   * a view.
   */
  @NonNull public final SearchBarBinding tabs;
  @NonNull public final ConstraintLayout panel;
  @NonNull public final FrameLayout frame;
  @NonNull public final RecyclerView secondaryList;
  @NonNull public final NbcMaterialToolbar toolbar;
  @NonNull public final RecyclerView recyclerView;

  static {
    DEFAULT_VALUE = 0;
  }

  public MainScreenBinding(Object _bindingComponent, View _root, TextView title,
      ConstraintLayout header, ImageView logo, TextView subtitle, View divider, View divider2,
      View divider3, NestedScrollView scrollContent, RecyclerView list, SearchBarBinding tabs,
      ConstraintLayout panel, FrameLayout frame, RecyclerView secondaryList,
      NbcMaterialToolbar toolbar, RecyclerView recyclerView) {
    // One observable local field is tracked, which lets a subclass register one object for change
    // callbacks.
    super(_bindingComponent, _root, 1);
    this.title = title;
    this.header = header;
    this.logo = logo;
    this.subtitle = subtitle;
    this.divider = divider;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.scrollContent = scrollContent;
    this.list = list;
    this.tabs = tabs;
    this.panel = panel;
    this.frame = frame;
    this.secondaryList = secondaryList;
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
  }

  @androidx.annotation.NonNull
  public static MainScreenBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no parent layout params and the caller must
    // add it to a container.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static MainScreenBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // Inflates fragment_search and returns the binding the runtime builds for that layout; with
    // attachToRoot true the views are also added to root.
    return ViewDataBinding.<MainScreenBinding>inflateInternal(inflater,
        com.nbcuni.telemundostation.houston.R.layout.fragment_search, root, attachToRoot,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static MainScreenBinding bind(@androidx.annotation.NonNull android.view.View view) {
    // The view must come from fragment_search; the runtime finds the binding for that layout, and
    // the cast assumes it is a MainScreenBinding.
    return (MainScreenBinding) ViewDataBinding.bind(androidx.databinding.DataBindingUtil.getDefaultComponent(),
        view, com.nbcuni.telemundostation.houston.R.layout.fragment_search);
  }
}
