/*
 * Dispatches a click by kind to consent, menu, video and weather dialog targets: 0 reports a
 * vendor consent toggle through UI events, 1 forwards the tagged menu item, 2 toggles player mute,
 * and 3, 4 and any other value dismiss a dialog fragment.
 */
package app.callbacks

import android.view.View
import com.cylara.news.news.discover.MenuAdapter
import app.article.NavItem as NavigationMenu
import com.cylara.news.videoplayer.view.PlayerControlView as VideoControlsView
import com.cylara.news.weather.forecast.hourly.GraphTypeSelectorFragment
import com.cylara.news.weather.settings.AddLocationFragment
import com.cylara.news.weather.settings.MessageDialogFragment
import com.onetrust.otpublishers.headless.Internal.Log.OTLogger
import events.UiEvent

class NavClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // One event object carrying the vendor id and switch state (1 for checked, 0
            // otherwise) is sent, then given group iab and sent again, so the listener gets it
            // twice; each send with a null eventListener only logs an error.
            0 -> with(target as ConfigEntry) {
                val event = UiEvent(15)
                event.id = vendorId
                event.consentStatus = if (consentSwitch.isChecked) 1 else 0
                val listener = eventListener
                if (listener != null) {
                    listener.onUiEvent(event)
                } else {
                    OTLogger.a(6, "OneTrust", "Error on sending UI events, listener set was found to be null.This could be because the activity has been recreated. \n Please set listener to get UI event callbacks.")
                }
                event.group = "iab"
                val iabListener = eventListener
                if (iabListener != null) {
                    iabListener.onUiEvent(event)
                } else {
                    OTLogger.a(6, "OneTrust", "Error on sending UI events, listener set was found to be null.This could be because the activity has been recreated. \n Please set listener to get UI event callbacks.")
                }
            }
            1 -> with(target as MenuAdapter.MenuItemViewHolder) {
                // A tag that is not a NavItem throws ClassCastException.
                val item = view.tag as NavigationMenu
                listener.onMenuItemClick(item)
            }
            2 -> with(target as VideoControlsView) {
                // This runs even when player is null; everything after it needs a player.
                controlVisibilityHelper.resetHideCallbacks()
                // Mute is binary: volume 0 becomes 1, any other value such as 0.5 becomes 0, and
                // the callback gets true when the new volume is 0.
                player?.let { player ->
                    player.volume = if (player.volume == 0f) 1f else 0f
                    updateVolumeButton()
                    controllerCallback?.onMuteChanged(player.volume == 0f)
                }
            }
            3 -> (target as GraphTypeSelectorFragment).dismiss()
            4 -> (target as AddLocationFragment).dismiss()
            else -> (target as MessageDialogFragment).dismiss()
        }
    }
}
