/*
 * Routes a click to one of three actions chosen by type, casting the untyped owner and payload to
 * the classes that case needs; a mismatched pairing throws ClassCastException only when the click
 * happens.
 */
package app.ui.callbacks

import app.ui.callbacks.OptionsHandler as BannerActionHandler
import org.json.JSONException

class ClickHandler(val type: Int, val owner: Any, val payload: Any) :
    android.view.View.OnClickListener {

    override fun onClick(view: android.view.View) {
        when (type) {
            // Type 0 sends the option item's id to the holder's click callback.
            0 -> {
                val holder = owner as BannerActionHandler.Holder
                val item = payload as model.OptionItem
                holder.onItemClick.invoke(item.id)
            }
            1 -> {
                val frag = owner as app.consent.banner.GroupConsentFragment
                val key = payload as String
                // Type 1 applies the parent toggle's current state to the group and then to its
                // subgroups; a JSONException at any step skips the steps after it and is only
                // logged.
                try {
                    val optBoolean = frag.parentToggle.isChecked
                    frag.updateGroupConsent(key, optBoolean, frag.parentToggle)
                    val toggle = frag.parentToggle
                    val json = frag.jsonObject.optJSONArray("FirstPartyCookies")
                    // Subgroups are only updated when first-party cookies are listed
                    if (!util.JsonUtils.isNull(json) && json!!.length() > 0) {
                        frag.updateSubgroupConsent(key, toggle.isChecked)
                    }
                    // This runs whether or not the subgroups were updated.
                    frag.setToggleState(frag.parentToggle, false)
                } catch (e: JSONException) {
                    androidx.compose.foundation.h_2.e(
                        e,
                        StringBuilder("Error in setting subgroup consent parent for parentGroupConsentToggleNonIab "),
                        6,
                        "OneTrust"
                    )
                }
            }
            else -> {
                val frag = owner as com.cylara.news.videoplayer.view.PlayerControlView
                val holder = payload as com.cylara.news.videoplayer.view.PlayerControlView.SettingViewHolder
                // For any other type, position 0 opens the speed list and 1 the auto-track list;
                // every other position, including -1 for an unbound holder, returns to the main
                // controls.
                when (holder.bindingAdapterPosition) {
                    0 -> frag.showSettingsAdapter(frag.playbackSpeedAdapter)
                    1 -> frag.showSettingsAdapter(frag.autoTrackAdapter)
                    else -> frag.showMainControls()
                }
            }
        }
    }
}
