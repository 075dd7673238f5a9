/*
 * Abstract binding for a row with one title view and a bindable Article. Unlike
 * ArticleItemBinding4, its variable field is named item, not mItem.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import vh.Article;

public abstract class SimpleItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @Bindable
  public Article item;

  public SimpleItemBinding(Object _bindingComponent, View _root, TextView title) {
    // 0 means no observable local fields are tracked.
    super(_bindingComponent, _root, 0);
    this.titleView = title;
  }
}
