package app.customtabs

import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import com.cylara.news.browser.BrowserActivity

class CustomTabsLauncher(context: Context) {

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
