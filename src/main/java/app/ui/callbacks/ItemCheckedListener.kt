/*
 * Relays a check change for one option item: the holder's onItemChecked gets the item id and new
 * state first, then the holder refreshes with that same state.
 */
package app.ui.callbacks

import app.ui.callbacks.OptionsHandler as BannerActionHandler

class ItemCheckedListener(val owner: BannerActionHandler.Holder, val item: model.OptionItem) :
    android.widget.CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: android.widget.CompoundButton?, isChecked: Boolean) {
        val holder = owner
        val checked = isChecked
        holder.onItemChecked.invoke(item.id, checked)
        holder.refresh(isChecked)
    }
}
