/*
 * Keeps the web views in a feed row in step with the row's window attachment: each NbcWebView
 * child of the container is resumed on attach and paused on detach, and children of any other type
 * are left untouched.
 */
package com.cylara.news.news.ui.adapter.viewholders

import androidx.core.view.children
import androidx.lifecycle.LifecycleOwner
import com.cylara.news.browser.NbcWebView
import app.binding.ContainerBinding2
import feed.FeedViewHolder

class CustomHtmlViewHolder(val binding: ContainerBinding2, val lifecycleOwner: LifecycleOwner?) : FeedViewHolder(binding, lifecycleOwner) {

    override fun onAttachedToWindow() {
        for(item in binding.webViewContainer.children) {
            if(item is NbcWebView){
                item.onResume()
            }
        }
    }

    override fun onDetachedFromWindow() {
        for(item in binding.webViewContainer.children) {
            if(item is NbcWebView){
                (item as NbcWebView).onPause()
            }
        }
    }
}
