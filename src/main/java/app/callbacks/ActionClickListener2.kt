/*
 * Turns one View click into an action on one of several unrelated screens, chosen by the integer
 * kind fixed at construction. Each branch casts target to the type its kind needs and calls into
 * it, so whoever creates the listener must pair a companion constant with a matching object, or
 * the click fails with a ClassCastException. Any kind without a constant, such as 7 or -1, falls
 * to the last branch.
 */
package app.callbacks

import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.consent.banner.BannerFragment
import app.consent.banner.VendorListFragment
import events.UiEvent
import app.listeners.TapTracker
import app.util2.Utils
import com.cylara.news.core.utils.ReportingUtils
import com.cylara.news.news.topnews.InAppMessageView
import com.cylara.news.news.ui.atoms.EndVideoCardLayout
import com.cylara.news.settings.SettingsFragment
import com.cylara.news.weather.forecast.WeatherForecastFragment
import com.cylara.news.weather.settings.LocationSettingsFragment
import com.nbcuni.telemundostation.houston.R

/**
 * A null target is not ignored: every branch casts it to a non-null type, which throws when the
 * view is clicked.
 */
class ActionClickListener2(val target: Any?, val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            BANNER_MORE_OPTIONS -> (target as BannerFragment).showPreferenceCenter()

            // Order matters here. Consent is saved first, and that step is skipped if consentSdk
            // is null. Events 14 and then 17 are dispatched next, and only after both does
            // onAction(1) run.
            VENDORS_LIST_CONFIRM -> (target as VendorListFragment).apply {
                consentViewModel.consentSdk?.saveConsent("VendorList - Confirm")
                consentStore.dispatchEvent(UiEvent(14), eventListener)
                consentStore.dispatchEvent(UiEvent(17).apply { message = "VendorList - Confirm" }, eventListener)
                onAction(1)
            }

            TRACK -> (target as TapTracker).track()

            ACCORDION -> InAppMessageView.handleClick(target as InAppMessageView)

            // If endCardItemListener is null, the argument is never evaluated and nothing throws.
            // Otherwise articles must have an entry at index 2 holding a non-null article, or the
            // lookup or the !! throws.
            FIRST_ITEM -> with(target as EndVideoCardLayout) {
                startTimer(false)
                endCardItemListener?.onArticleClick(articles[2]?.article!!)
            }

            // The dialog message is the version line, then a blank line, then five ReportingUtils
            // values, one per line.
            LICENSE_DIALOG -> with(target as SettingsFragment) {
                val dialogBuilder = AlertDialog.Builder(requireContext())
                val feedbackText = requireContext()?.run {
                    val reportingUtils = ReportingUtils(this, preferenceStorage, configUtils)
                    val appVersion = getString(R.string.feedback_app_version, "7.13")
                    "$appVersion\n\n${reportingUtils.deviceName}\n${reportingUtils.androidVersion}\n${reportingUtils.urbanAirshipId}\n${reportingUtils.twcId}\n${reportingUtils.siteCode}"
                } ?: "(Unknown)"

                dialogBuilder.setMessage(feedbackText)
                dialogBuilder.setPositiveButton(getString(R.string.ok_text), null)
                val titleView = TextView(requireContext()).apply {
                    text = getString(tv.freewheel.ad.R.string.app_name)
                    gravity = Gravity.CENTER
                    setPaddingRelative(0, Utils.dpToPx(24), 0, 0)
                    setTextColor(ContextCompat.getColor(requireContext(), R.color.labelColorPrimary))
                    textSize = 20f
                }

                dialogBuilder.setCustomTitle(titleView)
                // The message view and the positive button exist only once the dialog is shown, so
                // all the styling below has to come after show().
                val dialog = dialogBuilder.show()
                dialog.findViewById<TextView>(android.R.id.message).apply {
                    setTextIsSelectable(true)
                    gravity = Gravity.CENTER //Center-aligned like title text
                    setTextSize(12f)
                }
                val positiveButton : Button = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                positiveButton.setBackgroundColor(Color.TRANSPARENT)
                positiveButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.labelColorLink))
            }

            FORECAST_CLOSE -> (target as WeatherForecastFragment).setForecastVisible(false)
            else -> (target as LocationSettingsFragment).handleBackNavigation()
        }
    }

    companion object {
        const val BANNER_MORE_OPTIONS = 0
        const val VENDORS_LIST_CONFIRM = 1
        const val TRACK = 2
        const val ACCORDION = 3
        const val FIRST_ITEM = 4
        const val LICENSE_DIALOG = 5
        const val FORECAST_CLOSE = 6
    }
}
