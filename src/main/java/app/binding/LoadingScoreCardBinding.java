/*
 * Keeps the placeholder score card's views as plain Views, with no observed fields and no
 * variables. A binding made here therefore needs no data before it is shown. inflate and bind both
 * use the default component and the layout_loading_score_card id, and bind casts the lookup's
 * result to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nbcuni.telemundostation.houston.R;

/**
 * Base binding of layout_loading_score_card: the placeholder score card shown while scores load.
 * It keeps the channel, start time, team names and divider views; nothing is bound into them.
 */
public abstract class LoadingScoreCardBinding extends ViewDataBinding {

  @NonNull
  public final View channelName;

  @NonNull
  public final View startTime;

  @NonNull
  public final View team1Name;

  @NonNull
  public final View team2Name;

  @NonNull
  public final View verticalDivider;

  protected LoadingScoreCardBinding(Object _bindingComponent, View _root, View channelName,
      View startTime, View team1Name, View team2Name, View verticalDivider) {
    // Zero observed slots: nothing in this layout reacts to data changes.
    super(_bindingComponent, _root, 0);
    this.channelName = channelName;
    this.startTime = startTime;
    this.team1Name = team1Name;
    this.team2Name = team2Name;
    this.verticalDivider = verticalDivider;
  }

  @NonNull
  public static LoadingScoreCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<LoadingScoreCardBinding>inflateInternal(inflater,
        R.layout.layout_loading_score_card, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LoadingScoreCardBinding bind(@NonNull View view) {
    // Throws ClassCastException if the view belongs to a layout whose binding is of a different
    // type.
    return (LoadingScoreCardBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.layout_loading_score_card);
  }
}
