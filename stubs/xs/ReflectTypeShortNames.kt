// Stands for kotlin-reflect's type classes under the package and short names the first commit's code
// uses: e0_2 is its TypeConstructor, r_2 its KotlinType, and a0_2 the type substitution that
// replaces the given type parameters by star projections (the one kotlin-reflect's
// starProjectionType builds).
package xs

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.TypeUtils
import kotlin.reflect.jvm.internal.impl.types.n_2

typealias e0_2 = TypeConstructor
typealias r_2 = kotlin.reflect.jvm.internal.impl.types.KotlinType

/** Substitutes each of [typeParameters] by its star projection and leaves every other type alone. */
class a0_2(private val typeParameters: List<TypeConstructor>) : n_2() {
    override fun g(key: TypeConstructor): TypeProjection? =
        if (key in typeParameters)
            TypeUtils.makeStarProjection(key.declarationDescriptor as TypeParameterDescriptor)
        else null
}
