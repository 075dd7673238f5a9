/*
 * Drives BranchDelegate inside a Robolectric FragmentActivity opened with or without a Branch
 * link, and records every callback it makes through Results. A link's page comes from its
 * $desktop_url, or from $canonical_url when that is absent, and reaches the callback as
 * BranchParams of the page and the full link. An unparseable page yields a null callback. A plain
 * launch, a call of d with a non-null second argument, and a result after onDestroy produce no
 * callback at all. handleNewIntent restarts only for an intent carrying branch_force_new_session,
 * and createShareLink returns the article's url.
 */
package com.cylara.news.deeplink

import android.content.Intent
import com.cylara.news.StartPath
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.article.BranchParams
import com.cylara.news.network.api.ApiClient
import functions.Callback2
import io.branch.referral.Branch
import kotlinx.coroutines.channels.Channel
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import vh.Article

@RunWith(RobolectricTestRunner::class)
class BranchDelegateTest {
    /** Firebase is up, as the manifest's init provider makes it on a device. */
    @Before
    fun startSdk() = StartPath.startSdkComponents()


    /**
     * Callback that appends each value, null included, so tests can assert both the count and the
     * order of results.
     */
    private class Results : Callback2<BranchParams?, Unit> {
        val received = mutableListOf<BranchParams?>()
        override fun invoke(p1: BranchParams?) {
            received.add(p1)
        }
    }

    /**
     * Sets the link as the intent's data only when one is given. It builds the activity through
     * setup() so the activity is resumed, and pairs it with a delegate using an ApiClient aimed at
     * localhost port 1 and a fresh Channel.
     */
    private fun openedWith(link: String?): Pair<FragmentActivity, BranchDelegate> {
        val intent = Intent(Intent.ACTION_VIEW).apply { link?.let { data = Uri.parse(it) } }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java, intent).setup().get()
        val delegate = BranchDelegate(
            activity,
            ApiClient(activity, "http://localhost:1/", "", ""),
            Branch.getAutoInstance(activity),
            Channel()
        )
        return activity to delegate
    }

    /** Lets the session start on the main thread, and the result hop through IO back to it. */
    private fun settle(results: Results, expected: Int) {
        // Polls for up to 5 seconds, idling the main looper each round and sleeping 10 ms between
        // rounds, and returns once the expected number of results exists. On timeout it returns
        // silently, so tests that expect no callback still wait the full 5 seconds.
        val deadline = System.currentTimeMillis() + 5_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            if (results.received.size >= expected) return
            Thread.sleep(10)
        } while (System.currentTimeMillis() < deadline)
    }

    @Test
    fun branchLinkTheAppWasOpenedWithReachesTheAppAsItsPageAndReferringLink() {
        val link = "https://example.app.link/a/key_live?\$desktop_url=https://www.example.org/news/story-1&~channel=share"
        val (activity, delegate) = openedWith(link)
        val results = Results()

        delegate.handleLaunch(activity, results)
        settle(results, 1)

        assertEquals(listOf(BranchParams("https://www.example.org/news/story-1", link)), results.received)
    }

    @Test
    fun canonicalUrlIsUsedWhenTheLinkHasNoDesktopUrl() {
        val link = "https://example.app.link/a/key_live?\$canonical_url=https://www.example.org/video/v-2"
        val (activity, delegate) = openedWith(link)
        val results = Results()

        delegate.handleLaunch(activity, results)
        settle(results, 1)

        assertEquals("https://www.example.org/video/v-2", results.received.single()!!.contentUri)
    }

    @Test
    fun invalidPageUrlIsReportedAsNoResult() {
        // %20 decodes to a space, so "not a url" gives no parseable page and the callback receives
        // null.
        val (activity, delegate) = openedWith("https://example.app.link/a/key_live?\$desktop_url=not%20a%20url")
        val results = Results()

        delegate.handleLaunch(activity, results)
        settle(results, 1)

        assertEquals(listOf<BranchParams?>(null), results.received)
    }

    @Test
    fun plainLaunchAndBranchErrorsNeverCallBack() {
        val (activity, delegate) = openedWith(null)
        val results = Results()

        delegate.handleLaunch(activity, results)
        // A plain launch never calls back, so this first settle runs until its deadline.
        settle(results, 1)
        delegate.d(JSONObject().put("\$desktop_url", "https://www.example.org/x"), ap.c_2("offline", -113))
        settle(results, 1)

        assertTrue(results.received.isEmpty())
    }

    @Test
    fun resultArrivingAfterDestroyIsDropped() {
        val (activity, delegate) = openedWith(null)
        val results = Results()
        delegate.handleLaunch(activity, results)
        settle(results, 1)

        delegate.onDestroy()
        delegate.d(JSONObject().put("\$desktop_url", "https://www.example.org/x"), null)
        settle(results, 1)

        assertTrue(results.received.isEmpty())
    }

    @Test
    fun newIntentStartsAgainOnlyWhenItForcesANewSession() {
        val (activity, delegate) = openedWith(null)
        val results = Results()
        val link = "https://example.app.link/a/key_live?\$desktop_url=https://www.example.org/news/story-3"

        // Without the force flag, the new intent's link is ignored, so the settle round ends with
        // nothing received.
        delegate.handleNewIntent(activity, Intent(Intent.ACTION_VIEW, Uri.parse(link)), results)
        settle(results, 1)
        assertTrue(results.received.isEmpty())

        activity.intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).putExtra("branch_force_new_session", true)
        delegate.handleNewIntent(activity, activity.intent, results)
        settle(results, 1)
        assertEquals("https://www.example.org/news/story-3", results.received.single()!!.contentUri)
    }

    @Test
    fun shareLinkOfAnArticleIsItsPage() {
        val (_, delegate) = openedWith(null)
        val article = Article(null, title = "Headline", url = "https://www.example.org/news/story-4")
        assertEquals("https://www.example.org/news/story-4", delegate.createShareLink(article))
    }

    @Test
    fun linkResultIsNullWithoutALinkService() {
        assertNull(io.branch.indexing.BranchUniversalObject().a(null, bp.a_2()))
    }
}
