// Stand-in for the consent SDK's purpose-group screen (OneTrust native SDK UI, not served by the
// registry): a bottom sheet with the group's consent toggle and a sub-group toggle; the choices are
// recorded through the SDK.
package app.consent.banner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.SwitchCompat
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import consent.ConsentStore
import events.UiEventListener
import org.json.JSONObject

class GroupConsentFragment : BottomSheetDialogFragment() {
    lateinit var parentToggle: SwitchCompat
    lateinit var toggle: SwitchCompat
    lateinit var legitInterestSwitch: SwitchCompat
    @JvmField var consentInfo: OTPublishersHeadlessSDK? = null
    @JvmField var consentStore: ConsentStore = ConsentStore()
    @JvmField var uiListener: UiEventListener? = null

    /** The SDK the group's choices go to (the same as consentInfo). */
    val otPublishersSdk: OTPublishersHeadlessSDK get() = consentInfo!!

    /** The app's event listener (the same as uiListener). */
    var eventListener: UiEventListener?
        get() = uiListener
        set(value) { uiListener = value }
    /** The group's data (its id, sub-groups, FirstPartyCookies...). */
    @JvmField var jsonObject: JSONObject = JSONObject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        parentToggle = SwitchCompat(requireContext())
        toggle = SwitchCompat(requireContext())
        legitInterestSwitch = SwitchCompat(requireContext())
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(parentToggle)
            addView(toggle)
            addView(legitInterestSwitch)
        }
    }

    /**
     * The group's switches (id: the group data's CustomGroupId): the parent toggle records the
     * group's consent (ClickHandler 1), the legitimate-interest switch its legitimate interest
     * (FragmentClickListener 0).
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val groupId = jsonObject.optString("CustomGroupId")
        parentToggle.setOnClickListener(app.ui.callbacks.ClickHandler(1, this, groupId))
        legitInterestSwitch.setOnClickListener(app.callbacks.FragmentClickListener(this, groupId, 0))
    }

    fun updateGroupConsent(groupId: String, checked: Boolean, toggle: SwitchCompat) {
        consentInfo?.updatePurposeConsent(groupId, checked)
        setToggleState(toggle, checked)
    }

    fun updateSubgroupConsent(groupId: String, checked: Boolean) {
        consentInfo?.updatePurposeConsent(groupId, checked)
    }

    fun setToggleState(toggle: SwitchCompat, checked: Boolean) {
        if (toggle.isChecked != checked) toggle.isChecked = checked
    }

    fun updateParentToggle(checked: Boolean, toggle: SwitchCompat) = setToggleState(toggle, checked)

    /** An on switch shows its thumb in full color, an off one dimmed. */
    fun updateSwitchColors(checked: Boolean, toggle: SwitchCompat) {
        toggle.thumbDrawable?.mutate()?.alpha = if (checked) 255 else 128
    }

    /** Sub-group toggles follow the parent: usable only while it is on. (The SDK's version reads
     *  the group's JSON, so callers catch JSONException.) */
    @Throws(org.json.JSONException::class)
    fun setSubgroupsEnabled(parent: SwitchCompat, enabled: Boolean) {
        toggle.isEnabled = enabled && parent.isChecked
    }

    companion object {
        const val LOG_TAG_LEVEL = 3
    }
}
