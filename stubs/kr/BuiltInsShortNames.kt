// Stands for more of kotlin-reflect under the short names the first commit's code uses: on a
// TypeConstructor i() is getSupertypes(), on a classifier a() is getOriginal(), and on the JVM
// built-ins customizer f(c) is its getJavaAnalogue(c): the Java class a Kotlin built-in maps to
// (kotlin.collections.List -> java.util.List), or null when it maps to none.
package kr

import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltInsCustomizer
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor

fun TypeConstructor.i(): Collection<KotlinType> = supertypes

fun ClassifierDescriptor.a(): ClassifierDescriptor = original

fun JvmBuiltInsCustomizer.f(c: ClassDescriptor): LazyJavaClassDescriptor? {
    val getJavaAnalogue = JvmBuiltInsCustomizer::class.java
        .getDeclaredMethod("getJavaAnalogue", ClassDescriptor::class.java)
    getJavaAnalogue.isAccessible = true
    return getJavaAnalogue.invoke(this, c) as LazyJavaClassDescriptor?
}
