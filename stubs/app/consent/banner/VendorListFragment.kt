// Stand-in for the consent SDK's vendor-list screen (OneTrust native SDK UI, not served by the
// registry): a bottom sheet with a search field and an all-vendors consent toggle. No vendor list is
// downloaded here; vendor choices made on it are recorded through the SDK, and closing it reports
// the action to the banner that opened it. Its filter icon opens the purpose filter sheet
// (VendorListFilterSheet); the purposes chosen there filter the list. Its look and its IAB, Google
// and general vendor tabs are set by FragmentDataObserver (mode 0) from the list data the view model
// publishes when the view is made: the SDK's downloaded vendors with the vendor list theme.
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
    val viewModel = VendorViewModel().also {
        it.sdkSource = { consentViewModel.consentSdk }
        it.contextSource = { requireContext() }
    }
    /** The general vendors' and the IAB vendors' rows. */
    var generalVendorAdapter = adapter.GeneralVendorsAdapter { consentViewModel.consentSdk }
    var iabVendorAdapter = adapter.VendorsAdapter("iab") { consentViewModel.consentSdk }
    /** The Google vendors' rows (SdkListObserver, kind 1). */
    var googleVendorAdapter = adapter.VendorsAdapter("google") { consentViewModel.consentSdk }
    /** The same adapters under the names FragmentDataObserver sets them by. */
    var vendorsAdapter: adapter.VendorsAdapter
        get() = iabVendorAdapter
        set(value) { iabVendorAdapter = value }
    var googleVendorsAdapter: adapter.VendorsAdapter
        get() = googleVendorAdapter
        set(value) { googleVendorAdapter = value }
    var generalVendorsAdapter: adapter.GeneralVendorsAdapter
        get() = generalVendorAdapter
        set(value) { generalVendorAdapter = value }
    /** True while a purpose filter is applied to the list shown. */
    var filterApplied = false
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

        /** The tab shown ("iab", "google", "general"): the vendor mode. */
        val selectedTab get() = vendorMode
        /** The IAB list's purpose filter (purpose id to on). */
        val selectedFilterMap get() = purposeFilter
        /** The general vendors' purpose filter. */
        val generalFilterMap = MutableLiveData<Map<String, Boolean>>(emptyMap())
        /** The list screen's data; each value sets the screen up (FragmentDataObserver, mode 0). */
        val vendorListData = MutableLiveData<model.VendorListData>()
        /** The vendor whose row was tapped last. */
        val selectedVendorId = MutableLiveData<String?>()
        var sdkSource: () -> OTPublishersHeadlessSDK? = { null }
        var contextSource: () -> android.content.Context = { throw IllegalStateException("no screen") }
        val dataManager = VendorDataManager({ sdkSource() }, { contextSource() })

        /** The theme's background colour, white without one. */
        fun backgroundColor(): String =
            vendorData.value?.backgroundColor?.takeIf { it.isNotEmpty() } ?: "#FFFFFF"

        fun reload() {
            reloads.value = (reloads.value ?: 0) + 1
        }

        fun applyFilter() {
            filter.value = query ?: ""
        }
    }

    /** What the SDK downloaded: the consent template and the vendor lists it has. */
    class VendorDataManager(
        private val sdk: () -> OTPublishersHeadlessSDK?,
        context: () -> android.content.Context,
    ) {
        val generalVendorsHelper = GeneralVendorsHelper(sdk, context)

        /** "IAB2" when the banner data enables IAB, else "GENERIC". */
        fun templateType(): String =
            if (sdk()?.bannerData?.optBoolean("IsIabEnabled") == true) "IAB2" else "GENERIC"

        fun hasGoogleVendors(): Boolean = (sdk()?.getVendorListData("google")?.length() ?: 0) > 0
    }

    class GeneralVendorsHelper(
        private val sdk: () -> OTPublishersHeadlessSDK?,
        private val context: () -> android.content.Context,
    ) {
        /** The SDK's preferences (where it keeps OT_GENERAL_VENDORS_TOGGLE_CONFIGURED). */
        var preferences: dagger.Lazy<android.content.SharedPreferences> = dagger.Lazy {
            context().getSharedPreferences("com.onetrust.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0)
        }

        fun hasGeneralVendors(): Boolean = (sdk()?.getVendorListData("general")?.length() ?: 0) > 0
    }

    class Content(
        val toggle: SwitchCompat,
        val filterVendors: android.widget.ImageView,
        val searchVendor: SearchView,
        val mainLayout: LinearLayout,
        val footerLayout: LinearLayout,
        val vendorsConfirmChoicesBtn: android.widget.Button,
        val separator: View,
        val vendorsList: androidx.recyclerview.widget.RecyclerView,
        val tabLayout: LinearLayout,
        val buttonIabVendors: android.widget.Button,
        val buttonGoogleVendors: android.widget.Button,
        val buttonGeneralVendors: android.widget.Button,
        val backButton: android.widget.ImageView,
        val vendorsListTitle: android.widget.TextView,
        val vendorsListSubtitle: android.widget.TextView,
    ) {
        val allConsentToggle: SwitchCompat get() = toggle
    }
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
        val ctx = requireContext()
        val back = android.widget.ImageView(ctx).apply {
            setImageResource(com.nbcuni.telemundostation.houston.R.drawable.ot_search_border)
        }
        val title = android.widget.TextView(ctx)
        val subtitle = android.widget.TextView(ctx)
        val iabTab = android.widget.Button(ctx)
        val googleTab = android.widget.Button(ctx)
        val generalTab = android.widget.Button(ctx)
        val tabs = LinearLayout(ctx).apply {
            addView(iabTab)
            addView(googleTab)
            addView(generalTab)
        }
        val list = androidx.recyclerview.widget.RecyclerView(ctx).apply {
            layoutManager = androidx.recyclerview.widget.LinearLayoutManager(ctx)
        }
        val separator = View(ctx)
        val confirm = android.widget.Button(ctx)
        val footer = LinearLayout(ctx).apply { addView(confirm) }
        val root = LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            addView(back)
            addView(title)
            addView(subtitle)
            addView(search)
            addView(filter)
            addView(toggle)
            addView(tabs)
            addView(separator, ViewGroup.LayoutParams.MATCH_PARENT, 1)
            addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(footer)
        }
        viewBinding = Binding(
            root, Header(search),
            Content(
                toggle, filter, search, root, footer, confirm, separator, list, tabs,
                iabTab, googleTab, generalTab, back, title, subtitle,
            ),
        )
        return root
    }

    /** The list data: the SDK's downloaded vendor lists in the vendor list theme's look. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.vendorListData.observe(viewLifecycleOwner, app.callbacks.FragmentDataObserver(this, 0))
        // A tab button sets the vendor mode; the list follows it.
        viewModel.vendorMode.observe(viewLifecycleOwner) { mode ->
            when (mode) {
                "google" -> showTab(mode, googleVendorsAdapter)
                "general" -> showTab(mode, generalVendorsAdapter)
                else -> showTab("iab", vendorsAdapter)
            }
        }
        val sdk = consentViewModel.consentSdk
        val data = model.VendorListData(sdk?.getVendorListData(viewModel.vendorMode.value ?: "iab") ?: org.json.JSONObject())
        if (sdk != null) for (mode in listOf("iab", "google", "general")) data.listsByMode[mode] = sdk.getVendorListData(mode)
        viewModel.vendorListData.value = data.applyTheme(viewModel.vendorData.value)
    }

    /** Marks the filter icon as applied (selected) or not. */
    fun setFilterApplied(applied: Boolean, data: model.VendorListData) {
        filterApplied = applied
        binding.content.filterVendors.isSelected = applied
    }

    /** Colours the all-vendors switch for its state (the theme's thumb colours, its track colour). */
    fun setAllConsentChecked(checked: Boolean, data: model.VendorListData) {
        app.consent.StringBooleans.setSwitchColors(
            binding.content.allConsentToggle,
            if (checked) data.toggleThumbColorOn else data.toggleThumbColorOff,
            data.toggleTrackColor,
        )
    }

    /** Shows one tab's vendors: its adapter in the list, its tab button selected. */
    private fun showTab(tab: String, rows: adapter.VendorsAdapter) {
        if (viewModel.vendorMode.value != tab) viewModel.vendorMode.value = tab
        val content = binding.content
        content.vendorsList.adapter = rows
        content.buttonIabVendors.isSelected = tab == "iab"
        content.buttonGoogleVendors.isSelected = tab == "google"
        content.buttonGeneralVendors.isSelected = tab == "general"
    }

    fun showIabVendors(data: model.VendorListData) = showTab("iab", vendorsAdapter)

    fun showGoogleVendors(data: model.VendorListData) = showTab("google", googleVendorsAdapter)

    fun showGeneralVendors(data: model.VendorListData) = showTab("general", generalVendorsAdapter)

    /** Shows the IAB vendors' list (its tab button). */
    fun selectIabVendorList(data: model.VendorListData) {
        viewModel.vendorMode.value = "iab"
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
