// Stands for kotlin-reflect's descriptor implementation classes under the package name the first
// commit's code uses.
package descriptorimpl

typealias TypeParameterDescriptorImpl = kotlin.reflect.jvm.internal.impl.descriptors.impl.TypeParameterDescriptorImpl
