package com.cylara.news.weather.interactiveradar.settings

import android.os.Bundle
import android.view.View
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

    /** Hands the panel the weather screen whose map it edits; the list is built once both exist. */
    fun setCallback(callback: Fragment) {
        this.callback = callback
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
            it.mapType = preferenceStorage.language
            it.checkedOverlays = ArrayList(preferenceStorage.tags)
            binding.locationsList.adapter = it
        }
    }

    /**
     * Stores the checked overlays, takes the panel off the screen and hides the container it was
     * shown in.
     */
    fun closeSettings() {
        adapter?.let { preferenceStorage.setTags(HashSet(it.checkedOverlays)) }
        callback?.view?.findViewById<View>(R.id.fragmentContainer)?.isVisible = false
        if (isAdded) {
            parentFragmentManager.commit(allowStateLoss = true) {
                remove(this@MapLayerSettingsFragment)
            }
        }
    }
}
