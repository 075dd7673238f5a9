// Stands for kotlin-reflect's FunctionDescriptor under the short name e_2 the first commit's code uses.
package kotlin.reflect.jvm.internal.impl.descriptors

typealias e_2 = FunctionDescriptor
