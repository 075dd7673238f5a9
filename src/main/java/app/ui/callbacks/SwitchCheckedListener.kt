/*
 * Reports an SDK switch change through the holder's onToggle with the item id and new state. It
 * then restyles the switch with the data's thumb color and the checked or unchecked color that
 * matches the new state.
 */
package app.ui.callbacks

class SwitchCheckedListener(val owner: SdkListAdapter.ViewHolder, val item: model.SdkItem) :
    android.widget.CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: android.widget.CompoundButton?, isChecked: Boolean) {
        val holder = owner
        val checked = isChecked
        holder.onToggle.invoke(item.id, checked)
        val toggle = holder.binding.toggle
        val data = holder.data
        val state = if (isChecked) data.checkedColor else data.uncheckedColor
        app.consent.StringBooleans.setSwitchColors(toggle, data.thumbColor, state)
    }
}
