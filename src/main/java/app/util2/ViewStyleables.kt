package app.util2

import com.nbcuni.telemundostation.houston.R

/**
 * The attribute sets the app's custom views read with obtainStyledAttributes, by index (see
 * res/values/views_attrs.xml for each set's attributes in index order).
 */
object ViewStyleables {
    @JvmField val ThumbnailView: IntArray = R.styleable.ThumbnailView
    @JvmField val NbcMaterialToolbar: IntArray = R.styleable.NbcMaterialToolbar
    @JvmField val HEADER_LINE_VIEW: IntArray = R.styleable.HeaderLineView
    @JvmField val LeadMediaLayout: IntArray = R.styleable.LeadMediaLayout
    @JvmField val FadingEdgeLayout: IntArray = R.styleable.FadingEdgeLayout
    @JvmField val IndicatorSeekBar: IntArray = R.styleable.IndicatorSeekBar
    @JvmField val WeatherAlertSettingsView: IntArray = R.styleable.WeatherAlertSettingsView
    @JvmField val NbcChartLegendView: IntArray = R.styleable.NbcChartLegendView
    @JvmField val GraphTypeSelectionView: IntArray = R.styleable.GraphTypeSelectionView
}
