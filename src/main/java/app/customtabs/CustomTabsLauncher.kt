package app.customtabs

import android.content.Context
import android.net.Uri
import android.content.ComponentName
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession
import com.cylara.news.browser.BrowserActivity

class CustomTabsLauncher(context: Context) {

    /**
     * The session of the Custom Tabs service of the browser CustomTabsHelper picks, once bound and
     * warmed up; null while unbound or when no such browser exists.
     */
    var session: CustomTabsSession? = null
        private set

    private val connection = object : CustomTabsServiceConnection() {
        override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
            client.warmup(0L)
            session = client.newSession(null)
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            session = null
        }
    }

    init {
        CustomTabsHelper.getPackageNameToUse(context)?.let {
            CustomTabsClient.bindCustomTabsService(context.applicationContext, it, connection)
        }
    }

    /** A Custom Tabs intent on the current session (none yet: a plain one). */
    fun getCustomTabsIntent(): CustomTabsIntent = CustomTabsIntent.Builder(session).build()

    /** Opens [uri] from [activity] as [launch] in the companion does, with this launcher. */
    fun launch(activity: Context, customTabsWrapper: CustomTabsIntent, uri: Uri) =
        launch(this, activity, customTabsWrapper, uri)

    companion object {
        /**
         * Opens [uri] in a Custom Tab, or in [BrowserActivity] when no browser supporting Custom Tabs is found.
         */
        fun launch(tabsLauncher: CustomTabsLauncher, context: Context, customTabsIntent: CustomTabsIntent, uri: Uri) = with(tabsLauncher) {
            val packageName = CustomTabsHelper.getPackageNameToUse(context)
            if (packageName != null) {
                val tabsIntent = customTabsIntent.intent
                // Pins the intent that launchUrl starts to the chosen package, so the tab opens in
                // that browser rather than a chooser.
                tabsIntent.setPackage(packageName)
                customTabsIntent.launchUrl(context, CustomTabsHelper.addRefParameter(uri, context, null))
            } else {
                // Fallback when no Custom Tabs browser exists; the two extra arguments are passed
                // as empty strings.
                val intent = BrowserActivity.IntentFactory.createIntent(context, uri.toString(), "", "")
                context.startActivity(intent)
            }
        }

    }
}
