/*
 * Turns a back-key release on a dialog into the vendor list fragment's back handling: an event
 * goes through its consent store, then the fragment runs action 3.
 */
package app.callbacks

import android.content.DialogInterface
import android.view.KeyEvent
import app.consent.banner.VendorListFragment
import events.UiEvent
import consent.ConsentStore

class BackKeyListener(val owner: VendorListFragment) : DialogInterface.OnKeyListener {

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent): Boolean {
        // Only ACTION_UP is consumed, so each press is handled once; the key-down and all other
        // keys return false and pass on.
        return if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            owner.consentStore.sendEvent(UiEvent(13), owner.eventListener)
            owner.handleAction(3)
            true
        } else {
            false
        }
    }
}
