/*
 * Handles clicks for four different owners, choosing the behaviour from type: 0 toggles a vendor's
 * consent, 1 opens the SDK list filter, 2 asks for the opposite picture-in-picture mode, and any
 * other value dismisses a message dialog. The owner is cast to the class that matches the type, so
 * a mismatched pair throws ClassCastException on the click.
 */
package app.callbacks

import android.view.View
import app.consent.banner.ConsentFragment
import com.cylara.news.videoplayer.view.PlayerControlView
import com.cylara.news.weather.settings.MessageDialogFragment
import com.onetrust.otpublishers.headless.Internal.Log.OTLogger
import events.UiEvent

class ActionClickListener3(val owner: Any, val type: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            // The stored consent is written before the checkbox is restyled and before the UI
            // event goes out, so a listener reacting to the event already sees the new value.
            TYPE_VENDOR_TOGGLE -> {
                (owner as PurposeListSheet).apply {
                    consentStore.updateVendorConsent(
                        "general", vendorId, checkBox.isChecked
                    )
                    if (checkBox.isChecked) {
                        applyChecked(checkBox)
                    } else {
                        applyUnchecked(checkBox)
                    }

                    val vendorKey = vendorJson.optString("VendorCustomId")
                    // The event carries the vendor's custom id, with 1 for checked and 0 for
                    // unchecked, always in the general group.
                    val uiEvent = UiEvent(15).apply {
                        id = vendorKey
                        value = if (checkBox.isChecked) 1 else 0
                        group = "general"
                    }
                    // When no listener is set, the event is dropped and only an error is logged;
                    // the consent change above still stands.
                    if (null != uiEventListener) {
                        uiEventListener!!.onUiEvent(uiEvent)
                    } else {
                        OTLogger.a(
                            6, "OneTrust",
                            "Error on sending UI events, listener set was found to be null." +
                                    "This could be because the activity has been recreated." +
                                    " \n Please set listener to get UI event callbacks."
                        )
                    }
                }
            }
            TYPE_SHOW_FILTER -> {
                val fragment = (owner as ConsentFragment)
                // Showing is skipped while the filter fragment is already added, so a second tap
                // while it is open does not show it again.
                if (!fragment.otSdkListFilterFragment.isAdded) {
                    fragment.otSdkListFilterFragment.apply {
                        this.show(
                            fragment.requireActivity().supportFragmentManager,
                            "OT_SDK_FILTER"
                        )
                    }
                }
            }
            TYPE_PIP_TOGGLE -> {
                val playerControlView = owner as PlayerControlView
                // Only requests the opposite of the current mode; isPipMode is not changed here,
                // and nothing happens when no listener is set.
                playerControlView.pipModeChangeListener?.onPipModeChanged(!playerControlView.isPipMode)
            }
            else -> {
                val messageDialogFragment = (owner as MessageDialogFragment)
                messageDialogFragment.dismiss()
            }
        }
    }

    companion object {
        private const val TYPE_VENDOR_TOGGLE = 0
        private const val TYPE_SHOW_FILTER = 1
        private const val TYPE_PIP_TOGGLE = 2
    }
}
