/*
 * Opens a standalone browser screen. createIntent packs a URL, title and share URL into intent
 * extras, and onCreate reads them back and passes them, with two fixed flags, as start arguments
 * to the browser navigation graph. The same key strings are read in BrowserFragment, so both
 * places must stay in step.
 */
package com.cylara.news.browser

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import com.nbcuni.telemundostation.houston.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BrowserActivity : Hilt_BrowserActivity() {
    companion object IntentFactory {
        fun createIntent(context: Context, url: String, title: String, shareUrl: String): Intent =
            Intent(context, BrowserActivity::class.java).apply {
                putExtra("args_url", url)
                putExtra("args_title", title)
                putExtra("args_share_url", shareUrl)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_browser)

        // An intent built without these extras yields nulls here; they go into the bundle as null
        // and BrowserFragment turns them into empty strings.
        val url = intent?.getStringExtra("args_url")
        val shareUrl = intent?.getStringExtra("args_share_url")
        val title = intent?.getStringExtra("args_title")

        // Show-title false leaves the toolbar title empty, and from-browser true makes the
        // fragment use the share menu and activity back arrow instead of nav-controller toolbar
        // wiring.
        val startDestinationArgs = bundleOf(
            "args_url" to url,
            "args_share_url" to shareUrl,
            "args_title" to title,
            "args_show_title" to false,
            "args_from_browser" to true
        )

        val nav = findNavController(R.id.container)
        val navGraph = R.navigation.browser_nav_graph
        // Must follow setContentView, since R.id.container only exists once the layout is
        // inflated.
        nav.setGraph(navGraph, startDestinationArgs)
    }
}
