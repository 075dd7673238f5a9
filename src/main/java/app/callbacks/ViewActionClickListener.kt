/*
 * Handles a click using two captured objects whose types depend on the action code: showing a
 * vendor list, closing an MRAID banner, or passing a video to a forecast view's listener.
 */
package app.callbacks

import android.view.View
import com.criteo.publisher.CloseButton
import com.criteo.publisher.CriteoBannerMraidController
import app.consent.banner.VendorListFragment
import app.model2.Video
import com.cylara.news.weather.forecast.WeatherForecastView
import model.VendorListData

class ViewActionClickListener(
    val action: Int,
    val first: Any,
    val second: Any,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                (first as VendorListFragment).showVendorList(second as VendorListData)
            }
            1 -> {
                val button = first as CloseButton
                val controller = second as CriteoBannerMraidController
                // The close button's listener is removed first, so later taps do not reach the
                // controller again.
                button.setOnClickListener(null)
                controller.k()
            }
            else -> {
                val watchListener = (first as WeatherForecastView)
                val video = second as Video
                // If the forecast view has no listener set, the click is ignored.
                watchListener.listener?.onVideoClicked(video)
            }
        }
    }
}
