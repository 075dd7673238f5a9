// Stand-in for the consent SDK's SDK-list adapter (OneTrust native SDK UI, not served by the
// registry): one consent switch per SDK; a change reports the SDK's id and its new state
// (SwitchCheckedListener) and recolours the switch with the list's colours. Built by the SDK list
// (SdkListObserver) with its item handler (records the row's consent) and action handler (the
// all-SDKs toggle follows the rows).
package app.ui.callbacks

import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import model.SdkItem

class SdkListAdapter(
    val data: Colors,
    val onToggle: (String, Boolean) -> Unit,
) : ListAdapter<SdkItem, SdkListAdapter.ViewHolder>(Diff) {

    constructor(
        listData: app.sdk.SdkListData,
        otConfiguration: com.onetrust.otpublishers.headless.Public.DataModel.OTConfiguration?,
        isParentChild: String,
        colorValue: String?,
        linkOutText: String?,
        itemHandler: app.consent.banner.SdkListItemHandler,
        actionHandler: app.consent.banner.SdkListActionHandler,
    ) : this(Colors(checkedColor = colorValue ?: ""), { id, checked ->
        itemHandler.onSdkToggled(id, checked)
        actionHandler.onRowsChanged()
    })

    /** The switch colours of the list ("#RRGGBB"; empty: the switch's own). */
    class Colors(val thumbColor: String = "", val checkedColor: String = "", val uncheckedColor: String = "")

    class RowBinding(val toggle: SwitchCompat)

    inner class ViewHolder(val binding: RowBinding) : RecyclerView.ViewHolder(binding.toggle) {
        val data: Colors get() = this@SdkListAdapter.data
        val onToggle: (String, Boolean) -> Unit get() = this@SdkListAdapter.onToggle
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(RowBinding(SwitchCompat(parent.context)))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.toggle.setOnCheckedChangeListener(null)
        holder.binding.toggle.text = item.name
        holder.binding.toggle.setOnCheckedChangeListener(SwitchCheckedListener(holder, item))
    }

    private object Diff : DiffUtil.ItemCallback<SdkItem>() {
        override fun areItemsTheSame(a: SdkItem, b: SdkItem) = a.id == b.id
        override fun areContentsTheSame(a: SdkItem, b: SdkItem) = a.id == b.id && a.name == b.name
    }
}
