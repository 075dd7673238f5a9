/*
 * Binds the team_picker layout with a TeamPicker that holds a list of teams and a listener. It
 * then checks two things: tapping a card reports that exact Team, and binding a new TeamPicker
 * keeps the adapter while replacing its data. Tapping needs real view holders. For that, layOut
 * sets a horizontal layout manager, drains the main looper, then measures and lays out the list at
 * a fixed size.
 */
package app.teampicker

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.article.TeamPicker
import app.binding.TeamPickerBindingImpl
import app.config.Team
import com.facebook.drawee.backends.pipeline.Fresco
import com.nbcuni.telemundostation.houston.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TeamPickerTest {
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    private fun bind(teams: ArrayList<Team>, listener: TeamPickerAdapter.TeamPickerListener): TeamPickerBindingImpl {
        // Fresco is set up once per process; the check keeps later tests from initializing it
        // again before the layout's image views are inflated.
        if (!Fresco.hasBeenInitialized()) Fresco.initialize(RuntimeEnvironment.getApplication(), null, null, false)
        val root = LayoutInflater.from(context).inflate(R.layout.team_picker, null)
        val binding = TeamPickerBindingImpl(root, null)
        // The TeamPicker reaches the binding through setVariable, and executePendingBindings then
        // fills the list.
        binding.setVariable(26, TeamPicker(teams, listener))
        binding.executePendingBindings()
        return binding
    }

    private fun layOut(list: RecyclerView) {
        // The layout's app:layoutManager can't take effect here: the first commit's
        // androidx.recyclerview.R attr ids can't be pinned under aapt v1 (see public.xml).
        list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Posted adapter updates are run before measuring, so the layout pass sees the current
        // item count.
        shadowOf(Looper.getMainLooper()).idle()
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        // After measure and layout at 1080 by 200 pixels, the visible positions have view holders;
        // without this, findViewHolderForAdapterPosition returns null.
        list.layout(0, 0, 1080, 200)
    }

    @Test
    fun tappingATeamCardTellsTheListenerWhichTeam() {
        val teams = arrayListOf(Team(), Team(), Team())
        val picked = mutableListOf<Team>()
        val binding = bind(teams, object : TeamPickerAdapter.TeamPickerListener {
            override fun onSectionSelected(team: Team) { picked += team }
        })
        val list = binding.listView
        // The adapter count is already 3 before layout, since it comes from the bound list, not
        // from view holders.
        assertEquals(3, list.adapter!!.itemCount)
        layOut(list)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(1, picked.size)
        // The listener gets the very Team instance that was passed in at index 1, not an equal
        // copy.
        assertSame(teams[1], picked[0])
    }

    @Test
    fun rebindingKeepsTheAdapterAndReplacesTheTeams() {
        val listener = object : TeamPickerAdapter.TeamPickerListener {
            override fun onSectionSelected(team: Team) {}
        }
        val binding = bind(arrayListOf(Team()), listener)
        val adapter = binding.listView.adapter
        binding.setVariable(26, TeamPicker(arrayListOf(Team(), Team()), listener))
        binding.executePendingBindings()
        // Rebinding reuses the same adapter object and only swaps its teams, so the count goes
        // from 1 to 2.
        assertSame(adapter, binding.listView.adapter)
        assertEquals(2, binding.listView.adapter!!.itemCount)
    }
}
