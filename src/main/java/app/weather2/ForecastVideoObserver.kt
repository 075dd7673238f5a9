/*
 * Observes the forecast screen's media playlist. When a video is selected and the playlist has
 * content, it tags the video with the content id and reports a weather video start to analytics,
 * followed by a screen exit.
 */
package app.weather2

import androidx.lifecycle.Observer
import media.MediaPlaylist
import com.cylara.news.analytics.adobe.ContentType
import com.cylara.news.analytics.adobe.ContinuousPlay
import com.cylara.news.analytics.adobe.Template
import com.cylara.news.analytics.adobe.VideoPlayerType
import com.cylara.news.weather.forecast.WeatherForecastFragment

class ForecastVideoObserver(private val forecastFragment: WeatherForecastFragment) : Observer<MediaPlaylist> {

    override fun onChanged(mediaPlaylist: MediaPlaylist) {
        forecastFragment.apply {
            selectedVideo?.let {
                mediaPlaylist?.content?.let { contentInfo ->
                    it.legacyTag = contentInfo.id

                    analyticsManager.trackVideoStart(
                        it,
                        VideoPlayerType.WEATHER_PLAYER,
                        Template.WEATHER_LANDING,
                        ContinuousPlay.FIRST_PLAY,
                        ContentType.WEATHER
                    )
                    // Sits in the same branch as the start event, so a missing selection or
                    // missing content sends neither event.
                    analyticsManager.trackScreenExit()
                }
            }
        }
    }
}
