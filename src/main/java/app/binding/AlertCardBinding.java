/*
 * Holds the views of an alert card (the card, an image, and title, subtitle and footer texts)
 * along with two bindable variables: the AlertMessage shown and an
 * AlertInboxAdapter.AlertInboxItemListener. A subclass does the actual binding; this class only
 * stores what it is given.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.cylara.news.news.alertinbox.AlertInboxAdapter;

import app.article.AlertMessage;

public abstract class AlertCardBinding extends ViewDataBinding {

  @NonNull public final MaterialCardView card;
  @NonNull public final ImageView image;
  @NonNull public final TextView title;
  @NonNull public final TextView subtitle;
  @NonNull public final TextView footer;
  @Bindable public AlertMessage article;
  @Bindable public AlertInboxAdapter.AlertInboxItemListener alertListener;

  public AlertCardBinding(Object _bindingComponent, View _root, MaterialCardView card,
      ImageView image, TextView title, TextView subtitle, TextView footer) {
    // The third argument makes the base class track one observable local field, so a subclass can
    // register one object for change callbacks.
    super(_bindingComponent, _root, 1);
    this.card = card;
    this.image = image;
    this.title = title;
    this.subtitle = subtitle;
    this.footer = footer;
  }
}
