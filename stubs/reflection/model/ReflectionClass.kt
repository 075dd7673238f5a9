// Stands for kotlin-reflect's ReflectJavaPackage (a package seen through reflection, by its
// qualified name) under the name the first commit's code uses.
package reflection.model

typealias ReflectionClass = kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaPackage
