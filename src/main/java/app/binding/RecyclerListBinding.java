/*
 * Abstract binding for a layout with one RecyclerView and a bindable InAppMessage item; no local
 * fields are tracked, so the item is not watched for changes.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.article.InAppMessage;

public abstract class RecyclerListBinding extends ViewDataBinding {

  @NonNull public final RecyclerView list;
  @Bindable public InAppMessage mItem;

  public RecyclerListBinding(Object _bindingComponent, View _root, RecyclerView list) {
    super(_bindingComponent, _root, 0);
    this.list = list;
  }
}
