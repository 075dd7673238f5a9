// Stand-in for the consent SDK's vendor-type helper (OneTrust native SDK UI, not served by the
// registry): which vendor lists a consent template carries.
package extensions

object VendorTypes {
    /** IAB vendors come with the IAB templates ("IAB2", "IAB2V2", ...). */
    @JvmStatic
    fun hasIabVendors(templateType: String?): Boolean =
        templateType != null && templateType.trim().uppercase().startsWith("IAB")
}
