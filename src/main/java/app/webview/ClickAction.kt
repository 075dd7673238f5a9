package app.webview

import android.view.KeyEvent
import android.view.View
import androidx.media3.common.C
import androidx.media3.common.util.Util
import com.cylara.news.core.ui.NbcActivity
import com.cylara.news.videoplayer.view.PlayerControlView as NbcPlayerControlView
import com.cylara.news.weather.forecast.hourly.NbcChartView
import com.nbcuni.telemundostation.houston.R

/**
 * Click listener whose work is chosen by [kind].
 */
class ClickAction(
  /** An [NbcActivity], an [NbcPlayerControlView] or an [NbcChartView], depending on [kind]. */
  val target: KeyEvent.Callback,
  val kind: Int,
) : View.OnClickListener {

  /**
   * kind 0 needs an NbcActivity target, 1 an NbcPlayerControlView, and any other value an
   * NbcChartView. A mismatched target throws ClassCastException.
   */
  override fun onClick(v: View) {
    when (kind) {
      0 -> {
        // Back button: hand the press to the activity's back dispatcher.
        val nbcActivity = target as NbcActivity
        nbcActivity.onBackPressedDispatcher.onBackPressed()
      }
      1 -> {
        // "Auto" audio track: drop audio overrides, re-enable audio and update the settings row.
        val pcView = target as NbcPlayerControlView
        val player = pcView.getPlayer()
        if (player != null) {
          // The player is read again through castNonNull. The null check above covers it.
          Util.castNonNull(pcView.getPlayer()).setTrackSelectionParameters(
            player.getTrackSelectionParameters()
              .buildUpon()
              .clearOverridesOfType(C.TRACK_TYPE_AUDIO)
              .setTrackTypeDisabled(C.TRACK_TYPE_AUDIO, false)
              .build(),
          )
          val autoAdapterText = pcView.resources.getString(R.string.exo_track_selection_auto)
          // Slot 1 of subTexts is the row that shows "auto" after overrides are cleared.
          pcView.settingsAdapter.values[1] = autoAdapterText
          pcView.showMainControls()
        }
      }
      else -> {
        val nbcChart = target as NbcChartView
        NbcChartView.dispatchGraphTypeSelected(nbcChart)
      }
    }
  }
}
