package types

import descriptors.TypeParameter
import kotlin.reflect.jvm.internal.impl.types.TypeUsage

/**
 * What type erasure needs to know about where a type is used: how it is used, the type parameters
 * already visited (to stop on cycles) and the type to fall back to. Subclasses hold the values.
 */
abstract class BaseTypeAttributes(
    typeUsage: TypeUsage,
    visitedTypeParameters: Set<TypeParameter>?,
    defaultType: FeaturedImage?,
) {
    abstract fun getTypeUsage(): TypeUsage

    abstract fun getVisitedTypeParameters(): Set<TypeParameter>?

    abstract fun getDefaultType(): FeaturedImage?

    /** The same attributes with visitedTypeParameter added to the visited ones. */
    abstract fun withVisitedTypeParameter(visitedTypeParameter: TypeParameter): BaseTypeAttributes
}
