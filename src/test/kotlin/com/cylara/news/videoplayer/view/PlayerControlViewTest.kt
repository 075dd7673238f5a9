/*
 * Checks the auto-hide of PlayerControlView's bars. setUp turns animation off, so visibility
 * changes at once, and sets a 1000 ms timeout, so the main looper's clock decides when the bars
 * hide. Tests click the additional-controls button to restart the timer, then advance the looper
 * by fixed amounts.
 */
package com.cylara.news.videoplayer.view

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.media3.exoplayer.ExoPlayer
import com.nbcuni.telemundostation.houston.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The player's controls: a click restarts the auto-hide timer, the bars hide after it, show() brings them back. */
@RunWith(RobolectricTestRunner::class)
class PlayerControlViewTest {
    private lateinit var activity: Activity
    private lateinit var controls: PlayerControlView
    private var player: ExoPlayer? = null

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        controls = PlayerControlView(activity, null)
        activity.setContentView(controls)
        controls.setAnimationEnabled(false)
        // The tests straddle this 1000 ms: 500 ms stays visible, and a further 600 ms (1100 ms in
        // all) hides the bars.
        controls.setShowTimeoutMs(1000)
    }

    @After
    fun tearDown() {
        // player stays null in the test that attaches none, so release runs only when a player was
        // built.
        player?.release()
    }

    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun controlsHideAfterTheShowTimeoutAndComeBackOnShow() {
        // A player must be attached for the hide timer to start;
        // aClickWithoutAPlayerDoesNotStartTheHideTimer shows the other case.
        player = ExoPlayer.Builder(activity).build().also { controls.setPlayer(it) }

        controls.findViewById<View>(R.id.additional_controls_menu).performClick()
        idle(500)
        assertEquals(View.VISIBLE, controls.visibility)
        idle(600)
        assertEquals(View.GONE, controls.visibility)

        controls.show()
        assertEquals(View.VISIBLE, controls.visibility)
        // Shown again, the bars hide again after the timeout.
        idle(1100)
        assertEquals(View.GONE, controls.visibility)
    }

    @Test
    fun aClickWithoutAPlayerDoesNotStartTheHideTimer() {
        controls.findViewById<View>(R.id.additional_controls_menu).performClick()
        idle(2000)
        assertEquals(View.VISIBLE, controls.visibility)
    }

    @Test
    fun aTimeoutOfZeroKeepsTheControlsShown() {
        player = ExoPlayer.Builder(activity).build().also { controls.setPlayer(it) }
        // Set after setPlayer; a timeout of 0 means the bars never hide, even after 10 s.
        controls.setShowTimeoutMs(0)

        controls.findViewById<View>(R.id.additional_controls_menu).performClick()
        idle(10_000)
        assertEquals(View.VISIBLE, controls.visibility)
    }
}
