/*
 * Shows a list of radar layers framed by a toggle row at the top and a "more layers" row at the
 * bottom. Row count and view types both derive from layers, so positions 1 through layers.size map
 * to layers[position - 1]. Only layer rows are bound per position. The toggle and more-layers rows
 * set up their text, visibility and click handlers once, when they are created.
 */
package app.fragment2

import androidx.recyclerview.widget.RecyclerView
import radar.LayerItem as RadarLayer
import app.analytics2.AnalyticsTracker
import app.binding.CardBinding
import app.binding.ImageTextBindingBase
import app.callbacks.ClickDispatcher
import app.callbacks.OptionClickListener
import app.prefs.SettingsStore
import app.ui.callbacks.HolderClickListener
import app.weather.MapLayerSettingsCallback
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.nbcuni.telemundostation.houston.R

class LayerListAdapter(
    val preferenceStorage: SettingsStore,
    val analyticsManager: AnalyticsTracker,
    private val listener: MapLayerSettingsCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Layer name whose row subtitle is shown selected; each layer's name is compared against it on
     * bind.
     */
    var selectedLayer: String? = null
    var layers: List<RadarLayer>? = null
    /**
     * Text for the live-radar row's description; it also decides that description's selected
     * state.
     */
    var localRadarName: String = ""

    override fun getItemCount(): Int {
        // Null or empty layers yields no rows at all, not even the toggle and more-layers rows, so
        // the !! reads below are reached only when layers is set. Otherwise, 3 layers give 5 rows.
        return if (layers.isNullOrEmpty()) {
            0
        } else {
            layers!!.size + 2
        }
    }

    override fun getItemViewType(position: Int): Int {

        return when (position) {
            0 -> ToggleLayerHolder.viewType
            // With at least one layer, itemCount is 3 or more, so position 0 and the last position
            // never coincide. Every row between them is a layer row (type 1).
            itemCount - 1 -> MoreLayersHolder.viewType
            else -> 1

        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is LayerHolder) {

            // The offset skips the toggle row; with 3 layers, position 3 reads layers[2].
            val layer = layers!![position - 1]

            holder.binding.let {

                val context = it.root.context
                val key = layer.name
                // The root's tag carries the layer name for click handling to read back.
                it.root.tag = key
                it.radarImage.setImageResource(layer.icon)
                val subtitle = layer.localizedName
                it.subtitleView.run {
                    text = subtitle
                    isSelected = selectedLayer == key
                }

                val default = context.getString(R.string.current_local_radar_name)
                // Only the live-radar layer shows the description. Its text is localRadarName, and
                // it is marked selected when that name differs from the default string.
                val isLive = key == context.getString(R.string.live_radar)
                val title = if (isLive) localRadarName else default

                it.radarDescription.run {
                    text = title
                    visibility = if (isLive) View.VISIBLE else View.GONE
                    isSelected = localRadarName != default
                }

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            ToggleLayerHolder.viewType -> ToggleLayerHolder(
                CardBinding.inflate(
                    inflater,
                    parent,
                    false
                ),
                listener
            )
            MoreLayersHolder.viewType -> MoreLayersHolder(
                ImageTextBindingBase.inflate(
                    inflater,
                    parent,
                    false
                ),
                listener
            )
            else -> LayerHolder(ImageTextBindingBase.inflate(inflater, parent, false))
        }

    }

    interface LayerListener {
        fun showMapLayerSettings()
    }

    class MoreLayersHolder(
        binding: ImageTextBindingBase,
        listener: LayerListener
    ) : RecyclerView.ViewHolder(binding.root) {

        companion object {
            const val viewType = 2
        }

        init {


            // Image and description are hidden, so only the "more layers" label shows; the click
            // handler receives viewType 2.
            binding.let {

                it.radarImage.visibility = View.GONE

                val subtitle = it.root.context.getString(R.string.more_layers)
                it.subtitleView.text = subtitle

                it.radarDescription.visibility = View.GONE

                it.root.setOnClickListener(OptionClickListener(listener, viewType))

            }

        }

    }

    inner class LayerHolder(val binding: ImageTextBindingBase) : RecyclerView.ViewHolder(binding.root) {
        init {

            // The handler gets the adapter, this holder and the value 1, the same number
            // getItemViewType returns for layer rows.
            binding.root.setOnClickListener(
                HolderClickListener(
                    this@LayerListAdapter, this, 1
                )
            )

        }

    }

    class ToggleLayerHolder(
        binding: CardBinding,
        val listener: LayerListener
    ) : RecyclerView.ViewHolder(binding.root) {

        companion object {
            const val viewType = 0
        }

        init {

            // No per-position binding reaches this row, so this click handler is its only setup.
            binding.root.setOnClickListener(
                ClickDispatcher(
                    this, 3
                )
            )

        }

    }

}
