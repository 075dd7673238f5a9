// Stand-in for the consent SDK's vendor-list view model (OneTrust native SDK UI, not served by the
// registry): which vendor list ("iab", "google", "general") the vendor screen shows.
package viewmodel

import androidx.lifecycle.MutableLiveData

open class ConsentViewModel {
    val vendorMode = MutableLiveData("iab")

    fun isIabTabSelected(): Boolean = "iab" == vendorMode.value
}
