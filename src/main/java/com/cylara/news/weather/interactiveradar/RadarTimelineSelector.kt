/*
 * A ConstraintLayout that shows and changes the time range (past, future or both) the map's active
 * raster layer displays. setWsiMapView reads the mode already on the map and shows it as a label
 * and icon. It also hides firstImage unless the active layer has both past and future data.
 * onClick turns a chosen option's view id into a mode and applies it through setTimeDisplayMode,
 * which also writes the mode back to the map. The dialog field is set by the caller and dismissed
 * after a choice or when this view leaves the window.
 */
package com.cylara.news.weather.interactiveradar

import android.app.Dialog
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.IconTitleBinding
import app.callbacks.ViewClickListener
import com.nbcuni.telemundostation.houston.R
import com.wsi.mapsdk.map.WSIMapRasterLayer
import com.wsi.mapsdk.map.WSIMapRasterLayerTimeDisplayMode
import com.wsi.mapsdk.map.WSIMapView

class RadarTimelineSelector @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), View.OnClickListener {

    private val binding: IconTitleBinding =
        IconTitleBinding.inflate(LayoutInflater.from(context), this, true)
    internal var timeDisplayMode: WSIMapRasterLayerTimeDisplayMode? = null
    internal var wsiMapView: WSIMapView? = null

    var dialog: Dialog? = null

    /**
     * Any mode other than PAST or FUTURE, including PAST_FUTURE and null, gets the "both" label.
     */
    fun getTimeDisplayModeLabel(timeDisplayMode: WSIMapRasterLayerTimeDisplayMode?): String = when (timeDisplayMode) {
        WSIMapRasterLayerTimeDisplayMode.PAST -> context.getString(R.string.past)
        WSIMapRasterLayerTimeDisplayMode.FUTURE -> context.getString(R.string.future)
        else -> context.getString(R.string.both)
    }

    /**
     * A null layer leaves the current visibility as it is. A layer with only past frames hides
     * firstImage.
     */
    fun updateTimelineVisibility(activeRasterLayer: WSIMapRasterLayer?) {
        activeRasterLayer?.let {
            binding.firstImage.visibility =
                if (it.hasPast() && it.hasFuture()) View.VISIBLE else View.GONE
        }
    }

    fun setTimeDisplayMode(timeDisplayMode: WSIMapRasterLayerTimeDisplayMode?) {
        this.timeDisplayMode = timeDisplayMode
        binding.titleText.text = getTimeDisplayModeLabel(timeDisplayMode)
        binding.secondImage.setImageResource(
            when (timeDisplayMode) {
                WSIMapRasterLayerTimeDisplayMode.PAST -> R.drawable.ic_past
                WSIMapRasterLayerTimeDisplayMode.FUTURE -> R.drawable.ic_future
                else -> R.drawable.ic_both
            }
        )
        // Until setWsiMapView has run, wsiMapView is null, so only the label and icon change and
        // the map is left alone.
        wsiMapView?.wsiMap?.activeRasterLayerTimeDisplayMode = timeDisplayMode
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.root.setOnClickListener(
            ViewClickListener(
                this@RadarTimelineSelector,
                5
            )
        )
    }

    override fun onClick(v: View) {
        // An id other than the three options changes no mode, but the dialog below is still
        // dismissed.
        when (v.id) {
            R.id.both -> setTimeDisplayMode(WSIMapRasterLayerTimeDisplayMode.PAST_FUTURE)
            R.id.future -> setTimeDisplayMode(WSIMapRasterLayerTimeDisplayMode.FUTURE)
            R.id.past -> setTimeDisplayMode(WSIMapRasterLayerTimeDisplayMode.PAST)
        }
        dialog?.dismiss()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        dialog?.dismiss()
    }

    fun setWsiMapView(wsiMapView: WSIMapView) {
        this.wsiMapView = wsiMapView
        this.timeDisplayMode = wsiMapView.wsiMap.activeRasterLayerTimeDisplayMode
        // Passing the map's own mode back in refreshes the label and icon, and also assigns that
        // same mode to the map again.
        setTimeDisplayMode(timeDisplayMode)
        updateTimelineVisibility(wsiMapView.wsiMap.activeRasterLayer)
    }
}
