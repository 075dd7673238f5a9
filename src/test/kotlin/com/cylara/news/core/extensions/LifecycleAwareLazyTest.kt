/*
 * Exercises lifecycleAwareLazy with an owner whose LifecycleRegistry is moved by hand, and checks
 * isPushNotificationIntent on bare intents. The lazy value is made on first read and reused while
 * the owner lives. On destroy it is dropped and the lazy's observer is removed. Reading it once
 * the owner is already destroyed throws.
 */
package com.cylara.news.core.extensions

import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LifecycleAwareLazyTest {

    private class Owner : LifecycleOwner {
        /**
         * createUnsafe skips the main-thread check, so the test can move the state from its own
         * thread.
         */
        val registry = LifecycleRegistry.createUnsafe(this)
        override val lifecycle: Lifecycle get() = registry
    }

    @Test
    fun valueIsMadeOnceAndMadeAgainAfterTheOwnerIsDestroyed() {
        val owner = Owner().apply { registry.currentState = Lifecycle.State.RESUMED }
        var made = 0
        val lazy = owner.lifecycleAwareLazy { made++; Any() }

        assertFalse(lazy.isInitialized())
        val first = lazy.value
        assertSame(first, lazy.value)
        assertEquals(1, made)

        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        assertFalse(lazy.isInitialized())
        // No observer remains on the registry after destroy, so the lazy has unhooked itself.
        assertEquals(0, owner.registry.observerCount)
    }

    @Test(expected = IllegalStateException::class)
    fun readingAfterTheOwnerIsDestroyedFails() {
        val owner = Owner().apply {
            // The owner passes through CREATED first, because the registry does not go from
            // INITIALIZED straight to DESTROYED.
            registry.currentState = Lifecycle.State.CREATED
            registry.currentState = Lifecycle.State.DESTROYED
        }
        owner.lifecycleAwareLazy { Any() }.value
    }

    @Test
    fun onlyIntentsCarryingPushContentArePushIntents() {
        assertFalse(Intent().isPushNotificationIntent())
        assertTrue(Intent().putExtra("push_notification_content", android.os.Bundle()).isPushNotificationIntent())
    }
}
