// Stands for kotlin-reflect's inline-class helpers (InlineClassesUtilsKt) under the short names the
// first commit's code calls; each hands on to the real function.
package js

import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.VariableDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.InlineClassesUtilsKt
import kotlin.reflect.jvm.internal.impl.types.KotlinType

object e_2 {
    /** Whether the callable is the getter of a value class's underlying property. */
    @JvmStatic
    fun a(descriptor: CallableDescriptor): Boolean =
        InlineClassesUtilsKt.isGetterOfUnderlyingPropertyOfValueClass(descriptor)

    /** Whether the declaration is an inline class. */
    @JvmStatic
    fun b(descriptor: DeclarationDescriptor): Boolean = InlineClassesUtilsKt.isInlineClass(descriptor)

    /** Whether the type is an inline class type. */
    @JvmStatic
    fun c(type: KotlinType): Boolean = InlineClassesUtilsKt.isInlineClassType(type)

    /** Whether the property is the underlying property of an inline class. */
    @JvmStatic
    fun d(descriptor: VariableDescriptor): Boolean = InlineClassesUtilsKt.isUnderlyingPropertyOfInlineClass(descriptor)

    /** The inline class type's underlying type, or null when it is not an inline class type. */
    @JvmStatic
    fun f(type: KotlinType): KotlinType? = InlineClassesUtilsKt.unsubstitutedUnderlyingType(type)
}
