/*
 * Handles a click by type. Type 0 sends the option item's id to the holder's click callback. Any
 * other type applies the fragment toggle's current state to the keyed group first, then always to
 * its subgroups.
 */
package app.ui.callbacks

class OptionClickListener(val type: Int, val owner: Any, val payload: Any) :
    android.view.View.OnClickListener {

    override fun onClick(view: android.view.View) {
        when (type) {
            0 -> {
                val holder = owner as OptionsHandler.Holder
                val item = payload as model.OptionItem
                holder.onItemClick.invoke(item.id)
            }
            else -> {
                val frag = owner as app.consent.banner.GroupConsentFragment
                val key = payload as String
                frag.updateGroupConsent(key, frag.toggle.isChecked, frag.toggle)
                frag.updateSubgroupConsent(key, frag.toggle.isChecked)
            }
        }
    }
}
