// Stand-in for the consent SDK's SDK-list screen (OneTrust native SDK UI, not served by the
// registry): a bottom sheet with a consent toggle and a search field; back or close dismisses it.
package app.consent.banner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.MutableLiveData
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.onetrust.otpublishers.headless.Public.DataModel.OTConfiguration

class ConsentFragment : BottomSheetDialogFragment() {
    class ToggleBinding(val toggle: SwitchCompat)
    class Holder(val binding: ToggleBinding)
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
        val toggle = SwitchCompat(requireContext())
        val search = SearchView(requireContext())
        holder = Holder(ToggleBinding(toggle))
        viewBinding = ViewBindingHolder(SearchBinding(search))
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(search)
            addView(toggle)
        }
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
