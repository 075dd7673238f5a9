// Stands for kotlin-reflect's TypeUtils under the short name q_2: g(type) is isNullableType,
// handing on to the real function.
package kotlin.reflect.jvm.internal.impl.types

object q_2 {
    @JvmStatic
    fun g(type: KotlinType): Boolean = TypeUtils.isNullableType(type)
}
