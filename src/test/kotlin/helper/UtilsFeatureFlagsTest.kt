/*
 * Checks two FeatureFlags helpers after the SDK components are started. isBackKey is true only for
 * a released back key, and isEnabled is false without a Context.
 */
package helper

import android.view.KeyEvent
import com.cylara.news.StartPath
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UtilsFeatureFlagsTest {
    /** Firebase is up, as the manifest's init provider makes it on a device. */
    @Before
    fun startSdk() = StartPath.startSdkComponents()

    @Test
    fun backKeyCountsOnceWhenReleased() {
        // Only the key-up event of the back key counts. Key-down and other key codes do not.
        assertTrue(FeatureFlags.isBackKey(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)))
        assertFalse(FeatureFlags.isBackKey(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
        assertFalse(FeatureFlags.isBackKey(KeyEvent.KEYCODE_ENTER, KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER)))
    }

    @Test
    fun screensNeedAContext() {
        // With a null Context, the flag reads as off.
        assertFalse(FeatureFlags.isEnabled(null, "OT_BANNER"))
    }
}
