/*
 * Abstract binding for a single TextView with a bindable Article; ToolbarTextBinding extends it
 * and writes the article's title into textView.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import vh.Article;

public abstract class SingleTextBinding extends ViewDataBinding {

  @NonNull public final TextView textView;
  @Bindable public Article mArticle;

  public SingleTextBinding(Object _bindingComponent, View _root, TextView textView) {
    super(_bindingComponent, _root, 0);
    this.textView = textView;
  }
}
