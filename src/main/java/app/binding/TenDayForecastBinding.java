/*
 * Abstract binding for a ten-day forecast layout. It holds fourteen NameValueView fields, six text
 * fields, a ConstraintLayout, a ConstraintLayout Group, a ThumbnailView and a @Bindable forecast
 * view model. It reserves one observable local field slot, and subclasses implement
 * setForecastViewModel, which receives the model. Five of the text fields are AppCompatTextView
 * and textView2 is a plain TextView, so casts and calls on them must use the declared types.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cylara.news.news.ui.atoms.ThumbnailView;
import com.cylara.news.weather.forecast.NameValueView;
import com.cylara.news.weather.forecast.daily.TenDayForecastViewModel;

public abstract class TenDayForecastBinding extends ViewDataBinding {
  public static final int NO_ID = 0;

  /**
   * Starts null. Only a subclass's setForecastViewModel is expected to fill it, and the setter's
   * nullable parameter means null is a legal value.
   */
  @Bindable
  public TenDayForecastViewModel mForecastViewModel;

  @NonNull
  public final NameValueView nameValueView1;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatTextView textView1;

  /**
   * The Group is a constraint helper rather than a content view, and its visibility applies to the
   * views it references in the layout.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final NameValueView nameValueView2;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final AppCompatTextView textView3;

  @NonNull
  public final NameValueView nameValueView3;

  @NonNull
  public final AppCompatTextView textView4;

  @NonNull
  public final NameValueView nameValueView4;

  @NonNull
  public final NameValueView nameValueView5;

  @NonNull
  public final NameValueView nameValueView6;

  @NonNull
  public final NameValueView nameValueView7;

  @NonNull
  public final AppCompatTextView textView5;

  @NonNull
  public final AppCompatTextView textView6;

  @NonNull
  public final NameValueView nameValueView8;

  @NonNull
  public final NameValueView nameValueView9;

  @NonNull
  public final NameValueView nameValueView10;

  @NonNull
  public final NameValueView nameValueView11;

  @NonNull
  public final NameValueView nameValueView12;

  @NonNull
  public final ThumbnailView thumbnailView;

  @NonNull
  public final NameValueView nameValueView13;

  @NonNull
  public final NameValueView nameValueView14;

  /**
   * The parameter order does not follow the numbering of the fields. For example, contentLayout
   * comes second and thumbnailView comes between nameValueView12 and nameValueView13, so
   * subclasses must pass the views in exactly this order.
   */
  public TenDayForecastBinding(Object _bindingComponent, View _root,
      NameValueView nameValueView1, ConstraintLayout contentLayout, AppCompatTextView textView1,
      Group group, NameValueView nameValueView2, TextView textView2, AppCompatTextView textView3,
      NameValueView nameValueView3, AppCompatTextView textView4, NameValueView nameValueView4,
      NameValueView nameValueView5, NameValueView nameValueView6, NameValueView nameValueView7,
      AppCompatTextView textView5, AppCompatTextView textView6, NameValueView nameValueView8,
      NameValueView nameValueView9, NameValueView nameValueView10, NameValueView nameValueView11,
      NameValueView nameValueView12, ThumbnailView thumbnailView, NameValueView nameValueView13,
      NameValueView nameValueView14) {
    // Passes 1, reserving one observable local field slot in the base binding.
    super(_bindingComponent, _root, 1);
    this.nameValueView1 = nameValueView1;
    this.contentLayout = contentLayout;
    this.textView1 = textView1;
    this.group = group;
    this.nameValueView2 = nameValueView2;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.nameValueView3 = nameValueView3;
    this.textView4 = textView4;
    this.nameValueView4 = nameValueView4;
    this.nameValueView5 = nameValueView5;
    this.nameValueView6 = nameValueView6;
    this.nameValueView7 = nameValueView7;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.nameValueView8 = nameValueView8;
    this.nameValueView9 = nameValueView9;
    this.nameValueView10 = nameValueView10;
    this.nameValueView11 = nameValueView11;
    this.nameValueView12 = nameValueView12;
    this.thumbnailView = thumbnailView;
    this.nameValueView13 = nameValueView13;
    this.nameValueView14 = nameValueView14;
  }

  /**
   * Declared abstract, so each subclass chooses how the model is stored, observed and bound. The
   * parameter may be null.
   */
  public abstract void setForecastViewModel(@Nullable TenDayForecastViewModel forecastViewModel);
}
