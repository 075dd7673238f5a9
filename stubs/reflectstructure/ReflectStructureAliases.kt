// Stands for kotlin-reflect's runtime reflection structure under the package and name the first
// commit's code uses (ReflectAnnotation is kotlin-reflect's ReflectJavaAnnotation).
package reflectstructure

typealias ReflectAnnotation = kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaAnnotation
