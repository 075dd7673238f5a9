package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerViewBinding extends ViewDataBinding {
  public static final int NONE;

  @NonNull
  public final RecyclerView listView;

  static {
    // Set in a static block, so NONE is not a compile-time constant and callers read the field.
    NONE = 0;
  }

  public RecyclerViewBinding(Object _bindingComponent, View _root, RecyclerView listView) {
    super(_bindingComponent, _root, 0);
    this.listView = listView;
  }
}
