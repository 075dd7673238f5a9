// Stand-in for the consent SDK's vendor-list screen (OneTrust native SDK UI, not served by the
// registry): a bottom sheet with a search field and an all-vendors consent toggle. No vendor list is
// downloaded here; vendor choices made on it are recorded through the SDK, and closing it reports
// the action to the banner that opened it. Its filter icon opens the purpose filter sheet
// (VendorListFilterSheet); the purposes chosen there filter the list.
package app.consent.banner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.MutableLiveData
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.onetrust.otpublishers.headless.Public.DataModel.OTConfiguration
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import consent.ConsentStore
import events.UiEvent
import events.UiEventListener
import listeners.FragmentActionListener
import theme.ThemeProvider

class VendorListFragment : BottomSheetDialogFragment() {
    var eventListener: UiEventListener? = null
    var otConfiguration: OTConfiguration? = null
    var listener: FragmentActionListener? = null
    /** The sheets' UI helper (bottom-sheet layout, events). */
    @JvmField val consentStore = ConsentStore()
    /** Holds the consent SDK the list saves through. */
    val consentViewModel = ConsentSdkHolder()
    val uiEventHelper = UiEventHelper()
    @get:JvmName("viewModel")
    val viewModel = VendorViewModel()
    /** The general vendors' and the IAB vendors' rows. */
    val generalVendorAdapter = adapter.GeneralVendorsAdapter { consentViewModel.consentSdk }
    val iabVendorAdapter = adapter.VendorsAdapter("iab") { consentViewModel.consentSdk }
    /** The Google vendors' rows (SdkListObserver, kind 1). */
    val googleVendorAdapter = adapter.VendorsAdapter("google") { consentViewModel.consentSdk }
    private var viewBinding: Binding? = null
    @get:JvmName("binding")
    val binding: Binding get() = viewBinding!!

    class ConsentSdkHolder {
        var consentSdk: OTPublishersHeadlessSDK? = null
    }

    /** Hands the consent screens' events to the app's listener. */
    class UiEventHelper {
        fun sendUiEvent(event: UiEvent, listener: UiEventListener?) {
            listener?.onUiEvent(event)
        }
    }

    /**
     * The list's state: which vendor mode is shown, the search query, the purpose filter; applying
     * the query or the filter publishes them, reload asks for the list again.
     */
    class VendorViewModel : viewmodel.ConsentViewModel() {
        var query: String? = null
        var searchQuery: String?
            get() = query
            set(value) { query = value }
        val filter = MutableLiveData("")
        val purposeFilter = MutableLiveData<Map<String, Boolean>>(emptyMap())
        val reloads = MutableLiveData(0)
        /** The list screen's theme (its page header's title names the sheet); null: no theme set. */
        val vendorData = MutableLiveData<theme.ThemeConfig?>()

        fun reload() {
            reloads.value = (reloads.value ?: 0) + 1
        }

        fun applyFilter() {
            filter.value = query ?: ""
        }
    }

    class Content(val toggle: SwitchCompat, val filterVendors: android.widget.ImageView)
    class Header(val searchView: SearchView)
    class Binding(val root: View, val header: Header, val content: Content)

    fun vendorViewModel(): VendorViewModel = viewModel

    fun getViewModel(): VendorViewModel = viewModel

    fun getBinding(): Binding = binding

    fun setConsentStore(sdk: OTPublishersHeadlessSDK?) {
        consentViewModel.consentSdk = sdk
    }

    /** The sheet opens at full height, titled from the vendor list theme, and back closes it (DialogShowListener). */
    override fun onCreateDialog(savedInstanceState: Bundle?): android.app.Dialog {
        viewModel.vendorData.value = ThemeProvider(requireContext())
            .getVendorListTheme(ConsentStore.getThemeMode(requireContext(), otConfiguration))
        return super.onCreateDialog(savedInstanceState).also {
            it.setOnShowListener(app.callbacks.DialogShowListener(this))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val search = SearchView(requireContext())
        val toggle = SwitchCompat(requireContext())
        val filter = android.widget.ImageView(requireContext()).apply {
            setImageResource(com.nbcuni.telemundostation.houston.R.drawable.ot_search_border)
            setOnClickListener { openPurposeFilter() }
        }
        val root = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(search)
            addView(filter)
            addView(toggle)
        }
        viewBinding = Binding(root, Header(search), Content(toggle, filter))
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

    /** The all-vendors toggle: records the consent of every vendor of the list shown (current vendor mode). */
    fun updateVendorConsent(isChecked: Boolean, data: model.VendorListData) {
        val mode = viewModel.vendorMode.value ?: "iab"
        for (id in data.vendors.keys()) consentViewModel.consentSdk?.updateVendorConsent(mode, id, isChecked)
    }

    /** Shows the general vendors' list (its tab button). */
    fun selectVendorList(data: model.VendorListData) {
        viewModel.vendorMode.value = "general"
    }

    /** Shows the Google vendors' list (its tab button). */
    fun showVendorList(data: model.VendorListData) {
        viewModel.vendorMode.value = "google"
    }

    /** Shows only the vendors of the purposes switched on in the filter. */
    fun filterVendors(filter: Map<String, Boolean>) {
        viewModel.purposeFilter.value = filter
        viewModel.applyFilter()
    }

    /** The purposes chosen in the filter sheet (id to name). */
    var selectedPurposes: Map<String, String> = emptyMap()

    /** Opens the purpose filter sheet for the vendor list shown; its Apply filters the list. */
    fun openPurposeFilter() {
        val sheet = app.callbacks.VendorListFilterSheet()
        sheet.sdk = consentViewModel.consentSdk
        sheet.otConfig = otConfiguration
        sheet.vendorType = viewModel.vendorMode.value
        sheet.savedFilters = selectedPurposes
        sheet.selectedFilters = selectedPurposes
        sheet.callback = app.callbacks.FilterApplier { selected ->
            selectedPurposes = selected
            filterVendors(selected.keys.associateWith { true })
        }
        sheet.show(childFragmentManager, "OT_VENDOR_FILTER")
    }

    /** Closes the list and tells the banner (3: open a new vendor list next time). */
    fun onVendorAction(actionId: Int) {
        listener?.onBannerAction(actionId)
        if (isAdded) dismiss()
    }

    fun handleAction(actionId: Int) = onVendorAction(actionId)

    fun onAction(actionId: Int) = onVendorAction(actionId)

    companion object {
        @JvmStatic
        fun create(eventListener: UiEventListener?, otConfiguration: OTConfiguration?): VendorListFragment =
            VendorListFragment().also {
                it.eventListener = eventListener
                it.otConfiguration = otConfiguration
            }
    }
}
