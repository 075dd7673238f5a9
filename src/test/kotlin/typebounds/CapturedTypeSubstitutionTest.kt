/*
 * Checks what CapturedTypeSubstitution.get returns for a type constructor. A captured type gives
 * back the projection it was built from, a captured star projection gives an out projection of its
 * type, and an ordinary constructor gives null.
 */
package typebounds

import kotlin.reflect.jvm.internal.impl.builtins.DefaultBuiltIns
import kotlin.reflect.jvm.internal.impl.resolve.calls.inference.CapturedTypeConstructorImpl
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.TypeProjectionBase
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import typesystem.TypeProjectionImpl

@RunWith(RobolectricTestRunner::class)
class CapturedTypeSubstitutionTest {
    private val any: KotlinType = DefaultBuiltIns().anyType

    /**
     * A minimal star projection over a given type with OUT variance. refine returns the projection
     * unchanged.
     */
    private class Star(private val type: KotlinType) : TypeProjectionBase() {
        override fun isStarProjection() = true
        override fun getProjectionKind() = Variance.OUT_VARIANCE
        override fun getType() = type
        override fun refine(kotlinTypeRefiner: KotlinTypeRefiner): TypeProjection = this
    }

    @Test
    fun capturedProjectionsAreReturnedAndStarsBecomeOutProjections() {
        val substitution = CapturedTypeSubstitution()
        val inProjection = TypeProjectionImpl(any, Variance.IN_VARIANCE)
        // A non-star projection comes back as the same instance, not a copy.
        assertSame(inProjection, substitution.get(CapturedTypeConstructorImpl(inProjection)))

        // Star reports isStarProjection as true, so get builds a new projection with OUT variance
        // over Star's own type, here Any.
        val fromStar = substitution.get(CapturedTypeConstructorImpl(Star(any)))!!
        assertEquals(Variance.OUT_VARIANCE, fromStar.projectionKind)
        assertSame(any, fromStar.type)

        // Any's own constructor is not a captured type constructor, so get returns null.
        assertNull(substitution.get(any.constructor))
    }
}
