/*
 * Abstract binding that exposes a single RecyclerView and has an inflate helper; DatePickerBinding
 * is a concrete subclass.
 */
package app.binding;

import android.view.View;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nbcuni.telemundostation.houston.R;

public abstract class RecyclerViewBinding extends ViewDataBinding {
  public static final int NONE;

  @NonNull
  public final RecyclerView listView;

  static {
    NONE = 0;
  }

  /**
   * No observable fields (0); subclasses supply the list view found in their layout.
   */
  public RecyclerViewBinding(Object _bindingComponent, View _root, RecyclerView listView) {
    super(_bindingComponent, _root, 0);
    this.listView = listView;
  }

  /** Inflates layout_date_picker_view (the date strip), the one layout bound to this class. */
  @NonNull
  public static RecyclerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.inflate uses the default component and returns the binding the library maps
    // to this layout, typed by the return type.
    return DataBindingUtil.inflate(inflater, R.layout.layout_date_picker_view, root, attachToRoot);
  }
}
