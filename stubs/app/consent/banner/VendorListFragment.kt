// Stand-in for the consent SDK's vendor-list screen (OneTrust native SDK UI, not served by the
// registry): a bottom sheet with an all-vendors consent toggle. No vendor list is downloaded here;
// vendor choices made on it are recorded through the SDK, and closing it reports the action to the
// banner that opened it.
package app.consent.banner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.MutableLiveData
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.onetrust.otpublishers.headless.Public.DataModel.OTConfiguration
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import events.UiEvent
import events.UiEventListener
import listeners.FragmentActionListener

class VendorListFragment : BottomSheetDialogFragment() {
    var eventListener: UiEventListener? = null
    var otConfiguration: OTConfiguration? = null
    var listener: FragmentActionListener? = null
    @JvmField var consentStore: OTPublishersHeadlessSDK? = null
    val uiEventHelper = UiEventHelper()
    val viewModel = VendorViewModel()
    lateinit var binding: Binding

    /** Hands the consent screens' events to the app's listener. */
    class UiEventHelper {
        fun sendUiEvent(event: UiEvent, listener: UiEventListener?) {
            listener?.onUiEvent(event)
        }
    }

    /** The list's state: which vendor mode is shown and the filter text; reload asks again. */
    class VendorViewModel {
        val vendorMode = MutableLiveData("iab")
        val filter = MutableLiveData("")
        val reloads = MutableLiveData(0)

        fun reload() {
            reloads.value = (reloads.value ?: 0) + 1
        }

        fun applyFilter() {
            filter.value = filter.value ?: ""
        }
    }

    class Content(val toggle: SwitchCompat)
    class Binding(val root: View, val content: Content)

    fun vendorViewModel(): VendorViewModel = viewModel

    fun setConsentStore(store: OTPublishersHeadlessSDK?) {
        consentStore = store
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val toggle = SwitchCompat(requireContext())
        val root = FrameLayout(requireContext()).apply { addView(toggle) }
        binding = Binding(root, Content(toggle))
        return root
    }

    /** Records the vendor's consent in the SDK (vendor mode "iab"); data is the vendor's list entry. */
    fun updateVendorConsent(isChecked: Boolean, data: Any) {
        consentStore?.updateVendorConsent(viewModel.vendorMode.value ?: "iab", data.toString(), isChecked)
    }

    /** Closes the list and tells the banner (3: open a new vendor list next time). */
    fun onVendorAction(actionId: Int) {
        listener?.onBannerAction(actionId)
        if (isAdded) dismiss()
    }

    fun handleAction(actionId: Int) = onVendorAction(actionId)

    companion object {
        @JvmStatic
        fun create(eventListener: UiEventListener?, otConfiguration: OTConfiguration?): VendorListFragment =
            VendorListFragment().also {
                it.eventListener = eventListener
                it.otConfiguration = otConfiguration
            }
    }
}
