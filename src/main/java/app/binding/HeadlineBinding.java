/*
 * Abstract binding for a row with a headline text and an image. A NavItem is held in the @Bindable
 * field mItem, and subclasses must implement setHeadline.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.article.NavItem;

public abstract class HeadlineBinding extends ViewDataBinding {
  public static final int NO_ID = 0;

  @NonNull
  public final TextView headline;

  @NonNull
  public final ImageView image;

  @Bindable
  public NavItem mItem;

  public HeadlineBinding(Object _bindingComponent, View _root, TextView headline,
      ImageView image) {
    super(_bindingComponent, _root, 0);
    this.headline = headline;
    this.image = image;
  }

  /**
   * Subclasses decide how a NavItem reaches the views. The parameter is nullable, so an
   * implementation must accept null.
   */
  public abstract void setHeadline(@Nullable NavItem headline);
}
