/*
 * Abstract base for a selectable list row. It holds the row's icon, texts, divider, background,
 * checkbox and selected indicator, plus two bindable variables: a list item listener and an
 * article view model. Views are assigned once in the constructor, while the two variables stay
 * unset until they are assigned later.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import vh.Article;

import com.cylara.news.news.ui.adapter.NewsFeedListAdapter;

public abstract class SelectableItemBinding extends ViewDataBinding {

  @NonNull
  public final ImageView icon;
  @NonNull
  public final TextView title;
  /**
   * Not final and not set by the constructor.
   */
  @Bindable
  public NewsFeedListAdapter.NewsFeedItemListener adapterItem;
  @NonNull
  public final View divider;
  @NonNull
  public final TextView subtitle;
  @NonNull
  public final TextView value;
  @NonNull
  public final View background;
  @NonNull
  public final CheckBox checkbox;
  @NonNull
  public final View selectedIndicator;
  @NonNull
  public final TextView label;
  @Bindable
  public Article viewModel;

  public SelectableItemBinding(Object bindingComponent, View view,
                               ImageView icon, TextView title, View divider,
                               TextView subtitle, TextView value, View background, CheckBox checkbox, View selectedIndicator, TextView label) {
    // 0 local fields: neither bindable variable is registered for change observation by this base.
    super(bindingComponent, view, 0);
    this.icon = icon;
    this.title = title;
    this.divider = divider;
    this.subtitle = subtitle;
    this.value = value;
    this.background = background;
    this.checkbox = checkbox;
    this.selectedIndicator = selectedIndicator;
    this.label = label;
  }
}
