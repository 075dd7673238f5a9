/*
 * Ties an NbcAdView's ad to a lifecycle owner: resume and pause go to its Ad Manager view, and
 * destroy calls destroyAd on the NbcAdView.
 */
package app.ui.listeners

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import logging.Logger2 as Logger
import com.cylara.news.core.ui.view.NbcAdView

class NbcAdLifecycleObserver(val adView: NbcAdView) : LifecycleEventObserver {

    override fun onStateChanged(op: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                Logger.log("onResume:")
                // If no Ad Manager view exists yet, resume and pause are skipped.
                adView.adManagerView?.resume()
            }
            Lifecycle.Event.ON_PAUSE -> {
                Logger.log("onPause:")
                adView.adManagerView?.pause()
            }
            Lifecycle.Event.ON_DESTROY -> {
                // Destroy goes through the NbcAdView rather than the Ad Manager view, and all
                // other events are ignored.
                adView.destroyAd()
            }
            else -> {
            }
        }
    }
}
