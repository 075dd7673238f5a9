/*
 * Abstract base for the up-next video overlay. It holds the overlay's countdown texts, its cancel,
 * close and play controls, the card container and up to four included card bindings, plus a
 * bindable article view model. A subclass constructor supplies every view and may pass null for
 * those marked nullable; the subclass also implements setViewModel. inflate builds the
 * layout_video_end_card layout through the default binding component and returns the generated
 * subclass.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.article.ArticleCardItem;

import com.cylara.news.news.ui.atoms.ThumbnailView;

/**
 * Base binding for the next video overlay with its countdown timer and
 * included next video cards.
 */
public abstract class NextVideoOverlayBinding2 extends ViewDataBinding {

  @NonNull
  public final ImageView closeIcon;
  @Nullable
  public final Group flyoutGroup;
  @NonNull
  public final TextView flyoutTimerText;
  /**
   * Not final: it is set through the subclass's setViewModel rather than by the constructor.
   */
  @Bindable
  public ArticleCardItem viewModel;
  @Nullable
  public final View suggestedVideoView;
  @NonNull
  public final TextView timerText;
  @Nullable
  public final ThumbnailView thumbnail;
  @Nullable
  public final TextView suggestedVideoText;
  @NonNull
  public final ConstraintLayout nextVideoCard;
  @Nullable
  public final TextView playNowText;
  @NonNull
  public final ConstraintLayout rootLayout;
  @NonNull
  public final TextView cancelText;
  @Nullable
  public final ThumbnailItemBinding3 includedCardBinding;
  @NonNull
  public final ThumbnailItemBinding3 nextVideoCardStart;
  @NonNull
  public final ThumbnailItemBinding3 nextVideoCardEnd;
  @Nullable
  public final ThumbnailItemBinding3 nextVideoCardTop;
  @NonNull
  public final TextView playIcon;

  /**
   * Arguments follow the layout's order, not the field order: st is the card container, st2 the
   * included card, st5 the root layout, st6 to st8 the start, end and top cards, and gp the flyout
   * group.
   */
  public NextVideoOverlayBinding2(Object bindingComponent, View root_,
                                  TextView cancel, ImageView closeIcon,
                                  ConstraintLayout st,
                                  View suggestedVideo, TextView flyoutTimerText,
                                  ThumbnailItemBinding3 st2, TextView playing, TextView suggestedVideoText,
                                  ConstraintLayout st5, TextView playIcon,
                                  ThumbnailItemBinding3 st6, ThumbnailItemBinding3 st7,
                                  ThumbnailItemBinding3 st8, ThumbnailView thumbnail,
                                  TextView timerText, Group gp) {
    // five observed local fields: the included card bindings and the view model
    super(bindingComponent, root_, 5);
    this.cancelText = cancel;
    this.closeIcon = closeIcon;
    this.nextVideoCard = st;
    this.suggestedVideoView = suggestedVideo;
    this.flyoutTimerText = flyoutTimerText;
    this.includedCardBinding = st2;
    this.playNowText = playing;
    this.suggestedVideoText = suggestedVideoText;
    this.rootLayout = st5;
    this.playIcon = playIcon;
    this.nextVideoCardStart = st6;
    this.nextVideoCardEnd = st7;
    this.nextVideoCardTop = st8;
    this.thumbnail = thumbnail;
    this.timerText = timerText;
    this.flyoutGroup = gp;
  }

  /**
   * Zero value; the constructor in this class passes 5 to the superclass rather than this
   * constant.
   */
  public static final int NO_FLAG = 0;

  /**
   * Sets the bound item.
   *
   * @param item ViewModel
   */
  public abstract void setViewModel(@Nullable app.article.ArticleCardItem item);

  /**
   * With attachToRoot true the inflated overlay is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static NextVideoOverlayBinding2 inflate(@NonNull android.view.LayoutInflater inflater,
      @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<NextVideoOverlayBinding2>inflateInternal(inflater,
        com.nbcuni.telemundostation.houston.R.layout.layout_video_end_card, root, attachToRoot,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

}
