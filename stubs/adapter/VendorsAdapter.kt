// Stand-in for the consent SDK's vendor list adapters (OneTrust native SDK UI, VendorsAdapter and
// GeneralVendorsAdapter, not served by the registry): one consent switch per vendor (its JSON: "id",
// "name") of a vendor list ("iab", "google", "general"), showing and recording the vendor's consent in
// the SDK. Built from a vendor list screen's data, the rows come from that data and a row's taps and
// switches go to the screen's vendor click and consent handlers.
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

    var clickHandler: consent.sdk.ui.views.vendors.fragments.VendorClickHandler? = null
    var consentHandler: consent.sdk.ui.views.vendors.fragments.VendorConsentHandler? = null
    /** False: the rows show the vendors without a consent switch to use (general vendors without toggles). */
    var togglesEnabled = true

    constructor(
        data: model.VendorListData,
        configuration: com.onetrust.otpublishers.headless.Public.DataModel.OTConfiguration?,
        clickHandler: consent.sdk.ui.views.vendors.fragments.VendorClickHandler,
        consentHandler: consent.sdk.ui.views.vendors.fragments.VendorConsentHandler,
    ) : this(consentHandler.vendorMode, { consentHandler.fragment.consentViewModel.consentSdk }) {
        useHandlers(data, clickHandler, consentHandler)
    }

    /** Shows data's vendors (keyed by id) and hands taps and switches to the handlers. */
    fun useHandlers(
        data: model.VendorListData,
        clickHandler: consent.sdk.ui.views.vendors.fragments.VendorClickHandler,
        consentHandler: consent.sdk.ui.views.vendors.fragments.VendorConsentHandler,
    ) {
        this.clickHandler = clickHandler
        this.consentHandler = consentHandler
        val rows = ArrayList<JSONObject>()
        val vendors = data.vendorsOf(vendorMode)
        for (id in vendors.keys()) {
            rows.add(JSONObject((vendors.optJSONObject(id) ?: JSONObject()).toString()).put("id", id))
        }
        submitList(rows)
    }

    class Row(val toggle: SwitchCompat) : RecyclerView.ViewHolder(toggle)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Row(SwitchCompat(parent.context))

    override fun onBindViewHolder(holder: Row, position: Int) {
        val vendor = getItem(position)
        val id = vendor.optString("id")
        holder.toggle.setOnCheckedChangeListener(null)
        holder.toggle.text = vendor.optString("name", id)
        holder.toggle.isChecked = sdk()?.getVendorConsentLocal(vendorMode, id) == 1
        holder.toggle.isEnabled = togglesEnabled
        holder.toggle.setOnCheckedChangeListener { _, checked ->
            val handler = consentHandler
            if (handler != null) handler.onConsentChanged(id, checked) else sdk()?.updateVendorConsent(vendorMode, id, checked)
        }
        holder.toggle.setOnLongClickListener(clickHandler?.let { h -> android.view.View.OnLongClickListener { h.onVendorClicked(id); true } })
    }

    private object Diff : DiffUtil.ItemCallback<JSONObject>() {
        override fun areItemsTheSame(a: JSONObject, b: JSONObject) = a.optString("id") == b.optString("id")
        override fun areContentsTheSame(a: JSONObject, b: JSONObject) = a.toString() == b.toString()
    }
}

class GeneralVendorsAdapter(sdk: () -> OTPublishersHeadlessSDK?) : VendorsAdapter("general", sdk) {
    constructor(
        data: model.VendorListData,
        configuration: com.onetrust.otpublishers.headless.Public.DataModel.OTConfiguration?,
        toggleConfigured: Boolean,
        clickHandler: consent.sdk.ui.views.vendors.fragments.VendorClickHandler,
        consentHandler: consent.sdk.ui.views.vendors.fragments.VendorConsentHandler,
    ) : this({ consentHandler.fragment.consentViewModel.consentSdk }) {
        togglesEnabled = toggleConfigured
        useHandlers(data, clickHandler, consentHandler)
    }
}

/** The Google vendors' rows of a vendor list screen. */
class GoogleVendorsAdapter(
    data: model.VendorListData,
    configuration: com.onetrust.otpublishers.headless.Public.DataModel.OTConfiguration?,
    clickHandler: consent.sdk.ui.views.vendors.fragments.VendorClickHandler,
    consentHandler: consent.sdk.ui.views.vendors.fragments.VendorConsentHandler,
) : VendorsAdapter(data, configuration, clickHandler, consentHandler)
