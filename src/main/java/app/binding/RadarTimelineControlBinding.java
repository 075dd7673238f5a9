/*
 * Abstract base for the radar timeline control. It holds the time label, play button, timeline
 * selector, progress seek bar and timestamp text, each assigned once by a subclass constructor.
 * inflate builds the layout_radar_timeline layout with the default binding component and returns
 * the generated subclass.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.cylara.news.core.ui.view.IndicatorSeekBar;
import com.cylara.news.weather.interactiveradar.RadarTimelineSelector;

/**
 * Radar Timeline Control Base Binding class
 */
public abstract class RadarTimelineControlBinding extends ViewDataBinding {

  @NonNull
  public final TextView timeLabel;
  @NonNull
  public final ImageButton playButton;
  @NonNull
  public final RadarTimelineSelector timelineSelector;
  @NonNull
  public final IndicatorSeekBar progressSeekBar;
  @NonNull
  public final TextView timestampText;

  /**
   * time_ fills timeLabel, play_ fills playButton, timeline fills timelineSelector, root_progress
   * fills progressSeekBar and timestamp fills timestampText.
   */
  public RadarTimelineControlBinding(Object bindingComponent, View root_,
                                     TextView time_, ImageButton play_,
                                     RadarTimelineSelector timeline, IndicatorSeekBar root_progress,
                                     TextView timestamp) {
    // NO_FLAG of 0 is the local field count, so no field changes are observed.
    super(bindingComponent, root_, NO_FLAG);
    this.timeLabel = time_;
    this.playButton = play_;
    this.timelineSelector = timeline;
    this.progressSeekBar = root_progress;
    this.timestampText = timestamp;
  }

  public static final int NO_FLAG = 0;

  @androidx.annotation.NonNull
  public static RadarTimelineControlBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters.
    return ViewDataBinding.<RadarTimelineControlBinding>inflateInternal(inflater,
        com.nbcuni.telemundostation.houston.R.layout.layout_radar_timeline, root, attachToRoot,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
