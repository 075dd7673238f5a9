/*
 * Bridges the app's deep-link handling to the Branch SDK. It starts or restarts a Branch session
 * for an activity, turns the referring parameters Branch reports back into BranchParams, and
 * builds share links for articles. handleLaunch or handleNewIntent stores the activity and the
 * callback. Branch later calls d() on this same object as its init listener, and d() forwards the
 * chosen URL to that stored callback on the main thread. onDestroy clears both stored references,
 * after which d() launches nothing.
 */
package com.cylara.news.deeplink

import android.content.Context
import android.content.Intent
import android.webkit.URLUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.cylara.news.network.api.ApiClient
import app.deeplink.DeepLinkHandler
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.Branch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import vh.Article
import app.article.BranchParams
import org.json.JSONObject

class BranchDelegate(
    private val context: Context,
    private val apiClient: ApiClient,
    private val branch: Branch,
    private val adobeExpCloudIdFlow: lt.l_2<String>
) : DeepLinkHandler, Branch.BranchReferralInitListener {

    /**
     * Held only from handleLaunch or handleNewIntent until onDestroy. d() reads it to get a
     * lifecycle scope, so a result that arrives after onDestroy is dropped.
     */
    private var activity: FragmentActivity? = null
    private var intentCallback: ((BranchParams?) -> Unit)? = null

    ///////////////////////////////////////////////////////////////////////////
    // DeepLinkHandler implementation
    ///////////////////////////////////////////////////////////////////////////
    override fun handleLaunch(
        activity: FragmentActivity,
        intentCallback: functions.Callback2<in BranchParams?, Unit>
    ) {
        this.activity = activity
        this.intentCallback = intentCallback

        Branch.q = true

        // The session starts inside the activity's lifecycle scope on the main thread, so it is
        // cancelled if the activity is destroyed before the coroutine runs.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            val sessionBuilder = Branch.InitSessionBuilder(this@BranchDelegate.activity)
            this@BranchDelegate.activity?.intent?.data?.let { sessionBuilder.c = it }
            sessionBuilder.a = this@BranchDelegate
            sessionBuilder.a()
        }
    }

    override fun handleNewIntent(
        activity: FragmentActivity,
        intent: Intent,
        branchCallback: functions.Callback2<in BranchParams?, Unit>
    ) {
        this.activity = activity

        // Only an intent whose branch_force_new_session extra is true restarts the session. Any
        // other new intent just updates the stored activity and keeps the earlier callback.
        if (intent.hasExtra("branch_force_new_session") &&
            intent.getBooleanExtra("branch_force_new_session", false)
        ) {
            Timber.d("reiniting -> intent")

            intent.putExtra("branch_force_new_session", true)
            val sessionBuildr = Branch.InitSessionBuilder(this.activity)
            val callingActivityIntent = this.activity?.intent
            // The URI is taken from the stored activity's current intent, not from the intent
            // argument.
            callingActivityIntent?.data?.let { intentUri ->
                ap.e_2.D("InitSessionBuilder setting withData with $intentUri")
                sessionBuildr.c = intentUri
            }

            ap.e_2.D("InitSessionBuilder setting BranchReferralInitListener withCallback with $this")
            sessionBuildr.a = this
            sessionBuildr.d = true
            sessionBuildr.a()
            // The new callback replaces the previous one, so later results from d() go to the
            // caller of the latest forced restart.
            intentCallback = branchCallback
        }
    }

    override fun createShareLink(article: Article): String {
        val branchUniversalObject = BranchUniversalObject().apply {
            b = article.shareUrl
            c = article.title
            d = article.subtitle
            e = article.imageUrl
        }
        // If link generation throws, or returns null so that the !! throws, the article's own
        // share URL is returned instead, so callers always get a string.
        return runCatching {
            branchUniversalObject.a(
                context, bp.a_2()
                    .apply {
                        f.put("\$desktop_url", article.shareUrl)
                    }
            )!!
        }.onFailure { Timber.e(it) }
            .getOrDefault(
                article.shareUrl.toString()
            )
    }

    ///////////////////////////////////////////////////////////////////////////
    // Branch.BranchReferralInitListener implementation
    ///////////////////////////////////////////////////////////////////////////
    override fun d(
        referringParams: JSONObject?,
        branchError: ap.c_2?
    ) {
        Timber.d("branch -> BranchDelegate initFinished %s %s", referringParams, branchError)
        // On a Branch error the callback is not invoked, so the caller receives no result for this
        // session.
        if (branchError != null) {
            Timber.w("Branch issue swallow it and proceed")
            return
        }
        referringParams?.let {
            // Prefer the desktop URL, fall back to the canonical URL
            val desktopUrlKey = when {
                referringParams.has("\$desktop_url") -> "\$desktop_url"
                referringParams.has("\$canonical_url") -> "\$canonical_url"
                else -> null
            }
            val referringLink =
                referringParams.optString("~referring_link")
            if (desktopUrlKey != null) {
                val value = referringParams.getString(desktopUrlKey)
                // A value that fails URLUtil.isValidUrl is reported to the callback as null.
                if (URLUtil.isValidUrl(value)) {
                    runCatching {
                        val url = value!!
                        (this.activity as? FragmentActivity)?.lifecycleScope?.launch(Dispatchers.IO) {
                            val params = BranchParams(url, referringLink)
                            withContext(Dispatchers.Main) {
                                intentCallback?.invoke(params)
                            }
                        }
                    }.onFailure { this.intentCallback?.invoke(null) }
                } else {
                    this.intentCallback?.invoke(null)
                }
            }
        }
    }

    override fun onDestroy() {
        this.activity = null
        this.intentCallback = null
    }
}
