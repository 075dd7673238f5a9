package advertising

/**
 * The device's advertising id as the ad requests send it: [isLimited] when the user limited ad
 * tracking (or the id could not be had), then [id] is empty.
 */
data class AdvertisingInfo(val isLimited: Boolean, val id: String) {
    companion object {
        // No usable id: tracking counts as limited.
        val EMPTY = AdvertisingInfo(true, "")
    }
}
