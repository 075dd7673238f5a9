/*
 * A segmented selector of four options, each standing for one chart graph type. At construction it
 * reads one height from the view's styled attributes and applies it to all four options.
 * setGraphType maps a graph type to its checked option, and clicks map an option back to a graph
 * type and forward it to the listener. Taps do nothing here until setGraphTypeClickListener has
 * been called.
 */
package com.cylara.news.weather.forecast.hourly

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.updateLayoutParams
import com.cylara.news.home.databinding.LayoutWeatherGraphSelectionBinding
import com.nbcuni.telemundostation.houston.R
import app.util2.ViewStyleables

class GraphTypeSelectionView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs, 0) {

    /**
     * Inflated with attachToParent true, so the layout becomes this FrameLayout's child at
     * construction.
     */
    internal val binding =
        LayoutWeatherGraphSelectionBinding.inflate(LayoutInflater.from(context), this, true)
    internal var graphTypeListener: GraphTypeSelectorFragment.GraphTypeClickListener? = null

    init {
        // The default dimension is used whenever the attribute is not set in XML.
        val typedArray =
            context.obtainStyledAttributes(attrs, ViewStyleables.GraphTypeSelectionView, 0, 0)
        // Index 1 of the styleable holds the selector height.
        val height = typedArray.getDimensionPixelSize(
            1,
            context.resources.getDimensionPixelSize(R.dimen.weather_chart_graph_type_selector_height_default)
        )

        // All four options get the same height, so the row stays uniform.
        binding.thirdOption.updateLayoutParams {
            this.height = height
        }

        binding.firstOption.updateLayoutParams {
            this.height = height
        }

        binding.secondOption.updateLayoutParams {
            this.height = height
        }

        binding.fourthOption.updateLayoutParams {
            this.height = height
        }
        // Recycled only after the last read from the array.
        typedArray.recycle()
    }

    /**
     * The when covers every GraphType, so each value checks exactly one option.
     */
    fun setGraphType(graphType: NbcChartView.GraphType) {
        when (graphType) {
            NbcChartView.GraphType.TEMP_FEELS_LIKE -> binding.firstOption.isChecked = true
            NbcChartView.GraphType.TEMP_HUMIDITY -> binding.secondOption.isChecked = true
            NbcChartView.GraphType.TEMP_PRECIP -> binding.thirdOption.isChecked = true
            NbcChartView.GraphType.WIND -> binding.fourthOption.isChecked = true
        }
    }

    /**
     * Any view that is not one of the first three maps to WIND, so fourthOption yields WIND. With
     * no listener the click is dropped.
     */
    private val clickHandler = View.OnClickListener {
        val graphType = when (it) {
            binding.firstOption -> NbcChartView.GraphType.TEMP_FEELS_LIKE
            binding.secondOption -> NbcChartView.GraphType.TEMP_HUMIDITY
            binding.thirdOption -> NbcChartView.GraphType.TEMP_PRECIP
            else -> NbcChartView.GraphType.WIND
        }
        graphTypeListener?.onGraphTypeClicked(graphType)
    }

    /**
     * One shared handler serves all four options and tells them apart by view identity.
     */
    fun setGraphTypeClickListener(onGraphTypeChangeListener: GraphTypeSelectorFragment.GraphTypeClickListener) {
        this.graphTypeListener = onGraphTypeChangeListener
        binding.apply {
            fourthOption.setOnClickListener(clickHandler)
            firstOption.setOnClickListener(clickHandler)
            secondOption.setOnClickListener(clickHandler)
            thirdOption.setOnClickListener(clickHandler)
        }
    }
}
