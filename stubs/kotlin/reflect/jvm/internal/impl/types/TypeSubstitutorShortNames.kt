// Stands for kotlin-reflect's TypeSubstitutor.substitute(type, howThisTypeIsUsed) under the short
// name k the first commit's code calls.
package kotlin.reflect.jvm.internal.impl.types

fun TypeSubstitutor.k(type: KotlinType, howThisTypeIsUsed: Variance): KotlinType? =
    substitute(type, howThisTypeIsUsed)
