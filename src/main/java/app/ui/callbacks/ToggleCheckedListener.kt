/*
 * Dispatches a switch change by type, casting owner and payload to what each case expects; a
 * mismatch throws ClassCastException when the switch changes.
 */
package app.ui.callbacks

class ToggleCheckedListener(val type: Int, val owner: Any, val payload: Any) :
    android.widget.CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: android.widget.CompoundButton?, isChecked: Boolean) {
        when (type) {
            // Type 0 reports the option item's id and new state, then refreshes the holder with
            // that state.
            0 -> {
                val holder = owner as OptionsHandler.Holder
                val item = payload as model.OptionItem
                holder.onItemToggled.invoke(item.id, isChecked)
                holder.refresh(isChecked)
            }
            else -> {
                // Any other type logs the state, then passes it with the vendor data to the
                // fragment.
                val frag = owner as app.consent.banner.VendorListFragment
                val data = payload as model.VendorListData
                com.onetrust.otpublishers.headless.Internal.Log.OTLogger.a(3, "OneTrust", "onCreateViewSetOnCheckedChangeListener $isChecked")
                frag.updateVendorConsent(isChecked, data)
            }
        }
    }
}
