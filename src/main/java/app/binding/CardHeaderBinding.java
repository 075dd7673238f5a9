/*
 * Declares the abstract base for a sport card header. A subclass supplies the title, subtitle and
 * icon views, fixed in the constructor, and binds them from the bindable SportHeaderItem.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.scores.header.SportHeaderItem;

public abstract class CardHeaderBinding extends ViewDataBinding {

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final ImageView iconView;

  /**
   * Stays null until a subclass stores an item.
   */
  @Bindable
  public SportHeaderItem mItem;

  public CardHeaderBinding(Object _bindingComponent, View _root,
      TextView titleView, TextView subtitleView, ImageView iconView) {
    super(_bindingComponent, _root, 0);
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.iconView = iconView;
  }
}
