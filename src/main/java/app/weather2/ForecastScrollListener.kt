/*
 * Handles scrolling on the weather forecast screen. In the dialog layout it moves the alerts tab
 * with the scroll, and it pauses playback once the video card leaves view. An ad is paused when
 * one was requested and main content is not active; otherwise a playing ExoPlayer is paused.
 */
package app.weather2

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.WeatherRadarBinding
import com.cylara.news.videoplayer.PlayerFragment
import com.cylara.news.weather.forecast.WeatherForecastFragment
import com.nbcuni.telemundostation.houston.R

class ForecastScrollListener(private val forecastFragment: WeatherForecastFragment) :
    View.OnScrollChangeListener {
    override fun onScrollChange(
        v: View,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        forecastFragment.run {
            if (shouldUseDialogLayout()) (binding as WeatherRadarBinding).alertsTab.setTop(scrollY)
            // getLocalVisibleRect fills the fragment's shared hitRect and returns true while any
            // part of the card is visible, which ends the callback before anything is paused.
            if ((binding as WeatherRadarBinding).forecastView.findViewById<ConstraintLayout>(R.id.weather_video_card)
                    .getLocalVisibleRect(hitRect)
            ) return@run // video card still on screen, keep playing
            (childFragmentManager.findFragmentByTag(playerFragmentTag) as? PlayerFragment)?.let { playerFragment ->
                if (playerFragment.adRequested && !playerFragment.mainContentActive == true)
                    playerFragment.adPlayer?.pauseAd() // pause any ads or video depending on state
                else {
                    if (playerFragment.exoPlayer?.isPlaying == true) playerFragment.exoPlayer?.pause()
                }
            }
        }
    }
}
