// Stand-in for the consent SDK's preference-center screen (OneTrust native SDK UI, not served by the
// registry): a bottom sheet that knows the app's event listener, the banner that opened it and the
// SDK it saves through. No preference-center data is downloaded here, so it shows an empty sheet.
package app.consent.banner

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.onetrust.otpublishers.headless.Public.DataModel.OTConfiguration
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import events.UiEventListener
import listeners.FragmentActionListener

class PreferenceCenterFragment : BottomSheetDialogFragment() {
    var uiEventListener: UiEventListener? = null
    var otConfiguration: OTConfiguration? = null
    var listener: FragmentActionListener? = null
    var consentStore: OTPublishersHeadlessSDK? = null

    companion object {
        @JvmStatic
        fun create(uiEventListener: UiEventListener?, otConfiguration: OTConfiguration?): PreferenceCenterFragment =
            PreferenceCenterFragment().also {
                it.uiEventListener = uiEventListener
                it.otConfiguration = otConfiguration
            }
    }
}
