/*
 * Picks the installed browser package that should host Custom Tabs, and tags links to the app's
 * own site. getPackageNameToUse asks the package manager for every activity that handles a web
 * VIEW intent. It keeps those whose package also exposes the Custom Tabs service, then picks one
 * by a fixed preference order. A non-null answer is cached in preferredPackage for the life of the
 * object. addRefParameter works on its own and only changes the URI's query.
 */
package app.customtabs

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import logging.Logger2 as Logger
import com.nbcuni.telemundostation.houston.R

object CustomTabsHelper {

    private const val STABLE_PACKAGE = "com.android.chrome"
    private const val BETA_PACKAGE = "com.chrome.beta"
    private const val DEV_PACKAGE = "com.chrome.dev"
    private const val LOCAL_PACKAGE = "com.google.android.apps.chrome"

    /**
     * Cached pick. Once it is non-null, every later call returns it without querying; a null
     * result lets the lookup run again on the next call.
     */
    private var preferredPackage: String? = null

    /**
     * Appends ref=app to URIs whose host contains the host of the app's base URL.
     */
    fun addRefParameter(uri: Uri, context: Context, initParams: ((Uri.Builder) -> Unit)?): Uri {
        val host = context.getString(R.string.base_url).replace("https://www.", "")
        if (uri.host?.contains(host) == true) {
            // initParams, when given, can append more query parameters after ref=app before the
            // URI is built; URIs that don't match are returned unchanged.
            return Uri.parse(uri.toString())
                .buildUpon().appendQueryParameter("ref", "app")
                .also { builder ->
                    initParams?.let { it(builder) }
                }
                .build()
        }
        return uri
    }

    fun getPackageNameToUse(context: Context): String? {
        if (preferredPackage != null) return preferredPackage
        val pm = context.packageManager
        // The URL only probes which apps handle web links; any http address would serve.
        val urlIntent = Intent("android.intent.action.VIEW", Uri.parse("http://www.example.com"))

        // Default browser and all apps which handle urlIntent
        val defaultBrowser = pm.resolveActivity(urlIntent, 0)?.let { it.activityInfo.packageName }
        val resolvedActivityList = pm.queryIntentActivities(urlIntent, 0)
        val packagesSupportingCustomTabs = mutableListOf<String>()
        for (info in resolvedActivityList) {
            val serviceIntent = Intent()
            serviceIntent.action = "android.support.customtabs.action.CustomTabsService"
            serviceIntent.setPackage(info.activityInfo.packageName)
            // Only packages that also resolve the Custom Tabs service action are kept; an app that
            // opens links without that service is dropped.
            if (pm.resolveService(serviceIntent, 0) != null) {
                packagesSupportingCustomTabs.add(info.activityInfo.packageName)
            }
        }
        if (packagesSupportingCustomTabs.isEmpty()) {
            preferredPackage = null
        } else if (packagesSupportingCustomTabs.size == 1) {
            // With exactly one candidate it wins outright, whatever the default browser is.
            preferredPackage = packagesSupportingCustomTabs[0]
        } else {
            var hasSpecializedHandler = false
            if (!TextUtils.isEmpty(defaultBrowser)) {
                // An activity with data-authority and data-path filters is a specialized handler,
                // in which case the default browser is not preferred.
                try {
                    val activities = context.packageManager.queryIntentActivities(urlIntent, PackageManager.GET_RESOLVED_FILTER)
                    if (activities.isNotEmpty()) {
                        for (filter in activities) {
                            // A filter counts as specialized only if it declares both data
                            // authorities and data paths; a missing filter counts as not
                            // specialized.
                            val isSpecializedHandler: Boolean = filter.filter?.run { countDataAuthorities() != 0 && countDataPaths() != 0 } ?: false
                            if (isSpecializedHandler && filter.activityInfo != null) {
                                hasSpecializedHandler = true
                                break
                            }
                        }
                    }
                } catch (e: RuntimeException) {
                    // A RuntimeException from the query is only logged, and the search goes on as
                    // if no specialized handler exists.
                    Logger.d("Runtime exception while getting specialized handlers")
                }
            }
            when {
                // The default browser wins only if it supports Custom Tabs and no specialized
                // handler was found. Otherwise the Chrome channels are tried in order: stable,
                // beta, dev, then local. If none of them is among the candidates, preferredPackage
                // stays null.
                !TextUtils.isEmpty(defaultBrowser) &&
                    !hasSpecializedHandler &&
                    packagesSupportingCustomTabs.contains(defaultBrowser) -> {
                    preferredPackage = defaultBrowser
                }
                packagesSupportingCustomTabs.contains(STABLE_PACKAGE) -> {
                    preferredPackage = STABLE_PACKAGE
                }
                packagesSupportingCustomTabs.contains(BETA_PACKAGE) -> {
                    preferredPackage = BETA_PACKAGE
                }
                packagesSupportingCustomTabs.contains(DEV_PACKAGE) -> {
                    preferredPackage = DEV_PACKAGE
                }
                packagesSupportingCustomTabs.contains(LOCAL_PACKAGE) -> {
                    preferredPackage = LOCAL_PACKAGE
                }
            }
        }
        return preferredPackage
    }
}
