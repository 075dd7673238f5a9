// Stands for kotlin-reflect's KotlinBuiltIns under the short name e_2 the first commit's code uses,
// with getDefaultBound() under the short name n().
package kotlin.reflect.jvm.internal.impl.builtins

import kotlin.reflect.jvm.internal.impl.types.SimpleType

typealias e_2 = KotlinBuiltIns

fun KotlinBuiltIns.n(): SimpleType = defaultBound
