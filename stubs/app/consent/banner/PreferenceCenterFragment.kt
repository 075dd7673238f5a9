// Stand-in for the consent SDK's preference-center screen (OneTrust native SDK UI, not served by the
// registry): a bottom sheet that knows the app's event listener, the banner that opened it and the
// SDK it saves through. It lists the purposes (groups, through the SDK's list adapter
// PcDetailsAdapter) and vendors of the SDK's downloaded data, each with a switch that records its
// choice (updatePurposeConsent / updateVendorConsent); "Allow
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
import app.ui.callbacks.PcDetailsAdapter
import banner.Attributes2
import banner.VendorToggleListener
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

    /** The purpose switches by group id, then the vendor switches by vendor id (list "google"). */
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
        // The purposes: the SDK's list adapter makes and binds a switch row per group
        val groups = sdk.domainGroupData.optJSONArray("Groups")
        val adapter = PcDetailsAdapter(requireContext(), groups, sdk, uiEventListener)
        for (i in 0 until adapter.itemCount) {
            val holder = adapter.createViewHolder(list, 0)
            adapter.bindViewHolder(holder, i)
            list.addView(holder.itemView)
            purposeSwitches[groups!!.getJSONObject(i).optString("CustomGroupId")] = holder.toggleSwitch
            text(groups.getJSONObject(i).optString("GroupDescription"))
        }
        // The vendors (Google's ad partners list): the SDK's vendor toggle listener records a switched one
        val vendors = sdk.getVendorListData("google")
        if (vendors.length() > 0) text(texts.optString("PCenterVendorsListText"))
        for (id in vendors.keys()) {
            val vendor = vendors.optJSONObject(id) ?: continue
            list.addView(SwitchCompat(requireContext()).apply {
                text = vendor.optString("name", id)
                isChecked = sdk.getVendorConsentLocal("google", id) == 1
                setOnCheckedChangeListener(VendorToggleListener(Attributes2(vendor, sdk, uiEventListener != null, uiEventListener)))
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
            vendorSwitches.forEach { (id, switch) -> sdk.updateVendorConsent("google", id, switch.isChecked) }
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
