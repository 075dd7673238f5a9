/*
 * Checks how a metadata context resolves type parameter ids to name indexes: each
 * withTypeParameters call gives a child context that searches its own parameters first and then
 * its parent's, while the parent and the root keep their own answers.
 */
package metadata.context

import dagger.spi.shaded.androidx.room.jarjarred.kotlinx.metadata.internal.metadata.ProtoBuf
import metadata.table.StringTable
import metadata.table.TypeTable
import metadata.table.VersionRequirementTable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MetadataContextTest {
    /**
     * The string table maps index 0 to T, 1 to R and 2 to K, so each parameter's second
     * constructor argument selects its name.
     */
    private val root = MetadataContext(
        StringTable(listOf("T", "R", "K")),
        TypeTable(emptyList()),
        VersionRequirementTable(emptyList()),
        null,
        emptyList()
    )

    @Test
    fun innerTypeParametersShadowOuterOnesAndLeaveThemUnchanged() {
        val outer = root.withTypeParameters(listOf(ProtoBuf.TypeParameter(1, 0), ProtoBuf.TypeParameter(2, 1)))
        val inner = outer.withTypeParameters(listOf(ProtoBuf.TypeParameter(1, 2)))

        // Id 1 is found in the inner list at name index 2, which is K; id 2 is absent there, falls
        // back to the outer list and gets index 1, which is R.
        assertEquals("K", inner.getString(inner.findTypeParameterId(1)!!))
        assertEquals("R", inner.getString(inner.findTypeParameterId(2)!!))
        // The outer context still answers 0 for id 1, so the inner parameter only shadows it and
        // does not change it.
        assertEquals(0, outer.findTypeParameterId(1))
        assertNull(inner.findTypeParameterId(3))
        assertNull(root.findTypeParameterId(1))
        assertEquals(outer, inner.parent)
    }
}
