/*
 * Tests the rounded results of scaleAndRound and the string joins of appendBoth and joinWithInts.
 */
package androidx.compose.animation

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LayoutHelpersTest {
    @Test
    fun scalesWithTheMeasureErrorAndRounds() {
        assertEquals(60, scaleAndRound(0.5f, 0.1f, 100f))
        assertEquals(3, scaleAndRound(0.25f, 0.01f, 10f))
    }

    @Test
    fun appendBothKeepsTheBuildersEarlierText() {
        // The builder already holds "a", so the expected "abc" shows appendBoth appends to it
        // rather than replacing it.
        val builder = StringBuilder("a")
        assertEquals("abc", appendBoth(builder, "b", "c"))
        assertEquals("w1x2", joinWithInts("w", 1, "x", 2))
    }
}
