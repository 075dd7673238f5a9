// Stands for kotlin-reflect's unwrapped type classes under the short names the first commit's code
// uses: n_2 is its FlexibleType (b its lowerBound, c its upperBound) and v_2 its SimpleType; on a
// KotlinType K0() is unwrap() and H0() getConstructor(), and on a TypeConstructor b() is
// getDeclarationDescriptor().
package xs

import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.types.FlexibleType
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType

typealias n_2 = FlexibleType
typealias v_2 = SimpleType

fun KotlinType.K0(): UnwrappedType = unwrap()

fun KotlinType.H0(): TypeConstructor = constructor

fun TypeConstructor.b(): ClassifierDescriptor? = declarationDescriptor

val FlexibleType.b: SimpleType get() = lowerBound

val FlexibleType.c: SimpleType get() = upperBound
