package com.cylara.news.weather.interactiveradar.settings

import android.os.Bundle
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics2.AnalyticsTracker
import app.binding.MapsLayerBinding
import app.fragment2.HiltViewBindingFragment
import app.fragment2.RadarMapAdapter
import app.fragment2.RadarMapAdapter.DataIndex
import app.prefs.SettingsStore
import com.cylara.news.weather.WeatherFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.nbcuni.telemundostation.houston.R
import com.wsi.mapsdk.map.WSIMapView
import javax.inject.Inject

/**
 * The radar map settings panel the weather screen opens over its map (MapLayerSettingsCallback
 * puts it in the screen's fragmentContainer and then hands it the screen with [setCallback]). It
 * lists the map styles, the raster layers and overlays the screen's map offers and the layer
 * transparency (RadarMapAdapter); the close button and the mask around the panel close it
 * ([closeSettings]), which stores the checked overlays so the screen restores them on its map.
 */
class MapLayerSettingsFragment :
    HiltViewBindingFragment<MapsLayerBinding>(MapsLayerBinding::inflate) {

    @Inject
    lateinit var preferenceStorage: SettingsStore

    @Inject
    lateinit var analyticsManager: AnalyticsTracker

    /** The screen that opened the panel; its map is the one the panel edits. */
    private var callback: Fragment? = null

    private var adapter: RadarMapAdapter? = null

    /**
     * Hands the panel the weather screen whose map it edits and opens the screen's sheet it sits in;
     * the list is built once both exist.
     */
    fun setCallback(callback: Fragment) {
        this.callback = callback
        (callback as? WeatherFragment)?.setSheetExpanded(true)
        if (view != null) showLayers()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.icon.setOnClickListener { closeSettings() }
        binding.maskView.setOnClickListener { closeSettings() }
        binding.locationsList.layoutManager = LinearLayoutManager(requireContext())
        if (callback != null) showLayers()
    }

    private fun showLayers() {
        val map = callback?.view?.findViewById<WSIMapView>(R.id.mapView) ?: return
        val wsiMap = map.getWSIMap()
        val items = ArrayList<DataIndex>()
        // Map styles: title (0) and the style row (1).
        items.add(DataIndex(0))
        items.add(DataIndex(1))
        // Raster layers: title (2) and a row (3) per layer the map offers.
        items.add(DataIndex(2))
        wsiMap.availableRasterLayers.forEach { items.add(DataIndex(3, it.name)) }
        // Transparency: title (4) and the seek bar row (-1).
        items.add(DataIndex(4))
        items.add(DataIndex())
        // Overlays: title (6) and a switch row (7) per overlay the map offers.
        items.add(DataIndex(6))
        wsiMap.allGeoOverlays.forEach { items.add(DataIndex(7, it.name)) }

        adapter = RadarMapAdapter(preferenceStorage, map, analyticsManager).also {
            it.items = items
            it.selectedLayer = preferenceStorage.getWeatherHomeName()
            it.mapType = preferenceStorage.mapType
            it.checkedOverlays = ArrayList(preferenceStorage.tags)
            binding.locationsList.adapter = it
        }
    }

    /**
     * Stores the checked overlays, takes the panel off the screen and hides the container it was
     * shown in: the bottom sheet it is on a phone, else the container itself.
     */
    fun closeSettings() {
        adapter?.let { preferenceStorage.setTags(HashSet(it.checkedOverlays)) }
        val container = callback?.view?.findViewById<View>(R.id.fragmentContainer)
        val sheet = (container?.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior as? BottomSheetBehavior<*>
        if (sheet != null) {
            // Once hidden, the screen's sheet callback shows the radar controls only over a collapsed
            // forecast; the panel was opened from those controls, so it shows them again after that.
            sheet.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState != BottomSheetBehavior.STATE_HIDDEN) return
                    sheet.removeBottomSheetCallback(this)
                    (callback as? WeatherFragment)?.takeIf { it.view != null }?.setRadarControlsVisible(true)
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            })
            sheet.state = BottomSheetBehavior.STATE_HIDDEN
        } else container?.isVisible = false
        if (isAdded) {
            parentFragmentManager.commit(allowStateLoss = true) {
                remove(this@MapLayerSettingsFragment)
            }
        }
    }
}
