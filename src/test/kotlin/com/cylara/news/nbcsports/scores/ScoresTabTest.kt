package com.cylara.news.nbcsports.scores

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.cylara.news.HomeFragment
import com.cylara.news.StartPath
import com.cylara.news.nbcsports.scores.model.ScoreCard
import com.cylara.news.nbcsports.scores.ui.ScoreCardFragment
import com.cylara.news.nbcsports.scores.ui.ScoresFragment
import com.cylara.news.network.server.LocalContentServer
import com.nbcuni.telemundostation.houston.R
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.binding.ScoreCardBinding
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The scores tab as a user reaches it from home: the sport tabs from the config's topNav, and the
 * first sport's game cards (teams, scores) from the local server.
 */
@RunWith(RobolectricTestRunner::class)
class ScoresTabTest {
    private lateinit var server: LocalContentServer
    private lateinit var activity: FragmentActivity

    @Before
    fun startHome() {
        server = LocalContentServer.startShared()
        StartPath.markOnboardingDone()
        activity = StartPath.launch().get()
        assertTrue(StartPath.waitUntil { StartPath.currentDestination(activity) == R.id.homeFragment })
    }

    private fun all(fm: FragmentManager = activity.supportFragmentManager): List<Fragment> = StartPath.fragments(fm)

    private inline fun <reified T : Fragment> find(): T? = all().filterIsInstance<T>().firstOrNull()

    private fun openScoresTab(): ScoresFragment {
        val home = find<HomeFragment>()!!
        assertTrue(StartPath.waitUntil { home.homeViewModel.tabBarItems != null })
        assertTrue(home.homeViewModel.selectTab(home.homeViewModel.tabIndexOf("app://tab/scores")))
        assertTrue(StartPath.waitUntil { find<ScoresFragment>()?.view != null })
        return find<ScoresFragment>()!!
    }

    private fun page(sport: String): ScoreCardFragment? =
        all().filterIsInstance<ScoreCardFragment>().firstOrNull { it.viewModel.currentDay?.title == sport }

    @Test
    fun theScoresTabShowsTheSportTabsAndTheGameCards() {
        openScoresTab()
        // Waits until some ScoreCardFragment's adapter holds a ScoreCard, which means the NFL feed
        // has been fetched and turned into cards.
        assertTrue(StartPath.waitUntil { (find<ScoreCardFragment>()?.scoreAdapter?.items?.count { it is ScoreCard } ?: 0) > 0 })
        assertTrue(server.requests.any { it.startsWith("/apps/mobile/v11/scores/nfl") })
        val texts = StartPath.visibleTexts(activity.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("NFL", "NBA", "MLS")))
        assertTrue(texts.toString(), texts.containsAll(listOf("HOU", "DAL", "24", "17")))
        // The winner's badge shows beside the team whose result is the win: the home team here.
        val list = page("NFL")!!.requireView().findViewById<RecyclerView>(R.id.list)
        // Only rows currently attached to the list are searched, so the HOU card must be laid out.
        // The card whose game's homeAbbr is HOU is the one checked.
        val card = (0 until list.childCount).mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(list.getChildAt(it)) as? ScoreCardBinding }
            .first { it.item?.game?.homeAbbr == "HOU" }
        assertEquals(View.VISIBLE, card.homeTeamWon.visibility)
        assertTrue(card.awayTeamWon.visibility != View.VISIBLE)
    }

    @Test
    fun aSportWithoutGamesTodayShowsTheNoScoresView() {
        val tabs = openScoresTab().requireView().findViewById<TabLayout>(R.id.tabs)
        assertEquals(3, tabs.tabCount)
        // Index 2 is the third of the three tabs; the waits below look its page up by the MLS
        // title.
        tabs.getTabAt(2)!!.select()

        assertTrue(StartPath.waitUntil { page("MLS")?.view?.findViewById<View>(R.id.no_scores_available)?.visibility == View.VISIBLE })
        assertTrue(server.requests.any { it.startsWith("/apps/mobile/v11/scores/mls") })
        // With no games, the list is GONE rather than shown empty, and the no-scores view carries
        // the message.
        assertEquals(View.GONE, page("MLS")!!.requireView().findViewById<View>(R.id.list).visibility)
        val texts = StartPath.visibleTexts(page("MLS")!!.requireView())
        assertTrue(texts.toString(), texts.contains("No information available"))
    }
}
