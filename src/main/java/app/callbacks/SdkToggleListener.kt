package app.callbacks

import android.widget.CompoundButton
import app.consent.banner.ConsentFragment
import app.sdk.SdkListData

/** The SDK list's all-SDKs toggle: records the new state for every SDK row, then redraws the rows. */
class SdkToggleListener(val fragment: ConsentFragment, val data: SdkListData) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        val sdk = fragment.consentViewModel().otPublishersHeadlessSDK
        fragment.adapter?.currentList?.forEach { sdk?.updateSDKConsentStatus(it.id, isChecked) }
        fragment.updateBannerUi(isChecked, data)
    }
}
