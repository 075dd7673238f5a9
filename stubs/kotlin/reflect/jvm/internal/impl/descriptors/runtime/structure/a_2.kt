// Stands for kotlin-reflect's ReflectJavaClass (a Java class seen through reflection) under the
// short name the first commit's code uses.
package kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure

typealias a_2 = ReflectJavaClass
