/*
 * Holds a type parameter together with its in- and out-projection types.
 */
package typebounds

import descriptors.TypeParameterDescriptor
import typesystem.KotlinType

class TypeParameterProjections(
    val typeParameter: TypeParameterDescriptor,
    val inProjection: KotlinType,
    val outProjection: KotlinType
)
