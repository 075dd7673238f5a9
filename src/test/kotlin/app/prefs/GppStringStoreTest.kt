/*
 * Checks that GppStringStore reads the consent string and the section id from the two fixed
 * preference keys, and returns null when those keys were never written. The preferences reach the
 * store through a Lazy.
 */
package app.prefs

import android.content.Context
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The consent strings are read through the preference delegates from their fixed keys. */
@RunWith(RobolectricTestRunner::class)
class GppStringStoreTest {
    private val prefs = RuntimeEnvironment.getApplication()
        .getSharedPreferences("gpp-test", Context.MODE_PRIVATE)

    @Test
    fun unsetStringsReadAsNull() {
        // The store is given a Lazy, so the preference file is only reached on the first read.
        val store = GppStringStore(lazy { prefs })
        assertNull(store.getOnetrustGPPString2())
        assertNull(store.getOnetrustGPPSid())
    }

    @Test
    fun storedStringsAreReadFromTheirKeys() {
        // commit writes synchronously, so both values are in place before the store is built and
        // read.
        prefs.edit().putString("IABGPP_HDR_GppString", "DBABMA~CPXxRfAPXxRfAAfKABENB").putString("IABGPP_GppSID", "2").commit()
        val store = GppStringStore(lazy { prefs })
        assertEquals("DBABMA~CPXxRfAPXxRfAAfKABENB", store.getOnetrustGPPString2())
        assertEquals("2", store.getOnetrustGPPSid())
    }
}
