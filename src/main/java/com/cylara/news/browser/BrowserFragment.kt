/*
 * Shows a web page inside a fragment. It reads a URL, title, share URL and two flags from its
 * arguments, then wires the toolbar one of two ways depending on whether BrowserActivity launched
 * it. Back presses go through the WebView's history first. It then configures the NbcWebView,
 * allows third-party cookies, installs deep-link and fullscreen clients, and loads the URL.
 */
package com.cylara.news.browser

import app.analytics2.AnalyticsTracker
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import androidx.activity.addCallback
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import com.cylara.news.config.ConfigUtils
import com.cylara.news.core.other.UrlHelper
import com.cylara.news.core.ui.NbcActivity
import com.cylara.news.home.databinding.FragmentBrowserBinding
import com.nbcuni.telemundostation.houston.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import logging.Logger2 as Logger
import app.webview.ClickAction
import app.webview.DeepLinkWebViewClient
import app.webview.FullscreenChromeClient
import app.webview.HiltBrowserFragment
import app.webview.ShareMenuProvider

@AndroidEntryPoint
class BrowserFragment : HiltBrowserFragment<FragmentBrowserBinding>(FragmentBrowserBinding::inflate) {

    @Inject
    lateinit var urlHelper: UrlHelper

    @Inject
    lateinit var tracker: AnalyticsTracker

    @Inject
    lateinit var configUtils: ConfigUtils

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val navController = findNavController()
        // Missing string arguments fall back to empty strings, so absent keys don't throw here.
        val url = arguments?.getString("args_url") ?: ""
        val title = arguments?.getString("args_title") ?: ""
        val shareUrl = arguments?.getString("args_share_url") ?: ""
        // getBoolean already returns false for a missing key; the elvis only matters when
        // arguments itself is null.
        val showTitle = arguments?.getBoolean("args_show_title") ?: false
        val isFromBrowser = arguments?.getBoolean("args_from_browser") ?: false

        if (isFromBrowser) {
            // The cast throws ClassCastException if the host activity is not an NbcActivity.
            val activity = requireActivity() as NbcActivity
            binding.toolbar.apply {
                setNavigationIcon(R.drawable.ic_chevron_left)
                setNavigationIconTint(activity.getColor(R.color.browser_nav_icon_color))
                setNavigationOnClickListener(ClickAction(activity, 0))
                // Tied to the view lifecycle, so the share menu is removed when the fragment's
                // view is destroyed and not duplicated when it is recreated.
                addMenuProvider(
                    ShareMenuProvider(requireContext(), title, shareUrl),
                    viewLifecycleOwner,
                    Lifecycle.State.CREATED
                )
            }
        } else {
            binding.toolbar.apply {
                setupWithNavController(navController)
                // Set after setupWithNavController so the chevron replaces the icon that setup
                // applies.
                setNavigationIcon(R.drawable.ic_chevron_left)
            }
        }

        // Back press order is web history first, then the nav graph, then closing the activity.
        // For example, on the first loaded page in BrowserActivity, canGoBack is false and
        // navigateUp returns false at the graph root, so the activity finishes.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack()
            } else if (!navController.navigateUp()) {
                requireActivity().finish()
            }
        }

        // With showTitle false, as BrowserActivity always passes, the toolbar shows no title even
        // when one was given.
        binding.toolbar.title = if (showTitle) title else ""

        with(binding.webView) {
            configureSettings()

            // Third-party cookie acceptance is set per WebView instance, so it must be applied to
            // this view.
            CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)

            webViewClient = DeepLinkWebViewClient(urlHelper, configUtils)

            webChromeClient = FullscreenChromeClient(requireActivity()) { isFullScreen ->
                Logger.d("Web Chrome Listener - isFullScreen - %s", isFullScreen.toString())
            }

            // Goes through NbcWebView's loadUrl override, so a ref parameter is added before
            // loading.
            loadUrl(url)
        }
    }
}
