/*
 * Shows one ad view in a feed row and pauses or resumes it as the row leaves or enters the window.
 * setAdView empties the container, pulls the ad out of any previous parent and adds it here. The
 * attach and detach hooks call resume or pause on the ad manager view of each ad child.
 */
package com.cylara.news.news.ui.adapter.viewholders

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.lifecycle.LifecycleOwner
import com.cylara.news.core.ui.view.NbcAdView
import app.binding.RelativeRootBinding
import feed.FeedViewHolder
import logging.Logger2

class AdViewHolder(val binding: RelativeRootBinding, val lifecycleOwner: LifecycleOwner?) : FeedViewHolder(binding, lifecycleOwner) {

    override fun onAttachedToWindow() {
        for (item in binding.adContainer.children) {
            val child: View = item
            if (child is NbcAdView) {
                Logger2.instance.log("onResume:")
                child.adManagerView?.resume()
            }
        }
    }

    override fun onDetachedFromWindow() {
        for (item in binding.adContainer.children) {
            val child: View = item
            if (child is NbcAdView) {
                Logger2.instance.log("onPause:")
                child.adManagerView?.pause()
            }
        }
    }

    fun setAdView(view: NbcAdView?) {
        lifecycleOwner?.let { binding.lifecycleOwner = it }
        // Emptying first keeps at most one ad in the container; a null view leaves it empty.
        if (binding.adContainer.childCount > 0)
            binding.adContainer.removeAllViews()
        // Detach the ad view from any previous container before adding it here
        (view?.parent as? ViewGroup)?.removeView(view)
        view?.let { binding.adContainer.addView(it) }
    }
}
