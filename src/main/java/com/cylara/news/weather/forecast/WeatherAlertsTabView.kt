/*
 * Draws a toolbar and two alert tabs, one for weather alerts and one for school closing alerts.
 * Each tab is labelled with its count and shown only while that count is nonzero. The selection
 * lives in selectedItem as 0, 1 or -1. Clicks go through setSelectedItem, which keeps a selection
 * only for a tab that has alerts. updateTabState then restyles the tabs, dividers, background and
 * navigation icon, and may notify the SelectionListener. The count setters redraw through
 * refreshViews, which restyles without callbacks. They also clear a selection whose tab has
 * dropped to zero and report that as onNoSelection.
 */
package com.cylara.news.weather.forecast

import android.content.Context
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.updateLayoutParams
import com.nbcuni.telemundostation.houston.R
import app.binding.WeatherAlertsTabBinding as ToolbarLayoutBinding
import app.weather2.AlertsTabClickListener

class WeatherAlertsTabView : ConstraintLayout, View.OnClickListener {

    /**
     * Each dispatched state change calls exactly one of these methods, matching the selection that
     * results.
     */
    interface SelectionListener {
        fun onNoSelection()
        fun onWeatherAlertsSelected()
        fun onSchoolClosingAlertsSelected()
    }

    /**
     * Read only in updateTabState, where a true value makes a selected tab switch the navigation
     * icon to the close icon.
     */
    private var showBackButton = false
    // 0: weather alerts, 1: school closing alerts, -1: none
    internal var selectedItem = -1
    /**
     * A count of zero hides the matching tab and makes it unselectable.
     */
    private var weatherAlertsCount = 0
    private var schoolClosingAlertsCount = 0
    /**
     * While this is null, state changes only restyle the views.
     */
    var selectionListener: SelectionListener? = null

    val binding: ToolbarLayoutBinding

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr
    ) {
        val inflater = LayoutInflater.from(context)
        // Attaching the layout here means the binding's children exist before the attribute
        // setters below touch them.
        binding = ToolbarLayoutBinding.inflate(inflater, this, true)

        // Attributes are read by position: index 0 is the brand image URL, 1 the school closing
        // count, 2 the back button flag and 3 the weather count.
        val a = context.obtainStyledAttributes(
                attrs,
                R.styleable.WeatherAlertsTabView,
                0,
                0
        )

        // Toolbar Params
        setBrandImageUrl(a.getString(0) ?: "")

        // Tabbed view
        setShowBackButton(a.getBoolean(
                2,
                false
        ))
        // Each count setter already runs refreshViews, so the XML counts are drawn without a
        // separate refresh. No selection exists yet, so nothing is dispatched.
        setWeatherAlertsCount(a.getInt(
                3,
                0
        ))
        setSchoolClosingAlertsCount(a.getInt(
                1,
                0
        ))

        a.recycle()
        binding.apply {
            weatherAlerts.setOnClickListener(this@WeatherAlertsTabView)
            schoolClosingAlerts.setOnClickListener(this@WeatherAlertsTabView)
        }

    }

    private fun setSelectedItem(item: Int) {
        // Clicking the tab that is already selected does nothing, so a tap never deselects.
        if (selectedItem == item) {
            return
        }

        // A request for a tab with no alerts falls to -1. For example, item 1 while
        // schoolClosingAlertsCount is 0 leaves no selection, and onNoSelection still fires.
        if (item == DEFAULT_SELECTION && hasWeatherAlerts()) {
            selectedItem = DEFAULT_SELECTION
        } else if (item == 1 && hasSchoolClosingAlerts()) {
            selectedItem = item
        } else {
            selectedItem = -1
        }

        updateTabState(true)
    }

    /**
     * Colors the leading digits with the accent color and the rest with the primary label color,
     * so the formatted string must begin with the number. For example, 12 gives numLength 2, so
     * the first two characters get the accent span. A negative count includes its sign in that
     * length.
     */
    private fun buildCountText(textId: Int, number: Int): SpannableString {
        val alerts = context.getString(
                textId,
                number
        )
        val numLength = number.toString().length
        val alertsWithColorForCount = SpannableString(alerts)
        alertsWithColorForCount.setSpan(
                ForegroundColorSpan(context.getColor(R.color.accentColor601)),
                0,
                numLength,
                0
        )
        alertsWithColorForCount.setSpan(
                ForegroundColorSpan(context.getColor(R.color.labelColorPrimary)),
                numLength,
                alerts.length,
                0
        )
        return alertsWithColorForCount
    }

    /** A selected tab whose count dropped to zero is unselected, and the listener told so. */
    private fun refreshDroppingHiddenSelection(tab: Int, hasAlerts: Boolean) {
        // refreshViews ends with updateTabState(false), so the callback below is the only
        // dispatch. It comes after the redraw, so the listener sees the tabs already restyled with
        // nothing selected.
        val lostSelection = selectedItem == tab && !hasAlerts
        if (lostSelection) {
            selectedItem = -1
        }
        refreshViews()
        if (lostSelection) {
            selectionListener?.onNoSelection()
        }
    }

    private fun hasSchoolClosingAlerts(): Boolean {
        // Any nonzero count, negative ones included, counts as having alerts.
        return schoolClosingAlertsCount != 0
    }

    private fun hasWeatherAlerts(): Boolean {
        return weatherAlertsCount != 0
    }

    /**
     * Restyles the views for the current selectedItem. The flag decides whether the matching
     * listener callback fires, so callers that restyle after a count change pass false.
     */
    internal fun updateTabState(shouldDispatchSelectedCallback: Boolean) {
        when (selectedItem) {
            DEFAULT_SELECTION -> {
                binding.apply {
                    weatherAlerts.setBackgroundResource(R.drawable.tab_indicator)
                    schoolClosingAlerts.setBackgroundResource(0)
                    verticalDivider.visibility = View.GONE
                    horizontalDivider.visibility = View.VISIBLE
                    // A selected tab hides the alerts background behind the horizontal divider.
                    // The navigation icon is only set here, never cleared, when showBackButton is
                    // false.
                    alertsBackground.visibility = View.INVISIBLE
                    if (showBackButton) {
                        toolbar.setNavigationIcon(R.drawable.ic_close)
                    }
                    if (shouldDispatchSelectedCallback) {
                        selectionListener?.onWeatherAlertsSelected()
                    }
                }
            }
            1 -> {
                binding.apply {
                    // This branch mirrors the weather branch, with the indicator moved to the
                    // school closing tab.
                    weatherAlerts.setBackgroundResource(0)
                    schoolClosingAlerts.setBackgroundResource(R.drawable.tab_indicator)
                    verticalDivider.visibility = View.GONE
                    horizontalDivider.visibility = View.VISIBLE
                    alertsBackground.visibility = View.INVISIBLE
                    if (showBackButton) {
                        toolbar.setNavigationIcon(R.drawable.ic_close)
                    }
                    if (shouldDispatchSelectedCallback) {
                        selectionListener?.onSchoolClosingAlertsSelected()
                    }
                }
            }
            else -> {
                binding.apply {
                    weatherAlerts.setBackgroundResource(0)
                    schoolClosingAlerts.setBackgroundResource(0)
                    // These rules match refreshViews: the vertical divider appears only when both
                    // tabs show, and the background when either one does. The navigation icon is
                    // cleared whatever showBackButton holds.
                    verticalDivider.visibility =
                            if (hasWeatherAlerts() && hasSchoolClosingAlerts()) View.VISIBLE else View.GONE
                    horizontalDivider.visibility = View.GONE
                    alertsBackground.visibility =
                            if (hasWeatherAlerts() || hasSchoolClosingAlerts()) View.VISIBLE else View.GONE
                    toolbar.setNavigationIcon(null)
                    if (shouldDispatchSelectedCallback) {
                        selectionListener?.onNoSelection()
                    }
                }
            }
        }
    }

    private fun refreshViews() {
        binding.apply {
            // This value is provisional: the closing updateTabState turns it INVISIBLE while a tab
            // is selected.
            alertsBackground.visibility = if (hasWeatherAlerts() || hasSchoolClosingAlerts()) {
                View.VISIBLE
            } else {
                View.GONE
            }
            weatherAlerts.setText(
                    buildCountText(
                            R.string.weather_alerts,
                            weatherAlertsCount
                    ), TextView.BufferType.SPANNABLE
            )
            schoolClosingAlerts.setText(
                    buildCountText(
                            R.string.school_closing_alerts,
                            schoolClosingAlertsCount
                    ), TextView.BufferType.SPANNABLE
            )
            weatherAlerts.visibility = if (hasWeatherAlerts()) {
                View.VISIBLE
            } else {
                View.GONE
            }
            schoolClosingAlerts.visibility = if (hasSchoolClosingAlerts()) {
                View.VISIBLE
            } else {
                View.GONE
            }
            verticalDivider.visibility = if (hasWeatherAlerts() && hasSchoolClosingAlerts()) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // With both tabs, each one meets the vertical divider. With only one, it stretches to
            // the alerts background edge. Each branch unsets the constraint the other branch sets,
            // so alternating counts never leave a tab holding both. With no alerts, the
            // constraints stay as they were, since both tabs are GONE.
            if (hasWeatherAlerts() && hasSchoolClosingAlerts()) {
                weatherAlerts.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    this.endToStart = R.id.vertical_divider
                    endToEnd = ConstraintSet.UNSET
                }
                schoolClosingAlerts.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    startToEnd = R.id.vertical_divider
                    this.startToStart = ConstraintSet.UNSET
                }
            } else if (hasWeatherAlerts()) {
                weatherAlerts.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    endToEnd = R.id.alerts_background
                    endToStart = ConstraintSet.UNSET
                }
            } else if (hasSchoolClosingAlerts()) {
                schoolClosingAlerts.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    startToStart = R.id.alerts_background
                    startToEnd = ConstraintSet.UNSET
                }
            }
        }

        // Restyling after a count change dispatches no callback, so the listener hears only about
        // clicks and selections lost to a zero count.
        updateTabState(false)
    }

    override fun onClick(v: View) {
        // Clicks are routed by view id, and ids other than the two tabs are ignored.
        when (v.id) {
            R.id.schoolClosingAlerts -> setSelectedItem(1)
            R.id.weatherAlerts -> setSelectedItem(DEFAULT_SELECTION)
        }
    }

    fun setBrandImageUrl(url: String) {
        binding.toolbar.setBrandImageUrl(url)
    }

    fun setSchoolClosingAlertsCount(count: Int) {
        schoolClosingAlertsCount = count
        // Setting the count to 0 while this tab is selected clears the selection and fires
        // onNoSelection. For example, with selectedItem 1 and a count going from 3 to 0,
        // selectedItem becomes -1.
        refreshDroppingHiddenSelection(1, hasSchoolClosingAlerts())
    }

    fun setShowBackButton(showBackButton: Boolean) {
        // This only rewires the navigation click listener. The icon itself changes on the next
        // updateTabState.
        this.showBackButton = showBackButton
        if (showBackButton) {
            binding.toolbar.setNavigationOnClickListener(
                    AlertsTabClickListener(
                            this
                    )
            )
        } else {
            binding.toolbar.setNavigationOnClickListener(null)
        }
    }

    fun setWeatherAlertsCount(count: Int) {
        weatherAlertsCount = count
        refreshDroppingHiddenSelection(DEFAULT_SELECTION, hasWeatherAlerts())
    }

    companion object {
        /**
         * In selectedItem, the value 0 stands for the weather alerts tab.
         */
        const val DEFAULT_SELECTION = 0
    }
}
