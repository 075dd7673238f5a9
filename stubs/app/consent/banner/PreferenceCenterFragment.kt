// Stand-in for the consent SDK's preference-center screen (OneTrust native SDK UI, not served by the
// registry): a bottom sheet that knows the app's event listener, the banner that opened it and the
// SDK it saves through. It lists the purposes (groups) and vendors of the SDK's downloaded data,
// each with a switch that records its choice (updatePurposeConsent / updateVendorConsent); "Allow
// All", "Reject All" and "Confirm My Choices" save through the SDK, close the sheet and tell the
// banner (action 1: close).
package app.consent.banner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.onetrust.otpublishers.headless.Public.DataModel.OTConfiguration
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import events.UiEventListener
import listeners.FragmentActionListener
import org.json.JSONObject

class PreferenceCenterFragment : BottomSheetDialogFragment() {
    var uiEventListener: UiEventListener? = null
    var otConfiguration: OTConfiguration? = null
    var listener: FragmentActionListener? = null
    var consentStore: OTPublishersHeadlessSDK? = null

    /** The purpose switches by group id, then the vendor switches by vendor id (list "general"). */
    val purposeSwitches = LinkedHashMap<String, SwitchCompat>()
    val vendorSwitches = LinkedHashMap<String, SwitchCompat>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val sdk = consentStore ?: OTPublishersHeadlessSDK(requireContext()).also { consentStore = it }
        val texts = sdk.preferenceCenterData ?: JSONObject()
        val list = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        fun text(value: String) {
            if (value.isNotEmpty()) list.addView(TextView(requireContext()).apply { text = value })
        }
        text(texts.optString("MainText"))
        text(texts.optString("MainInfoText"))
        purposeSwitches.clear()
        vendorSwitches.clear()
        val groups = sdk.domainGroupData.optJSONArray("Groups")
        for (i in 0 until (groups?.length() ?: 0)) {
            val group = groups!!.optJSONObject(i) ?: continue
            val id = group.optString("CustomGroupId")
            val status = group.optString("Status")
            val saved = sdk.getPurposeConsentLocal(id)
            list.addView(SwitchCompat(requireContext()).apply {
                text = group.optString("GroupName", id)
                // Never chosen: the group's default status; "always active" groups cannot be switched off.
                isChecked = if (saved == -1) status.startsWith("always") || status == "active" else saved == 1
                isEnabled = !status.startsWith("always")
                setOnCheckedChangeListener { _, checked -> sdk.updatePurposeConsent(id, checked) }
                purposeSwitches[id] = this
            })
            text(group.optString("GroupDescription"))
        }
        val vendors = sdk.getVendorListData("general")
        if (vendors.length() > 0) text(texts.optString("PCenterVendorsListText"))
        for (id in vendors.keys()) {
            list.addView(SwitchCompat(requireContext()).apply {
                text = vendors.optJSONObject(id)?.optString("name", id) ?: id
                isChecked = sdk.getVendorConsentLocal("general", id) == 1
                setOnCheckedChangeListener { _, checked -> sdk.updateVendorConsent("general", id, checked) }
                vendorSwitches[id] = this
            })
        }
        fun button(label: String, interaction: String) {
            if (label.isEmpty()) return
            list.addView(Button(requireContext()).apply {
                text = label
                setOnClickListener { save(interaction) }
            })
        }
        button(texts.optString("PCenterAllowAllConsentText"), "Preference Center - Allow All")
        button(texts.optString("PCenterRejectAllButtonText"), "Preference Center - Reject All")
        button(texts.optString("ConfirmText", "Confirm My Choices"), "Preference Center - Confirm")
        return ScrollView(requireContext()).apply { addView(list) }
    }

    /** Saves the choices (a confirm saves every switch as shown), closes the sheet and the banner. */
    fun save(interaction: String) {
        val sdk = consentStore ?: return
        if (interaction.endsWith("Confirm")) {
            purposeSwitches.forEach { (id, switch) -> sdk.updatePurposeConsent(id, switch.isChecked) }
            vendorSwitches.forEach { (id, switch) -> sdk.updateVendorConsent("general", id, switch.isChecked) }
        }
        sdk.saveConsent(interaction)
        listener?.onBannerAction(1)
        if (isAdded) dismiss()
    }

    companion object {
        @JvmStatic
        fun create(uiEventListener: UiEventListener?, otConfiguration: OTConfiguration?): PreferenceCenterFragment =
            PreferenceCenterFragment().also {
                it.uiEventListener = uiEventListener
                it.otConfiguration = otConfiguration
            }
    }
}
