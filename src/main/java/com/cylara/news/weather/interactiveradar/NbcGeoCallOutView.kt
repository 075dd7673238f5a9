/*
 * Shows a map callout for a tapped location inside the given FrameLayout, then shows it again once
 * more details have been fetched. onOpenGeoCalloutView stores the map view and callout list,
 * starts a detail fetch with this object as the listener, and adds a callout at once if it has any
 * children. detailsUpdated builds a new callout from the same stored list and posts it to the
 * container. onDismissGeoCalloutView cancels the fetch and empties the container.
 */
package com.cylara.news.weather.interactiveradar

import app.di.DeferredAction
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.wsi.mapcalloutsbasic.WSIMapGeoCalloutView
import com.wsi.mapsdk.map.WSIMapCalloutDetailProvider
import com.wsi.mapsdk.map.WSIMapCalloutInfoList
import com.wsi.mapsdk.map.WSIMapView
import com.wsi.mapsdk.map.WSIMapViewDelegate
import java.util.TimeZone

class NbcGeoCallOutView(val container: FrameLayout) : WSIMapViewDelegate,
    WSIMapCalloutDetailProvider.ChangeListener {
    private var calloutInfoList: WSIMapCalloutInfoList? = null
    private var wsiMapView: WSIMapView? = null
    private val timeZone by lazy { TimeZone.getDefault() }
    private var calloutDetailProvider: WSIMapCalloutDetailProvider? = null

    override fun detailsUpdated() {
        // Dismissal clears wsiMapView, so a detail callback that arrives after that returns here
        // and builds nothing.
        val wsiMapView = wsiMapView ?: return
        val wsiMapGeoCalloutView: ViewGroup =
            WSIMapGeoCalloutView(wsiMapView, calloutInfoList, timeZone)
        if (wsiMapGeoCalloutView.childCount != 0) {
            container.post(DeferredAction(2, this, wsiMapGeoCalloutView))
        }
    }

    override fun onOpenGeoCalloutView(
        wsiMapView: WSIMapView,
        calloutInfoList: WSIMapCalloutInfoList,
        p2: Any?,
    ): View? {
        this.calloutInfoList = calloutInfoList
        this.wsiMapView = wsiMapView

        // Cancels any fetch still running for an earlier callout before starting one for the new
        // list.
        calloutDetailProvider?.cancel()
        calloutDetailProvider = WSIMapCalloutDetailProvider().apply {
            fetchDetailsFor(calloutInfoList, this@NbcGeoCallOutView)
        }

        val calloutView: ViewGroup = WSIMapGeoCalloutView(wsiMapView, calloutInfoList, timeZone)
        if (calloutView.childCount != 0) {
            container.addView(calloutView)
        }
        // The callout is placed in container above, and null is returned instead of a view.
        return null
    }

    override fun onDismissGeoCalloutView(p0: View?, p1: Any?) {
        calloutDetailProvider?.cancel()
        calloutDetailProvider = null
        wsiMapView = null
        container.removeAllViews()
    }
}
