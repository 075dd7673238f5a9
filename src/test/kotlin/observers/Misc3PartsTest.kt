/*
 * Exercises small UI pieces under Robolectric. It covers an attach listener whose action runs
 * once, two list adapters that switch between a full list and a favorites list, and a video feed
 * fragment whose loaded items must reach its RecyclerView. Both adapter tests share the same all
 * and favorites lists, so shownList is checked by identity rather than by content.
 */
package observers

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import androidx.compose.ui.platform.AttachAction
import org.robolectric.RuntimeEnvironment
import app.keyboard.AttachRunner
import app.list.ToggleAdapter
import listadapters.BaseListAdapter
import listitems.ListComponent
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import app.config.TopNavItem
import com.cylara.news.StartPath
import com.cylara.news.network.server.LocalContentServer
import com.cylara.news.news.draneren.DraneRenFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class Misc3PartsTest {

    /**
     * Two distinct anonymous components; favorites holds only the second, so the two lists always
     * differ and assertSame can tell which one is shown.
     */
    private val all = listOf(object : ListComponent {}, object : ListComponent {})
    private val favorites = listOf(all[1])

    @Test
    fun attachRunnerRunsItsActionOnlyOnTheFirstAttach() {
        // A set-up activity with a content root gives the view a window, so adding it to root
        // really attaches it and fires the listener.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val root = FrameLayout(activity)
        activity.setContentView(root)
        var runs = 0
        val view = View(activity)
        view.addOnAttachStateChangeListener(AttachRunner(AttachAction { runs++ }))
        root.addView(view)
        assertEquals(1, runs)
        // Detaching and attaching again leaves the count at 1, so the action is tied to the first
        // attach only.
        root.removeView(view)
        root.addView(view)
        assertEquals(1, runs)
    }

    @Test
    fun toggleAdapterStaysOnEveryComponent() {
        val adapter = ToggleAdapter(RuntimeEnvironment.getApplication(), all, favorites, "settings", null, null)
        // After three toggles, an odd number, a plain two-way switch would end on favorites, yet
        // ToggleAdapter still shows the full list.
        adapter.toggle()
        adapter.toggle()
        adapter.toggle()
        assertSame(all, adapter.shownList)
    }

    @Test
    fun baseListAdapterTogglesBetweenEveryComponentAndTheFavorites() {
        val adapter = object : BaseListAdapter(RuntimeEnvironment.getApplication(), all, favorites, null, null, "settings", null, null) {}
        assertSame(all, adapter.shownList)
        // Unlike ToggleAdapter, each toggle here flips between the two lists.
        adapter.toggle()
        assertSame(favorites, adapter.shownList)
        adapter.toggle()
        assertSame(all, adapter.shownList)
    }

    @Test
    fun videoFeedScreenShowsTheFeedItsViewModelLoads() {
        LocalContentServer.startShared()
        StartPath.markOnboardingDone()
        val activity = StartPath.launch().get()
        val fragment = DraneRenFragment().apply {
            arguments = bundleOf("args" to TopNavItem("Videos", "app://tab/videos", "apps/mobile/v11/feeds/news"))
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Without a layout manager the RecyclerView would not lay out or bind the items the
        // fragment submits.
        fragment.binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        // ScreenObserver (kind 1) submits the loaded feed to the screen's list and stops the shimmer.
        assertTrue(StartPath.waitUntil { fragment.adapter.value.itemCount > 0 })
        assertTrue(fragment.viewModel.loaded)
        // The fragment's adapter and the adapter attached to the RecyclerView must report the same
        // count, so the loaded feed reached the list on screen.
        assertEquals(fragment.adapter.value.itemCount, fragment.binding.recyclerView.adapter!!.itemCount)
    }
}
