// Stand-in for the consent SDK's option-list adapter (OneTrust native SDK UI, not served by the
// registry): one switch row per option (a purpose or vendor id); a tap reports the option's id, a
// switch change reports the id and its new state (ToggleCheckedListener, type 0), and the row shows
// the state it was given.
package app.ui.callbacks

import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import model.OptionItem

class OptionsHandler(
    val items: List<OptionItem>,
    val onItemClick: (String) -> Unit,
    val onItemToggled: (String, Boolean) -> Unit,
) : RecyclerView.Adapter<OptionsHandler.Holder>() {
    /** The ids shown switched on. */
    val checkedIds = LinkedHashSet<String>()

    inner class Holder(val toggle: SwitchCompat) : RecyclerView.ViewHolder(toggle) {
        var itemId: String? = null
        val onItemClick: (String) -> Unit get() = this@OptionsHandler.onItemClick
        val onItemToggled: (String, Boolean) -> Unit get() = this@OptionsHandler.onItemToggled
        /** A checked-change reports like a toggle. */
        val onItemChecked: (String, Boolean) -> Unit get() = this@OptionsHandler.onItemToggled

        /** Shows the row's option with the new state. */
        fun refresh(isChecked: Boolean) {
            val id = itemId ?: return
            if (isChecked) checkedIds.add(id) else checkedIds.remove(id)
            if (toggle.isChecked != isChecked) toggle.isChecked = isChecked
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(SwitchCompat(parent.context))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.toggle.setOnCheckedChangeListener(null)
        holder.itemId = item.id
        holder.toggle.text = item.id
        holder.toggle.isChecked = item.id in checkedIds
        holder.toggle.setOnCheckedChangeListener(ToggleCheckedListener(0, holder, item))
        holder.itemView.setOnClickListener(OptionClickListener(0, holder, item))
    }
}
