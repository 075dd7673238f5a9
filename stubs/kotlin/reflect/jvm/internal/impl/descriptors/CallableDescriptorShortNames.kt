// Stands for more of kotlin-reflect's descriptor classes under the short names the first commit's
// code uses: c_2 is its ConstructorDescriptor, and on a callable f() is getValueParameters().
package kotlin.reflect.jvm.internal.impl.descriptors

typealias c_2 = ConstructorDescriptor

fun CallableDescriptor.f(): List<ValueParameterDescriptor> = valueParameters
