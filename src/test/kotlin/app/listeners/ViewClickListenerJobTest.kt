/*
 * Exercises ViewClickListener, built from a target and an integer case. Case 0 takes a
 * PasswordFieldHolder, 1 a PlayerControlView and 2 a GraphTypeSelectionView. Each test builds its
 * target inside a Robolectric activity, calls onClick directly, and checks the effect on the
 * target or on a listener set on it.
 */
package app.listeners

import android.app.Activity
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.appcompat.R as AppCompatR
import com.cylara.news.videoplayer.view.PlayerControlView
import com.cylara.news.weather.forecast.hourly.GraphTypeSelectionView
import com.cylara.news.weather.forecast.hourly.GraphTypeSelectorFragment
import com.cylara.news.weather.forecast.hourly.NbcChartView.GraphType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The shared click listener: password show/hide toggle, the player's share click, the graph-type options. */
@RunWith(RobolectricTestRunner::class)
class ViewClickListenerJobTest {
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setTheme(AppCompatR.style.Theme_AppCompat_Light_NoActionBar)
    }

    @Test
    fun thePasswordToggleShowsAndHidesThePasswordAndKeepsTheCursor() {
        val field = EditText(activity).apply {
            setText("secret")
            transformationMethod = PasswordTransformationMethod.getInstance()
            // The cursor sits at 3 in a six-character text, so the checks below show that toggling
            // keeps the selection where it was.
            setSelection(3)
        }
        val toggle = CheckBox(activity)
        val click = ViewClickListener(PasswordFieldHolder(field, toggle), 0)

        // The checkbox itself is never clicked, only passed to onClick, so any change to isChecked
        // comes from the listener.
        click.onClick(toggle)
        assertNull(field.transformationMethod)
        assertTrue(toggle.isChecked)
        assertEquals(3, field.selectionEnd)

        click.onClick(toggle)
        assertTrue(field.transformationMethod is PasswordTransformationMethod)
        assertFalse(toggle.isChecked)
        assertEquals(3, field.selectionEnd)
    }

    @Test
    fun aHolderWithoutAFieldIgnoresTheClick() {
        val toggle = CheckBox(activity)
        // The holder may carry a null field. The click then leaves the toggle as it was rather
        // than failing.
        ViewClickListener(PasswordFieldHolder(null, toggle), 0).onClick(toggle)
        assertFalse(toggle.isChecked)
    }

    @Test
    fun theShareClickReachesThePlayersShareListenerOnlyWhenOneIsSet() {
        val controls = PlayerControlView(activity, null)
        // Case 1 does not use the clicked view, so null is passed. The click goes to whatever
        // share listener the controls hold at that moment.
        val click = ViewClickListener(controls, 1)
        click.onClick(null) // no listener yet: nothing happens

        var shares = 0
        controls.setOnShareButtonClickListener(object : PlayerControlView.ShareButtonClickListener {
            override fun onShareButtonClicked() {
                shares++
            }
        })
        click.onClick(null)
        assertEquals(1, shares)
    }

    @Test
    fun eachGraphOptionReportsItsGraphType() {
        val selection = GraphTypeSelectionView(activity, null)
        val picked = mutableListOf<GraphType>()
        selection.setGraphTypeClickListener(object : GraphTypeSelectorFragment.GraphTypeClickListener {
            override fun onGraphTypeClicked(graphType: GraphType) {
                picked += graphType
            }
        })
        val click = ViewClickListener(selection, 2)
        val options = selection.binding
        // A fifth, unrelated View is clicked as well. The expected list shows it reports
        // TEMP_PRECIP, like the third option, instead of being ignored.
        listOf<View>(options.firstOption, options.secondOption, options.thirdOption, options.fourthOption, View(activity))
            .forEach(click::onClick)
        assertEquals(
            listOf(GraphType.TEMP_FEELS_LIKE, GraphType.TEMP_HUMIDITY, GraphType.TEMP_PRECIP, GraphType.WIND, GraphType.TEMP_PRECIP),
            picked,
        )
    }
}
