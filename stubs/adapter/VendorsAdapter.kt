// Stand-in for the consent SDK's vendor list adapters (OneTrust native SDK UI, VendorsAdapter and
// GeneralVendorsAdapter, not served by the registry): one consent switch per vendor (its JSON: "id",
// "name") of a vendor list ("iab", "google", "general"), showing and recording the vendor's consent in
// the SDK.
package adapter

import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import org.json.JSONObject

open class VendorsAdapter(val vendorMode: String, val sdk: () -> OTPublishersHeadlessSDK?) :
    ListAdapter<JSONObject, VendorsAdapter.Row>(Diff) {

    class Row(val toggle: SwitchCompat) : RecyclerView.ViewHolder(toggle)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Row(SwitchCompat(parent.context))

    override fun onBindViewHolder(holder: Row, position: Int) {
        val vendor = getItem(position)
        val id = vendor.optString("id")
        holder.toggle.setOnCheckedChangeListener(null)
        holder.toggle.text = vendor.optString("name", id)
        holder.toggle.isChecked = sdk()?.getVendorConsentLocal(vendorMode, id) == 1
        holder.toggle.setOnCheckedChangeListener { _, checked -> sdk()?.updateVendorConsent(vendorMode, id, checked) }
    }

    private object Diff : DiffUtil.ItemCallback<JSONObject>() {
        override fun areItemsTheSame(a: JSONObject, b: JSONObject) = a.optString("id") == b.optString("id")
        override fun areContentsTheSame(a: JSONObject, b: JSONObject) = a.toString() == b.toString()
    }
}

class GeneralVendorsAdapter(sdk: () -> OTPublishersHeadlessSDK?) : VendorsAdapter("general", sdk)
