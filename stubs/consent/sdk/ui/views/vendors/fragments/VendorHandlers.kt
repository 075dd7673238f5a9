// Stand-in for the consent SDK's vendor row handlers (OneTrust native SDK UI, not served by the
// registry): a consent handler records a vendor's consent switch in the SDK for its vendor list
// ("iab", "google", "general"); a click handler marks the vendor whose row was tapped (the row's
// details screen is not part of the stand-in).
package consent.sdk.ui.views.vendors.fragments

import app.consent.banner.VendorListFragment

open class VendorConsentHandler(val fragment: VendorListFragment, val vendorMode: String = "iab") {
    fun onConsentChanged(vendorId: String, consent: Boolean) {
        fragment.consentViewModel.consentSdk?.updateVendorConsent(vendorMode, vendorId, consent)
    }
}

class GoogleVendorConsentHandler(fragment: VendorListFragment) : VendorConsentHandler(fragment, "google")

class GeneralVendorConsentHandler(fragment: VendorListFragment) : VendorConsentHandler(fragment, "general")

open class VendorClickHandler(val fragment: VendorListFragment) {
    fun onVendorClicked(vendorId: String) {
        fragment.viewModel.selectedVendorId.value = vendorId
    }
}

class GoogleVendorClickHandler(fragment: VendorListFragment) : VendorClickHandler(fragment)

class GeneralVendorClickHandler(fragment: VendorListFragment) : VendorClickHandler(fragment)
