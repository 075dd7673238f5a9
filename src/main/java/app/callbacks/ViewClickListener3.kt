/*
 * Handles clicks in one of two ways, chosen by the integer kind given at construction. Kind 0
 * treats target as a group consent fragment and payload as a category id: it applies the parent
 * toggle's checked state to the group and, when the "FirstPartyCookies" array is non-empty, to its
 * subgroups. Any other kind treats target as a chart view and payload as a Context: it flips the
 * details group's visibility, relabels the summary and reports an analytics action. The casts are
 * unchecked, so a target or payload of the wrong type throws ClassCastException on click.
 */
package app.callbacks

import android.content.Context
import android.view.View
import com.cylara.news.analytics.adobe.ActionModule
import com.cylara.news.analytics.adobe.WeatherClickType
import com.cylara.news.weather.forecast.hourly.NbcChartView
import com.nbcuni.telemundostation.houston.R
import org.json.JSONArray
import org.json.JSONException

class ViewClickListener3(
    private val kind: Int,
    private val target: Any,
    private val payload: Any,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // Parent group consent toggle click
                val parent = target as app.consent.banner.GroupConsentFragment
                val subgroupCategoryId = payload as String
                // The group update uses the state captured here, while the subgroup step below
                // reads isChecked again after that update has run.
                val isGroupSelected = parent.parentToggle.isChecked
                try {
                    parent.updateGroupConsent(subgroupCategoryId, isGroupSelected, parent.parentToggle)
                    val subgroupCheckbox = parent.parentToggle
                    val subgroupsJsonArray: JSONArray? =
                        parent.jsonObject.optJSONArray("FirstPartyCookies")
                    // A missing key makes optJSONArray return null, so subgroups are updated only
                    // when the array exists and has at least one entry.
                    if (!util.JsonUtils.isNull(subgroupsJsonArray) && subgroupsJsonArray!!.length() > 0) {
                        parent.updateSubgroupConsent(subgroupCategoryId, subgroupCheckbox.isChecked)
                    }
                    // Reached only when neither update threw a JSONException.
                    parent.setToggleState(parent.parentToggle, false)
                } catch (jsonException: JSONException) {
                    // Only JSONException is caught here; any other exception propagates out of
                    // onClick.
                    androidx.compose.foundation.h_2.e(
                        jsonException,
                        StringBuilder("Error in setting subgroup consent parent for parentGroupConsentToggle "),
                        6,
                        "OneTrust"
                    )
                }
            }

            else -> {
                // Toggle the additional weather conditions
                val clickableView = target as NbcChartView
                val context = payload as Context
                // Throws if the chart view has no binding set when clicked.
                val binding = clickableView.binding!!
                binding.detailsGroup.apply {
                    // Any state other than VISIBLE, including INVISIBLE, becomes VISIBLE, so an
                    // invisible group is shown on click.
                    visibility = when (visibility) {
                        View.VISIBLE -> View.GONE
                        else -> View.VISIBLE
                    }
                }
                // The label names what the next click will do: see_less while expanded,
                // more_conditions while collapsed.
                binding.summaryText.text = context.getString(
                    if (binding.detailsGroup.visibility == View.VISIBLE)
                        R.string.see_less
                    else
                        R.string.more_conditions
                )
                // The reported type follows the new state: expanding reports MORE_CONDITIONS and
                // collapsing reports SEE_LESS.
                val clickType =
                    if (binding.detailsGroup.visibility == View.VISIBLE)
                        WeatherClickType.MORE_CONDITIONS
                    else
                        WeatherClickType.SEE_LESS
                clickableView.analyticsManager.trackAction(ActionModule.WEATHER_CLICK, clickType.toString())
            }
        }
    }
}
