/*
 * Builds the radar map settings panel from a list of DataIndex entries, each mapped by its type to
 * a title, map-type picker, layer row, overlay switch or transparency slider. items drives the row
 * count and view types. selectedLayer, mapType and checkedOverlays drive the checked and selected
 * states each holder shows on bind. Row clicks write to settings, the map or analytics.
 * onBindViewHolder casts every holder to LayerViewHolder and calls its bind.
 */
package app.fragment2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.AnalyticsTracker
import app.binding.CheckedItemBinding
import app.binding.SeekBarBase
import app.binding.ShapeableImagesBinding
import app.binding.SwitchBindingBase
import app.binding.TitleTextBinding
import app.listeners.SwitchClickListener
import app.prefs.SettingsStore
import app.util2.Utils
import com.cylara.news.analytics.adobe.ActionModule
import com.nbcuni.telemundostation.houston.R
import com.wsi.mapsdk.map.WSIMapType
import com.wsi.mapsdk.map.WSIMapView

class RadarMapAdapter(
    private val preferenceStorage: SettingsStore,
    private val map: WSIMapView,
    private val analyticsManager: AnalyticsTracker
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Describes one row: type picks the row kind, and data holds the layer or overlay name for
     * rows that need one.
     */
    data class DataIndex (

        val type: Int,
        val data: String? = null

    ) {
        /**
         * The no-argument form gives type -1, which getItemViewType sends to the transparency
         * slider.
         */
        constructor() : this(
            type = -1,
            data = null
        )
    }

    var items: ArrayList<DataIndex>? = null
    var selectedLayer: String? = null
    /**
     * Read by MapTypeHolder.bind to highlight the current map type; null or empty counts as the
     * light map.
     */
    var mapType: String? = null
    /**
     * Overlay names whose switches show as on.
     */
    var checkedOverlays = ArrayList<String>()

    override fun getItemCount() = items?.size ?: 0

    private inner class OverlayHolder(
        private val binding: SwitchBindingBase,
        private val preferenceStorage: SettingsStore,
        private val analyticsManager: AnalyticsTracker) : LayerViewHolder(binding) {

        init {
            binding.switchView.setOnClickListener(
                SwitchClickListener(2, this@RadarMapAdapter, this)
            )
        }

        override fun bind(index: DataIndex) {
            val switchView = binding.switchView
            val context = switchView.context!!
            // Overlay entries need non-null data, or the !! throws.
            val data = index.data!!
            // The label is looked up from "wsi_Overlay" and the overlay name, while the raw name
            // is stored as the root tag.
            switchView.text = Utils.getLocalizedString(context, "wsi_Overlay", data)
            binding.root.tag = data
            switchView.isChecked = checkedOverlays.contains(data)
        }
    }

    private class RadarTitleHolder(private val binding: TitleTextBinding) : LayerViewHolder(binding) {

        override fun bind(index: DataIndex) {

            // Type 6 takes the else branch and shows the overlays title; it is the only other type
            // that getItemViewType routes to this holder.
            val titleId = when (index.type) {
                0 -> R.string.map_view
                2 -> R.string.layers
                4 -> R.string.layer_transparency
                else -> R.string.overlays
            }

            binding.titleView.setText(titleId)
        }

    }

    private inner class MapTypeHolder(private val binding: ShapeableImagesBinding, private val preferenceStorage: SettingsStore) :
        LayerViewHolder(binding), View.OnClickListener {

        init {
            binding.run {
                tertiaryImage.setOnClickListener(this@MapTypeHolder)
                secondaryImage.setOnClickListener(this@MapTypeHolder)
                primaryImage.setOnClickListener(this@MapTypeHolder)
            }
        }

        /**
         * Any view id other than standard or dark is treated as satellite. The chosen WSIMapType
         * title is written to the MAP_TYPE setting (selectedMapType).
         */
        override fun onClick(v: View) {
            val id: String
            val buttonId: String
            // For example, a tap on map_type_dark stores DARK.title and tracks "Dark".
            when (v.id) {
                R.id.map_type_standard -> {
                    id = WSIMapType.LIGHT.title
                    buttonId = "Standard"
                }
                R.id.map_type_dark -> {
                    id = WSIMapType.DARK.title
                    buttonId = "Dark"
                }
                else -> {
                    id = WSIMapType.SATELLITE_DARK.title
                    buttonId = "Satellite"
                }
            }
            preferenceStorage.selectedMapType = id
            analyticsManager.trackAction(ActionModule.RADAR_VIEW, buttonId)
        }

        override fun bind(index: DataIndex) {

            binding.run {

                // The highlight follows the adapter's mapType field, not the setting that onClick
                // writes. It changes only after mapType is updated and the row is bound again.
                val isSelected =  mapType.isNullOrEmpty() || mapType == WSIMapType.LIGHT.title
                tertiaryImage.setSelected(isSelected)

                secondaryImage.setSelected(mapType == WSIMapType.SATELLITE_DARK.title)

                primaryImage.setSelected(mapType == WSIMapType.DARK.title)

            }
        }
    }

    inner class RadarLayerHolder(val binding: CheckedItemBinding,
                                 preferenceStorage: SettingsStore
    ) : LayerViewHolder(binding) {

        init {
            binding.root.setOnClickListener(LayerRowClickListener(this, this@RadarMapAdapter, preferenceStorage))
        }

        override fun bind(index: DataIndex) {

            binding.checkedText.let {

                val context = it.context!!
                // Layer entries need non-null data. The tag set below is read back as the layer
                // name by LayerRowClickListener.
                val data = index.data!!
                it.text = Utils.getLocalizedString(context, "wsi_Layer", data)
                binding.root.tag = data
                // Only the row whose data equals selectedLayer appears checked.
                it.isChecked = selectedLayer == data

            }

        }

    }

    /**
     * Entry types 0, 2, 4 and 6 share title view type 11, and 1, 3 and 7 get 12, 13 and 14. Every
     * other type, including 5 and the default -1, gets 5, the transparency slider.
     */
    override fun getItemViewType(position: Int) = when (items!![position].type) {
        0, 2, 4, 6 -> 11
        1 -> 12
        3 -> 13
        7 -> 14
        else -> 5 //opacity
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as LayerViewHolder).bind(items!![position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // These cases mirror getItemViewType, and the else branch takes view type 5.
        return when (viewType) {

            12 -> MapTypeHolder(ShapeableImagesBinding.inflate(inflater, parent, false), preferenceStorage)
            13 -> RadarLayerHolder(CheckedItemBinding.inflate(inflater, parent, false), preferenceStorage)
            14 -> OverlayHolder(SwitchBindingBase.inflate(inflater, parent, false), preferenceStorage, analyticsManager)
            11 -> RadarTitleHolder(TitleTextBinding.inflate(inflater, parent, false))
            else -> OverlayTransparencyHolder(SeekBarBase.inflate(inflater, parent, false), preferenceStorage)

        }
    }

    private inner class OverlayTransparencyHolder(
        private val binding: SeekBarBase,
        private val preferenceStorage: SettingsStore
    ) : LayerViewHolder(binding), SeekBar.OnSeekBarChangeListener {

        init {
            binding.seekBar.setOnSeekBarChangeListener(this)
        }

        override fun bind(index: DataIndex) {

            val layer = map.wsiMap.activeRasterLayer
            // With no active raster layer, the slider starts at 0.
            binding.seekBar.setProgress(layer?.transparency ?: 0)

        }

        override fun onProgressChanged(seekBar: SeekBar, value: Int, fromUser: Boolean) {
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {

        }

        /**
         * The map is written once, on release, and only when the value differs. Drag steps write
         * nothing.
         */
        override fun onStopTrackingTouch(seekBar: SeekBar) {

            val layer = map.wsiMap.activeRasterLayer
            // Compares against the map's own current value, not the value shown when the row was
            // bound.
            val current = map.wsiMap.getActiveRasterLayerTransparency(layer)
            if (current != seekBar.progress) {
                map.wsiMap.setActiveRasterLayerTransparency(layer, seekBar.progress)
            }
        }
    }

    abstract class LayerViewHolder(binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {

        abstract fun bind (index: DataIndex)

    }

    companion object {

        fun reportSelection(
            adapter: RadarMapAdapter,
            context: Context,
            position: Int,
            resId: String,
            module: ActionModule
        ) {

            // Reads the tapped row's name by adapter position. The live-radar string becomes the
            // fixed English "Live Radar", and a missing entry or name becomes an empty string.
            var name = adapter.items?.get(position)?.data
            if (name == context.getString(R.string.live_radar))  {
                name = "Live Radar"
            } else if (name == null) {
                name = ""
            }
            // resId and the name are passed to getEnglishString to build the tracked message.
            val message = Utils.getEnglishString(context, resId, name)
            adapter.analyticsManager.trackAction(module, message)
        }
    }
}
