package app.video.model

import androidx.lifecycle.Observer
import app.consent.banner.BannerFragment
import model.BannerUiState

/**
 * Observer of the consent banner's UI state. kind 0: the banner (a BannerFragment) lays out its
 * buttons and links from each new state with the state's theme.
 */
class BannerEventObserver(val target: Any, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val state = value as? BannerUiState ?: return
                val theme = state.theme ?: return
                (target as BannerFragment).updateBannerUi(state, theme, state.sdkConfig)
            }
        }
    }
}
