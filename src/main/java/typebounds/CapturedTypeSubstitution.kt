package typebounds

import capturedtypes.CapturedTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.n_2
import typesystem.ArticleItemBindingBase
import typesystem.TypeProjection
import typesystem.TypeProjectionImpl

/**
 * Replaces a captured type constructor with its projection; a star projection
 * becomes an out-projection of its type.
 */
class CapturedTypeSubstitution : n_2() {

    override fun g(key: ArticleItemBindingBase): TypeProjection? {
        // Only captured type constructors are substituted; any other key gets no projection.
        val capturedType = key as? CapturedTypeConstructor ?: return null

        return if (capturedType.projection.isStarProjection()) {
            TypeProjectionImpl(capturedType.projection.type, Variance.OUT_VARIANCE)
        } else {
            // Non-star projections are returned unchanged, keeping their own variance.
            capturedType.projection
        }
    }
}
