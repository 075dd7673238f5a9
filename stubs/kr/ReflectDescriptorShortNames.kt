// Stands for kotlin-reflect's descriptor classes under the package and short names the first
// commit's code uses: j0_2 is its TypeParameterDescriptor, e_2 its
// ClassifierDescriptorWithTypeParameters; b_5() is getContainingDeclaration() and g() a
// classifier's getTypeConstructor().
package kr

import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptorWithTypeParameters
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor

typealias j0_2 = TypeParameterDescriptor
typealias e_2 = ClassifierDescriptorWithTypeParameters

fun TypeParameterDescriptor.b_5(): DeclarationDescriptor = containingDeclaration

fun ClassifierDescriptor.g(): TypeConstructor = typeConstructor
