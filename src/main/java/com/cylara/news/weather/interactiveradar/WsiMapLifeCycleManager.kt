/*
 * Forwards lifecycle events from an owner to a WSIMapView, so the map starts, resumes, pauses and
 * stops along with that owner. Events do nothing while wsiMapView is null. ON_DESTROY drops the
 * reference, so the map gets no later events unless it is assigned again.
 */
package com.cylara.news.weather.interactiveradar

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.wsi.mapsdk.map.WSIMapView

class WsiMapLifeCycleManager : LifecycleEventObserver {

    var wsiMapView: WSIMapView? = null

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> wsiMapView?.onStart()
            Lifecycle.Event.ON_STOP -> wsiMapView?.onStop()
            Lifecycle.Event.ON_PAUSE -> wsiMapView?.onPause()
            Lifecycle.Event.ON_RESUME -> wsiMapView?.onResume()
            Lifecycle.Event.ON_DESTROY -> wsiMapView = null
            else -> {}
        }
    }
}
