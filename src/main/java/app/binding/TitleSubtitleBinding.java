/*
 * Abstract binding for a search header with title and subtitle texts and a bindable
 * SearchHeaderItem model.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.article.SearchHeaderItem;

public abstract class TitleSubtitleBinding extends ViewDataBinding {

  @NonNull public final TextView titleText;
  @NonNull public final TextView subtitleText;
  @Bindable public SearchHeaderItem mModel;

  public TitleSubtitleBinding(Object _bindingComponent, View _root, TextView titleText,
      TextView subtitleText) {
    super(_bindingComponent, _root, 0);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public SearchHeaderItem getModel() {
    return mModel;
  }

  public void setModel(SearchHeaderItem model) {
    // Only stores the model: nothing is flagged or rebound here, so the views change only when
    // something else triggers a binding pass.
    mModel = model;
  }
}
