/*
 * Checks the process-wide ApplicationHolder. initialize creates it, getInstance returns it and
 * throws before it exists, and a registered factory builds its component once. Every test that
 * initializes calls delete in finally, so the next test again starts with no instance.
 */
package sdk

import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ApplicationHolderTest {
    @Test
    fun componentsAreMadeOnceAndLookedUpByClass() {
        val holder = ApplicationHolder.initialize(RuntimeEnvironment.getApplication())
        try {
            assertSame(holder, ApplicationHolder.getInstance())
            var made = 0
            // The factory counts its runs; two gets giving the same object while made stays 1
            // shows the component is cached.
            holder.register(StringBuilder::class.java) { made++; StringBuilder("one") }
            assertSame(holder.get(StringBuilder::class.java), holder.get(StringBuilder::class.java))
            assertEquals(1, made)
        } finally {
            holder.delete()
        }
    }

    @Test(expected = IllegalStateException::class)
    fun getInstanceFailsBeforeInitialize() {
        // Passes only if no earlier test left an instance behind.
        ApplicationHolder.getInstance()
    }

    @Test(expected = IllegalArgumentException::class)
    fun unregisteredComponentFails() {
        val holder = ApplicationHolder.initialize(RuntimeEnvironment.getApplication())
        try {
            // Thread was never registered, so the lookup throws IllegalArgumentException.
            holder.get(Thread::class.java)
        } finally {
            holder.delete()
        }
    }
}
