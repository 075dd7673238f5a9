/*
 * Checks that findSingleExtension returns the one extension in a list whose type matches the
 * requested KmExtensionType, and that it fails when no extension or more than one extension
 * matches.
 */
package metadataextensions

import dagger.spi.shaded.androidx.room.jarjarred.kotlinx.metadata.internal.extensions.findSingleExtension
import metadatatypes.KmExtensionType
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FindSingleExtensionTest {
    class JvmExtension : KmExtension {
        /**
         * Each test extension builds its type from its own class, and the tests rely on two types
         * built from the same class matching each other.
         */
        override val type = KmExtensionType(JvmExtension::class)
    }

    class JsExtension : KmExtension {
        override val type = KmExtensionType(JsExtension::class)
    }

    @Test
    fun picksTheOnlyExtensionOfTheType() {
        val jvm = JvmExtension()
        val list = arrayListOf<KmExtension>(jvm, JsExtension())
        // assertSame requires the very instance that was put in the list, not just an equal one.
        assertSame(jvm, list.findSingleExtension(KmExtensionType(JvmExtension::class)))
    }

    @Test
    fun noneOrSeveralIsAnError() {
        val type = KmExtensionType(JvmExtension::class)
        // With no match, only the start of the error message is checked; with two matches, only
        // the exception class is checked.
        val none = runCatching { arrayListOf<KmExtension>(JsExtension()).findSingleExtension(type) }
        assertTrue(none.exceptionOrNull()!!.message!!.startsWith("No extensions handle"))
        val two = runCatching { arrayListOf<KmExtension>(JvmExtension(), JvmExtension()).findSingleExtension(type) }
        assertTrue(two.exceptionOrNull() is IllegalStateException)
    }
}
