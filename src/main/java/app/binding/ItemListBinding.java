/*
 * Abstract binding that pairs a RecyclerView with a TeamPicker held as a bindable variable; a
 * subclass does the binding work.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.article.TeamPicker;

public abstract class ItemListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView listView;

  @Bindable
  public TeamPicker item;

  /**
   * No observable fields are tracked (0), so changes to item need an explicit rebind.
   */
  public ItemListBinding(Object _bindingComponent, View _root, RecyclerView listView) {
    super(_bindingComponent, _root, 0);
    this.listView = listView;
  }
}
