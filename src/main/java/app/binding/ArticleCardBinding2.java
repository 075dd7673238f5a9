/*
 * Holds typed references to the views of one card layout plus the Article it shows, and offers
 * static helpers that inflate that layout or attach to a view already inflated from it. A concrete
 * subclass supplies setItem and the binding logic. The view references are set once in the
 * constructor and never reassigned.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import vh.Article;

import com.cylara.news.news.ui.atoms.ThumbnailView;

public abstract class ArticleCardBinding2 extends ViewDataBinding {
  public static final int NONE;

  @Nullable
  public final ImageView badgeView;

  @NonNull
  public final TextView titleView;

  @Nullable
  public final ImageView iconView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView dateView;

  @Nullable
  public final MotionLayout motionLayout;

  @NonNull
  public final ThumbnailView thumbnailView;

  @NonNull
  public final TextView captionView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView subtitleView;

  /**
   * Current article; setItem is the abstract entry point a subclass implements to store it and
   * rebind.
   */
  @Bindable
  public Article mItem;

  static {
    NONE = 0;
  }

  /**
   * The parameter order differs from the field order (motionLayout and subtitleView come before
   * actionButton), so a subclass must pass views by this signature, not by the field list.
   */
  public ArticleCardBinding2(Object _bindingComponent, View _root, ImageView badgeView,
      TextView titleView, ImageView iconView, MotionLayout motionLayout, TextView subtitleView,
      Button actionButton, TextView dateView, ThumbnailView thumbnailView, TextView captionView,
      ConstraintLayout rootLayout) {
    // The 0 tells ViewDataBinding that no observable fields are tracked, so changes inside an
    // Article do not trigger a rebind by themselves.
    super(_bindingComponent, _root, 0);
    this.badgeView = badgeView;
    this.titleView = titleView;
    this.iconView = iconView;
    this.motionLayout = motionLayout;
    this.subtitleView = subtitleView;
    this.actionButton = actionButton;
    this.dateView = dateView;
    this.thumbnailView = thumbnailView;
    this.captionView = captionView;
    this.rootLayout = rootLayout;
  }

  public abstract void setItem(@Nullable Article item);

  @androidx.annotation.NonNull
  public static ArticleCardBinding2 inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ArticleCardBinding2 inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil; the object returned is the
    // concrete binding the library maps to this layout.
    return ViewDataBinding.<ArticleCardBinding2>inflateInternal(inflater,
        com.nbcuni.telemundostation.houston.R.layout.fragment_war_top_dialog, root, attachToRoot,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static ArticleCardBinding2 bind(@androidx.annotation.NonNull android.view.View view) {
    // Reuses or creates the binding for a view already inflated from the same layout; the cast
    // assumes that layout maps to this type.
    return (ArticleCardBinding2) ViewDataBinding.bind(androidx.databinding.DataBindingUtil.getDefaultComponent(),
        view, com.nbcuni.telemundostation.houston.R.layout.fragment_war_top_dialog);
  }
}
