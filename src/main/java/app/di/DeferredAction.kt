/*
 * Packs one of three deferred UI jobs into a Runnable, chosen by kind, with first and second
 * holding the arguments each branch casts to its own types. Kind 0 opens the detail screen for a
 * deep-link pair using the home fragment's context. Kind 1 recentres the weather radar map on a
 * location and drops a new pin there. Any other kind swaps a callout view into a geo callout
 * container. A wrong argument type shows up only when run is invoked, as a ClassCastException.
 */
package app.di

import android.net.Uri
import androidx.core.content.ContextCompat
import app.deeplink.DeepLinkRouter
import app.media.Location as Location2
import app.util2.Utils
import com.cylara.news.HomeFragment
import com.cylara.news.weather.WeatherFragment
import com.cylara.news.weather.interactiveradar.NbcGeoCallOutView
import com.nbcuni.telemundostation.houston.R
import com.weather.pangea.geom.LatLng
import com.weather.pangea.map.camera.CameraPositionBuilder
import com.weather.pangea.map.camera.CancelableCallback
import com.weather.pangea.model.overlay.IconBuilder
import com.wsi.mapcalloutsbasic.WSIMapGeoCalloutView
import com.wsi.mapsdk.map.WSIMap
import com.wsi.mapsdk.markers.WSIMarkerView
import com.wsi.mapsdk.markers.WSIMarkerViewOptions
import com.wsi.mapsdk.utils.WLatLng
import util.KeyboardUtils

class DeferredAction(
    val kind: Int,
    val first: Any,
    val second: Any
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                // first must be a Pair whose second is the Uri. An empty path gives an empty id.
                val uri = (first as Pair<*, *>).second as Uri
                // The first path segment is the content id
                val contentId = uri.pathSegments.getOrNull(0) ?: ""
                DeepLinkRouter.openDetail((second as HomeFragment).requireContext(), contentId)
            }
            1 -> {
                val fragment = first as WeatherFragment
                val location = second as Location2
                // When the map is not ready, the whole update is skipped, including the loading
                // flag and keyboard hiding.
                if (fragment.mapView.isReady()) {
                    fragment.weatherViewModel.isLoading.postValue(true)
                    fragment.view?.post { KeyboardUtils.hideKeyboard(fragment.requireView()) }
                    val latLng = LatLng(location.latitude, location.longitude)
                    // The previous pin is removed before the new one is stored, so each call
                    // leaves one radar pin from this path.
                    fragment.radarMarker?.let { fragment.mapView.wsiMap.removeMarker(it) }
                    val wsiMap: WSIMap = fragment.mapView.wsiMap
                    Utils.handleLocation(location)
                    val drawable = ContextCompat.getDrawable(wsiMap.context, R.drawable.ic_location_pin)
                    val options = WSIMarkerViewOptions().position(WLatLng(latLng.latitude, latLng.longitude))
                    // The !! throws if the pin drawable cannot be loaded.
                    val marker: WSIMarkerView = wsiMap.addMarker(options.icon(IconBuilder(drawable!!).build()))
                    fragment.radarMarker = marker
                    val cameraMap: WSIMap = fragment.mapView.wsiMap
                    val callback: CancelableCallback? = fragment.cameraCallback
                    // Both branches animate to the same target at zoom 9.5 with duration 2500.
                    // They differ only in whether the fragment's callback receives completion.
                    if (callback == null) {
                        cameraMap.animateCamera(CameraPositionBuilder().setTarget(latLng).setZoom(9.5).build(), 2500)
                    } else {
                        cameraMap.animateCamera(
                            CameraPositionBuilder().setTarget(latLng).setZoom(9.5).build(),
                            2500,
                            callback
                        )
                    }
                }
            }
            else -> {
                val callout = second as WSIMapGeoCalloutView
                (first as NbcGeoCallOutView).container.run {
                    // Clearing the container first leaves it holding just this one callout.
                    removeAllViews()
                    addView(callout)
                }
            }
        }
    }
}
