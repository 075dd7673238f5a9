/*
 * Runs one deferred action on a target, chosen by the action code and cast to that branch's type.
 * The user-agent branch fills a shared future once: a compare-and-set flag stops repeat fetches,
 * the value is stored only if still unset, and a latch is released so waiting readers can go on.
 * Other branches restore a vendor search query, render an article, or run a container.
 */
package app.callbacks

import android.webkit.WebSettings
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.media3.exoplayer.offline.DownloadHelper
import androidx.work.impl.background.systemalarm.DelayMetCommandHandler
import app.cache2.UserAgentLoader
import app.consent.banner.VendorListFragment
import com.criteo.publisher.logging.LogMessage
import com.cylara.news.news.detail.article.ArticleDetailFragment
import core.AppContainer
import reporting.ErrorReporter
import util.LazyValue

class DeferredActionRunnable(val target: Any, val action: Int) : Runnable {

    override fun run() {
        when (action) {
            0 -> {
                val binding = (target as VendorListFragment).getBinding()
                binding.header.searchView.setQuery(target.getViewModel().query, true)
            }
            1 -> ProcessLifecycleOwner.a(target as ProcessLifecycleOwner)
            2 -> DownloadHelper.a(target as DownloadHelper)
            3 -> DelayMetCommandHandler.b(target as DelayMetCommandHandler)
            4 -> {
                val loader = target as UserAgentLoader
                // Only the first run of this branch fetches; later runs find the flag already true
                // and do nothing.
                if (loader.isFetchStarted.compareAndSet(false, true)) {
                    // Prefer the WebView user agent; fall back to the system one, or an empty string
                    val userAgent: String = try {
                        WebSettings.getDefaultUserAgent(loader.context)
                    } catch (e: Throwable) {
                        val message = LogMessage(
                            6,
                            "Error during WebView UserAgent get. SDK is falling back to system UserAgent",
                            "onErrorGettingWebViewUserAgent",
                            e,
                        )
                        loader.logger.log(message)
                        val systemAgent: String? = try {
                            System.getProperty("http.agent")
                        } catch (e2: Throwable) {
                            ErrorReporter.report(e2)
                            null
                        }
                        // If the system property lookup throws or returns null, an empty string is
                        // stored instead.
                        systemAgent ?: ""
                    }
                    val future = loader.userAgentFuture
                    // The agent is stored only if no value is set yet. The latch is then counted
                    // down, so threads waiting on it wake even when the fallback value was used.
                    future.valueRef.compareAndSet(null, LazyValue.LazyValueHolder(userAgent))
                    future.doneLatch.countDown()
                }
            }
            5 -> {
                val fragment = target as ArticleDetailFragment
                // Rendering happens only when the fragment is ready, using the article it
                // currently holds.
                if (fragment.isReady) {
                    fragment.render(fragment.article)
                }
            }
            else -> (target as AppContainer).execute()
        }
    }
}
