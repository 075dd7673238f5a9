// Stand-in for the consent SDK's SDK-list screen (OneTrust native SDK UI, not served by the
// registry): a bottom sheet with a consent toggle and a search field; back or close dismisses it.
// The list part (SdkListObserver, kind 0, styles it once the list data is there): a header with a
// back button and title, the all-SDKs consent row, the search field and the SDK rows; the data is
// read from the SDK's preference-center data when the view is made.
package app.consent.banner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.MutableLiveData
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.onetrust.otpublishers.headless.Public.DataModel.OTConfiguration

class ConsentFragment : BottomSheetDialogFragment() {
    class ToggleBinding(val toggle: SwitchCompat)
    class Holder(val binding: ToggleBinding, val mainLayout: MainLayout, val parentSdkList: View)
    class MainLayout(
        val sdkParentLayout: View,
        val headerLayout: View,
        val backButton: ImageView,
        val headerText: TextView,
        val allConsentTitle: TextView,
        val allConsentToggle: SwitchCompat,
        val searchView: SearchView,
        val sdkList: RecyclerView,
    )
    class SearchBinding(val searchView: SearchView)
    class ViewBindingHolder(val binding: SearchBinding)

    /**
     * The list's search query, kept so the search field gets it back after a rebuild; updateFilter
     * publishes it.
     */
    class SdkListViewModel {
        var query: String? = null
        var searchQuery: String?
            get() = query
            set(value) { query = value }
        val filter = MutableLiveData("")

        fun updateFilter() {
            filter.value = query ?: ""
        }

        /** The list's data for SdkListObserver (kind 0), set when the view is made. */
        val sdkListData = MutableLiveData<app.sdk.SdkListData>()
        /** "true" when the list shows the SDKs of one parent purpose (parentChildJson: its SDK ids). */
        var isParentChild: String = "false"
        var parentChildJson: String? = null
        /** The rows' colour and link text (the adapter's). */
        var colorValue: String? = null
        var linkOutText: String? = null
        /** Set when the list is opened with nothing to show of its own (closes it at once). */
        var skip = false
        val jsonParser = JsonParser()
        val validator = JsonValidator()

        fun shouldSkip(): Boolean = skip
    }

    /** Reads the parent-child JSON: its text again, or null when it holds no SDK. */
    class JsonParser {
        fun parse(json: String): String? {
            val parsed = org.json.JSONObject(json)
            return if (parsed.length() == 0) null else parsed.toString()
        }
    }

    /** A parent-child JSON is valid when it is a JSON object with at least one entry. */
    class JsonValidator {
        fun isValid(json: String): Boolean =
            try { org.json.JSONObject(json).length() > 0 } catch (e: org.json.JSONException) { false }
    }

    /** Holds the consent SDK the list records through. */
    class SdkHolder {
        var otPublishersHeadlessSDK: com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK? = null
    }

    private val sdkHolder = SdkHolder()
    fun consentViewModel(): SdkHolder = sdkHolder

    /** The SDK rows; built once the list's colours are known, until then null. */
    var adapter: app.ui.callbacks.SdkListAdapter? = null
    /** The purpose filter sheet, rebuilt each time the purposes arrive. */
    lateinit var otSdkListFilterFragment: app.callbacks.OtSdkListFilterFragment

    var holder: Holder? = null
    var viewBinding: ViewBindingHolder? = null
    var bottomSheetDialog: BottomSheetDialog? = null
    var otConfiguration: OTConfiguration? = null
    @get:JvmName("viewModel")
    val viewModel = SdkListViewModel()

    fun getViewModel(): SdkListViewModel = viewModel

    /** The sheet opens at full height, titled from SDK_LIST_VIEW_TITLE, and back closes it (ListDialogShowListener). */
    override fun onCreateDialog(savedInstanceState: Bundle?): android.app.Dialog =
        super.onCreateDialog(savedInstanceState).also {
            it.setOnShowListener(app.callbacks.ListDialogShowListener(this))
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val toggle = SwitchCompat(context)
        val search = SearchView(context)
        val backButton = ImageView(context)
        val headerText = TextView(context)
        val header = LinearLayout(context).apply {
            addView(backButton)
            addView(headerText)
        }
        val allConsentTitle = TextView(context)
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        val sdkParentLayout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(header)
            addView(allConsentTitle)
            addView(search)
            addView(toggle)
            addView(list)
        }
        val root = FrameLayout(context).apply { addView(sdkParentLayout) }
        holder = Holder(
            ToggleBinding(toggle),
            MainLayout(sdkParentLayout, header, backButton, headerText, allConsentTitle, toggle, search, list),
            root,
        )
        viewBinding = ViewBindingHolder(SearchBinding(search))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.sdkListData.observe(viewLifecycleOwner, app.callbacks.SdkListObserver(this, 0))
        viewModel.sdkListData.value = app.sdk.SdkListData.from(sdkHolder.otPublishersHeadlessSDK?.preferenceCenterData)
    }

    /** The all-SDKs toggle changed (or the list was built): the rows redraw with the new consents. */
    fun updateBannerUi(allChecked: Boolean, data: app.sdk.SdkListData) {
        adapter?.notifyDataSetChanged()
    }

    /** Closes the list when it has nothing to show (see SdkListObserver). */
    fun reportAndDismiss(dismiss: Boolean) {
        if (dismiss) {
            com.onetrust.otpublishers.headless.Internal.Log.OTLogger.a(4, "OTSDKListFragment", "No SDKs to show, closing the SDK list")
            close()
        }
    }

    /** Filters the rows by the search query (null: all rows). */
    fun applyQuery(query: String?) {
        viewModel.searchQuery = query
        viewModel.updateFilter()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        holder = null
        viewBinding = null
    }

    fun close() {
        if (isAdded) dismiss()
    }
}

/** Records one SDK row's consent switch through the list's consent SDK. */
class SdkListItemHandler(val fragment: ConsentFragment) {
    fun onSdkToggled(sdkId: String, checked: Boolean) {
        fragment.consentViewModel().otPublishersHeadlessSDK?.updateSDKConsentStatus(sdkId, checked)
    }
}

/** After a row changed: the all-SDKs toggle shows whether every row of the list is on. */
class SdkListActionHandler(val fragment: ConsentFragment) {
    fun onRowsChanged() {
        val sdk = fragment.consentViewModel().otPublishersHeadlessSDK ?: return
        val rows = fragment.adapter?.currentList ?: return
        val toggle = fragment.holder?.mainLayout?.allConsentToggle ?: return
        val data = fragment.viewModel.sdkListData.value ?: return
        // Shown without its listener, which would record the new state for every row.
        toggle.setOnCheckedChangeListener(null)
        toggle.isChecked = rows.isNotEmpty() && rows.all { sdk.getSDKConsentLocal(it.id) == 1 }
        toggle.setOnCheckedChangeListener(app.callbacks.SdkToggleListener(fragment, data))
    }
}
