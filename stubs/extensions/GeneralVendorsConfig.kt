// Stand-in for the consent SDK's general-vendors settings (OneTrust native SDK UI, not served by the
// registry): the general vendors tab's title, read from the downloaded preference-centre data
// ("PCenterGeneralVendorsText") when it has one.
package extensions

import android.content.Context
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK

class GeneralVendorsConfig(private val context: Context) {
    var title: String = "General Vendors"
        private set

    fun load() {
        val pc = try {
            OTPublishersHeadlessSDK(context).preferenceCenterData
        } catch (e: org.json.JSONException) {
            null
        }
        pc?.optString("PCenterGeneralVendorsText")?.takeIf { it.isNotEmpty() }?.let { title = it }
    }
}
