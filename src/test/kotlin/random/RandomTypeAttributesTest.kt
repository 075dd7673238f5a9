/*
 * Checks that RandomTypeAttributes draws values within their ranges and keeps one Random per
 * thread.
 */
package random

import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RandomTypeAttributesTest {
    @Test
    fun drawsValuesInRangeFromAPerThreadRandom() {
        val random = RandomTypeAttributes()
        repeat(1000) {
            // The upper bound is exclusive, so only 10..19 are allowed; three bits give 0..7.
            assertTrue(random.nextInt(10, 20) in 10 until 20)
            assertTrue(random.nextBits(3) in 0..7)
            assertTrue(random.nextDouble() in 0.0..1.0)
        }
        assertSame(random.getRandom(), random.getRandom())
        var other: java.util.Random? = null
        // A Random fetched on a second thread must be a different object from this thread's.
        Thread { other = random.getRandom() }.apply { start(); join() }
        assertNotSame(random.getRandom(), other)
    }
}
