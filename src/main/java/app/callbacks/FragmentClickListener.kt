/*
 * Handles a click for one of two fragments chosen by kind: 0 updates a purpose's
 * legitimate-interest consent from a switch, and any other value submits a settings input and then
 * navigates. The fragment and payload are cast to the types that branch expects, so a mismatched
 * pair throws ClassCastException.
 */
package app.callbacks

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.cylara.news.settings.SettingsFragment
import com.nbcuni.telemundostation.houston.R
import app.consent.banner.GroupConsentFragment
import app.binding.SettingsFragmentBinding
import events.UiEvent

class FragmentClickListener(
    val fragment: Fragment,
    val payload: Any?,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val f = fragment as GroupConsentFragment
                val key = payload as String
                val checked = f.legitInterestSwitch.isChecked
                val toggle = f.legitInterestSwitch
                // The switch state is read once, so the SDK update, the event's state (1 for on, 0
                // for off) and the recoloring all use the same value.
                f.otPublishersSdk.updatePurposeLegitInterest(key, checked)
                val event = UiEvent(11)
                event.subjectId = key
                event.state = if (checked) 1 else 0
                f.consentStore.sendEvent(event, f.eventListener)
                f.updateSwitchColors(checked, toggle)
            }
            else -> {
                val f = fragment as SettingsFragment
                val binding = payload as SettingsFragmentBinding
                // The payload must be the SettingsFragmentBinding whose input text is submitted
                // before navigating to newsAlerts.
                f.viewModel.submitInput(binding.input.text.toString())
                f.findNavController().navigate(R.id.newsAlerts)
            }
        }
    }
}
