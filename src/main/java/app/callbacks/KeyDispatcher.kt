/*
 * Handles keys on a bottom-sheet dialog and reacts only to the release of the back key. Kind 0
 * treats the owner as the banner and follows its configured back-button behaviour. Any other kind
 * closes the consent fragment and consumes the key. Returning true marks the key as handled, and
 * false leaves it to the dialog's default handling.
 */
package app.callbacks

import android.content.DialogInterface
import android.view.KeyEvent
import app.consent.banner.BannerFragment
import app.consent.banner.ConsentFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.onetrust.otpublishers.headless.Public.DataModel.OTConfiguration
import events.UiEvent

class KeyDispatcher(val owner: BottomSheetDialogFragment, val kind: Int) : DialogInterface.OnKeyListener {

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent): Boolean =
        when (kind) {
            0 -> (owner as BannerFragment).run {
                if (keyCode != KeyEvent.KEYCODE_BACK) return@run false
                // Only ACTION_UP acts, so one back press runs this logic once instead of on both
                // the down and the up event.
                if (event.action != KeyEvent.ACTION_UP) return@run false
                val otConfiguration: OTConfiguration? = this.otConfiguration
                // A null configuration counts the same as a disabled back button and takes the
                // else branch. That branch only dispatches a back UiEvent and then returns false.
                val z = otConfiguration != null && !otConfiguration.isBannerBackButtonDisabled
                if (z) {
                    val z2 = this.otConfiguration!!.isBannerBackButtonDisMissUI
                    if (z2) {
                        this.saveConsent("Banner - Back", false)
                        return@run true
                    }
                    // If neither flag is set, the key falls through to return false and no consent
                    // is saved.
                    val z3 = this.otConfiguration!!.isBannerBackButtonCloseBanner
                    if (z3) {
                        this.saveConsent("Banner - Close", true)
                        return@run true
                    }
                } else {
                    val uiEvent = UiEvent(18)
                    uiEvent.label = "Banner - Back"
                    val sdkConfig = this.uiEventListener
                    this.uiUtils.dispatchEvent(uiEvent, sdkConfig)
                }
                return@run false
            }

            else -> (owner as ConsentFragment).run {
                if (keyCode != KeyEvent.KEYCODE_BACK) return@run false
                if (event.action != KeyEvent.ACTION_UP) return@run false
                close()
                return@run true
            }
        }
}
