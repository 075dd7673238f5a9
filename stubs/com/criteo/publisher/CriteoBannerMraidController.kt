// Stands for the Criteo Publisher SDK's MRAID controller of a banner (the SDK is not served): it
// tracks the banner's MRAID state, and k() closes the ad: the banner view is hidden and the state
// becomes HIDDEN; closing an ad already hidden does nothing.
package com.criteo.publisher

import android.view.View
import com.criteo.publisher.adview.MraidState

class CriteoBannerMraidController(private val adView: View) {
    var state: MraidState = MraidState.DEFAULT
        private set

    fun k() {
        if (state == MraidState.HIDDEN) return
        adView.visibility = View.GONE
        state = MraidState.HIDDEN
    }
}
