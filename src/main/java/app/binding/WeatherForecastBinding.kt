/*
 * Binds a VideoSummary onto a weather forecast layout that has several root views. It fills the
 * time, alert, subtitle and temperature text views and the thumbnail image. setModel, also reached
 * through setVariable id 31, and invalidateAll only set bits in mDirtyFlags (0x1 for a new model,
 * 0x2 for a full refresh) and request a rebind. executeBindings then clears the bits under the
 * lock and rewrites every model-driven view when either bit is set. The other views named in the
 * constructor are only handed to the base class and have their tags cleared.
 */
package app.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.adapters.BindingAdapters
import app.video.model.VideoSummary
import com.google.android.material.tabs.TabLayout
import com.cylara.news.core.ui.view.NbcAdView
import com.cylara.news.news.ui.atoms.ThumbnailView
import com.cylara.news.weather.forecast.CurrentConditionsView
import com.cylara.news.weather.forecast.hourly.NbcChartView
import com.nbcuni.telemundostation.houston.R
import util.isTablet

/**
 * Views are taken by index from 21 mapped slots. Slots 18 to 20 are filled through viewIndices and
 * are not passed to the base class, so a renumbered layout must update both.
 */
class WeatherForecastBinding private constructor(
    component: DataBindingComponent?,
    views: Array<View>,
    bindings: Array<Any?>
) : WeatherBinding(
    component,
    views[0],
    bindings[2] as ImageButton,
    bindings[1] as View,
    bindings[6] as NbcAdView, //topAd
    bindings[9] as NbcAdView,
    bindings[5] as NbcChartView,
    bindings[4] as CurrentConditionsView,
    bindings[8] as RecyclerView,
    bindings[7] as TextView,
    bindings[12] as TextView,
    bindings[14] as TextView,
    bindings[0] as TabLayout,
    bindings[17] as RecyclerView,
    bindings[13] as TextView,
    bindings[11] as ThumbnailView, //videoThumb
    bindings[15] as TextView,
    bindings[16] as TextView,
    bindings[3] as View,
    bindings[10] as ConstraintLayout
) {
    constructor(component: DataBindingComponent?, views: Array<View>) : this(
        component,
        views,
        ViewDataBinding.mapBindings(component, views, 21, null, viewIndices)
    )

    var mDirtyFlags = -1L

    companion object {

        val viewIndices = SparseIntArray().apply {
            put(R.id.video_forecast_title, 18)
            put(R.id.playIcon, 19)
            put(R.id.weather_video_player_container, 20)
        }
    }

    init {
        backButton.tag = null
        divider.tag = null
        topAd.tag = null
        bottomAd.tag = null
        chartView.tag = null
        conditionsView.tag = null
        hourlyList.tag = null
        titleText.tag = null
        subtitleText.tag = null
        timeText.tag = null
        tabLayout.tag = null
        dailyList.tag = null
        alertText.tag = null
        thumbnail.tag = null
        temperatureText.tag = null
        feelsLikeText.tag = null
        footerDivider.tag = null
        rootLayout.tag = null
        // The array form of setRootTag is used because the layout has several root views.
        setRootTag(views)
        invalidateAll()
    }

    /**
     * The model is never registered for observation, so edits inside the same VideoSummary need
     * another setModel call to show.
     */
    override fun setModel(model: VideoSummary?) {
        this.model = model
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(31)
        super.requestRebind()
    }

    override fun executeBindings() {
        var flags = 0L
        synchronized(this) {
            flags = mDirtyFlags
            mDirtyFlags = 0L
        }

        var modelImageUrlModelViewVisibleModelImageUrlString: String? = null
        var modelSourceNameModelSourceIdString: String? = null
        var modelDuration: String? = null
        var modelTitle: String? = null
        var modelImageUrlModelViewVisibleModelImageUrlEmptyInt = 0
        var modelTitleModelViewVisibleModelTitleEmptyInt = 0
        var modelDescription: String? = null
        var modelDescriptionModelViewVisibleModelDescriptionEmptyInt = 0
        val model = model
        // With a null model every local keeps null or 0. Since View.VISIBLE is 0, the three views
        // below are then left visible with null text.
        if (flags and 0x3L != 0L && model != null) {
            modelImageUrlModelViewVisibleModelImageUrlString = model.imageUrl
            // Tablets pass sourceId and phones pass sourceName to the thumbnail's image binding.
            modelSourceNameModelSourceIdString = when {
                thumbnail.context.isTablet() -> model.sourceId
                else -> model.sourceName
            }
            modelTitle = model.title
            // A null or empty value gives GONE and any non-empty value gives VISIBLE. For example,
            // an imageUrl of "" or null hides alertText. The title and description below follow
            // the same rule.
            modelImageUrlModelViewVisibleModelImageUrlEmptyInt = when {
                model.imageUrl?.isNotEmpty() ?: false -> View.VISIBLE
                else -> View.GONE
            }
            modelTitleModelViewVisibleModelTitleEmptyInt = when {
                model.title?.isNotEmpty() ?: false -> View.VISIBLE
                else -> View.GONE
            }
            modelDescription = model.description
            modelDescriptionModelViewVisibleModelDescriptionEmptyInt = when {
                model.description?.isNotEmpty() ?: false -> View.VISIBLE
                else -> View.GONE
            }

            // id is read as milliseconds and formatted as feed videos are. For example, 125000
            // gives "2:05" and 3725000 gives "1:02:05".
            modelDuration = vh.Article.formatLength(model.id)
        }

        if (flags and 0x3L != 0L) {
            TextViewBindingAdapter.setText(this.subtitleText, modelDuration)
            // timeText shows the title, not a time; subtitleText above shows the formatted id.
            TextViewBindingAdapter.setText(this.timeText, modelTitle)
            this.timeText.visibility = modelTitleModelViewVisibleModelTitleEmptyInt
            this.alertText.visibility = modelImageUrlModelViewVisibleModelImageUrlEmptyInt
            // alertText shows the imageUrl string as its text, and its visibility follows whether
            // that string is empty.
            BindingAdapters.bindText(alertText, modelImageUrlModelViewVisibleModelImageUrlString)
            // The thumbnail image comes from the source name or id chosen above, not from
            // imageUrl.
            BindingAdapters.bindImageUrl(this.thumbnail, modelSourceNameModelSourceIdString)

            // temperatureText shows the description and is hidden when the description is empty.
            TextViewBindingAdapter.setText(this.temperatureText, modelDescription)
            this.temperatureText.visibility = modelDescriptionModelViewVisibleModelDescriptionEmptyInt
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * Replaces the initial -1 with the refresh bit alone; a model that is already set is still
     * rebound, because executeBindings tests 0x3.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L
        }
        super.requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            31 -> {
                setModel(variable as VideoSummary?)
                return true
            }
        }
        return false
    }
}
