/*
 * Routes a view click to one of four actions picked by kind. Kind 1 closes the consent fragment.
 * Kind 0 saves consent on the banner with a continue-without-accepting label. Kind 2 toggles the
 * player's full-screen state, and any other value asks the layer holder's listener to show map
 * layer settings. The target must have the type its kind expects, or the cast throws
 * ClassCastException.
 */
package app.callbacks

import app.consent.banner.BannerFragment
import app.consent.banner.ConsentFragment
import app.fragment2.LayerListAdapter
import app.weather.MapLayerSettingsCallback
import android.view.View
import com.cylara.news.videoplayer.view.PlayerControlView

class ClickDispatcher(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            1 -> {
                val consentFragment = target as ConsentFragment
                consentFragment.close()
            }

            0 -> {
                val bannerFragment = target as BannerFragment
                bannerFragment.saveConsent("Banner - Continue Without Accepting", true)
            }

            2 -> {
                val playerControlView = target as PlayerControlView
                playerControlView.fullScreenButton?.let { button ->
                    if (playerControlView.fullScreenListener != null) {
                        playerControlView.isFullScreen = !playerControlView.isFullScreen
                        playerControlView.updateFullScreenButton(button)
                        playerControlView.fullScreenListener?.onFullScreenModeChanged(
                            playerControlView.isFullScreen
                        )
                    }
                }
            }

            else -> {
                val toggleLayerHolder = target as LayerListAdapter.ToggleLayerHolder
                (toggleLayerHolder.listener as MapLayerSettingsCallback).showMapLayerSettings()
            }
        }
    }
}
