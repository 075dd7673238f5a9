// Stands for more of kotlin-reflect's descriptor classes under the short names the first commit's
// code uses: f_2 is its DeclarationDescriptor, d_2 its ClassifierDescriptor, b_2 its
// ClassDescriptor and a0_2 its PropertyDescriptor. On a callable, H() is
// getExtensionReceiverParameter(), K() getDispatchReceiverParameter() and b_5()
// getContainingDeclaration(); on a class, l() is getDefaultType().
package kr

import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ReceiverParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.SimpleType

typealias f_2 = DeclarationDescriptor
typealias d_2 = ClassifierDescriptor
typealias b_2 = ClassDescriptor
typealias a0_2 = PropertyDescriptor

fun CallableDescriptor.H(): ReceiverParameterDescriptor? = extensionReceiverParameter

fun CallableDescriptor.K(): ReceiverParameterDescriptor? = dispatchReceiverParameter

fun CallableMemberDescriptor.b_5(): DeclarationDescriptor = containingDeclaration

fun ClassDescriptor.l(): SimpleType = defaultType
