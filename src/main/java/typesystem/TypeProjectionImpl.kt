package typesystem

import kotlin.reflect.jvm.internal.impl.types.Variance

/** A projection of type with the given variance, taking the type first. */
class TypeProjectionImpl(type: KotlinType, variance: Variance) :
    kotlin.reflect.jvm.internal.impl.types.TypeProjectionImpl(variance, type)
