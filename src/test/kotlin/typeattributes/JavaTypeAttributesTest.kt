/*
 * Checks the equality rules of JavaTypeAttributes. Visited type parameters are recorded by
 * withVisitedTypeParameter but left out of equals and hashCode, while flexibility and type usage
 * take part. The Array built-in's single type parameter serves as the visited parameter, and raw
 * and the default type are checked to survive the copy.
 */
package typeattributes

import kotlin.reflect.jvm.internal.impl.builtins.DefaultBuiltIns
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeFlexibility
import kotlin.reflect.jvm.internal.impl.types.TypeUsage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class JavaTypeAttributesTest {
    private val builtIns = DefaultBuiltIns()

    @Test
    fun visitedParametersAreKeptButLeftOutOfEquality() {
        val arrayParameter = builtIns.array.declaredTypeParameters.single()
        val attributes = JavaTypeAttributes(TypeUsage.COMMON, raw = true, defaultType = builtIns.anyType)
        // The cast lets the asserts reach JavaTypeAttributes members on the returned value.
        val visited = attributes.withVisitedTypeParameter(arrayParameter) as JavaTypeAttributes

        assertEquals(setOf(arrayParameter), visited.getVisitedTypeParameters())
        // These are equal although visited holds one parameter and attributes holds none, so the
        // visited set plays no part in equality.
        assertEquals(attributes, visited)
        assertEquals(attributes.hashCode(), visited.hashCode())
        assertTrue(visited.raw)
        assertEquals(builtIns.anyType, visited.getDefaultType())

        // Adding the same parameter again still gives size 1, not 2, so the visited parameters
        // behave as a set.
        val twice = visited.withVisitedTypeParameter(arrayParameter) as JavaTypeAttributes
        assertEquals(1, twice.getVisitedTypeParameters()!!.size)
    }

    @Test
    fun flexibilityAndUsageTakePartInEquality() {
        val attributes = JavaTypeAttributes(TypeUsage.SUPERTYPE)
        val flexible = attributes.withFlexibility(JavaTypeFlexibility.FLEXIBLE_UPPER_BOUND)
        // Only the flexibility differs from attributes, so this inequality shows that flexibility
        // takes part in equals.
        assertNotEquals(attributes, flexible)
        assertEquals(TypeUsage.SUPERTYPE, flexible.getTypeUsage())
        assertNotEquals(attributes, JavaTypeAttributes(TypeUsage.COMMON))
    }
}
