/*
 * Reacts to LiveData emissions for two consent screens. Kind 0 builds a new SDK filter fragment on
 * the consent fragment from the emitted groups and wires its SDK and listener. Any other kind
 * passes the emitted list to the vendor adapter.
 */
package app.callbacks

import android.os.Bundle
import androidx.lifecycle.Observer
import app.consent.banner.ConsentFragment
import app.consent.banner.VendorListFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import java.util.Collections

class ObserverDispatcher(val owner: BottomSheetDialogFragment, val kind: Int) :
    Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> (owner as ConsentFragment).run {
                val list = value as List<Nothing>
                val configuration = otConfiguration
                val filterFragment = OtSdkListFilterFragment()
                val bundle = Bundle()
                bundle.putString("FRAGMENT_TAG", "OT_SDK_FILTER")
                filterFragment.arguments = bundle
                // The same list backs both groups and selectedGroups, so every group starts out
                // selected. Both are read-only views of that list.
                filterFragment.groups = Collections.unmodifiableList(list)
                filterFragment.selectedGroups = Collections.unmodifiableList(list)
                filterFragment.otConfiguration = configuration
                // Each emission replaces the fragment stored on the owner with a new one.
                otSdkListFilterFragment = filterFragment
                val sdk: OTPublishersHeadlessSDK? = consentViewModel().otPublishersHeadlessSDK
                // When the view model has no SDK, this assignment is skipped.
                if (sdk != null) {
                    otSdkListFilterFragment.otPublishersHeadlessSDK = sdk
                }
                otSdkListFilterFragment.listener =
                    BannerActionHandler(this@run, 0)
            }

            else -> (owner as VendorListFragment).run {
                // A null emission is passed to submitList as it is.
                iabVendorAdapter.submitList(value as List<Nothing>?)
            }
        }
    }
}
