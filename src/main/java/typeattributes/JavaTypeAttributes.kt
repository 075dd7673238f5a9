/*
 * Holds immutable attributes describing how a Java type is used: its usage, flexibility, raw and
 * annotation-parameter flags, visited type parameters and default type. Every change goes through
 * copy, which builds a new instance, so the with-methods leave the receiver untouched. Equality
 * and hashing cover the default type, usage, flexibility and both flags, but not the visited type
 * parameters. Two instances that differ only in visited parameters therefore compare equal.
 */
package typeattributes

import collections.CollectionUtils
import com.google.firebase.perf.util.i_2
import descriptors.TypeParameter
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeFlexibility
import kotlin.reflect.jvm.internal.impl.types.TypeUsage
import types.BaseTypeAttributes
import types.FeaturedImage

class JavaTypeAttributes(
    @JvmField val typeUsage: TypeUsage,
    @JvmField val flexibility: JavaTypeFlexibility = JavaTypeFlexibility.INFLEXIBLE,
    @JvmField val raw: Boolean = false,
    @JvmField val forAnnotationParameter: Boolean = false,
    @JvmField val visitedTypeParameters: Set<TypeParameter>? = null,
    @JvmField val defaultType: FeaturedImage? = null,
) : BaseTypeAttributes(typeUsage, visitedTypeParameters, defaultType) {

    override fun getDefaultType(): FeaturedImage? = this.defaultType

    override fun getTypeUsage(): TypeUsage = this.typeUsage

    override fun getVisitedTypeParameters(): Set<TypeParameter>? = this.visitedTypeParameters

    /**
     * Extends the existing visited set when there is one. Otherwise it uses the result of i_2.g
     * called with the single parameter.
     */
    override fun withVisitedTypeParameter(visitedTypeParameter: TypeParameter): BaseTypeAttributes {
        val set = this.visitedTypeParameters
        return copy(
            visitedTypeParameters = if (set != null) CollectionUtils.plus(set, visitedTypeParameter) else i_2.g(visitedTypeParameter)
        )
    }

    fun withFlexibility(flexibility: JavaTypeFlexibility): JavaTypeAttributes = copy(flexibility = flexibility)

    fun copy(
        typeUsage: TypeUsage = this.typeUsage,
        flexibility: JavaTypeFlexibility = this.flexibility,
        raw: Boolean = this.raw,
        forAnnotationParameter: Boolean = this.forAnnotationParameter,
        visitedTypeParameters: Set<TypeParameter>? = this.visitedTypeParameters,
        defaultType: FeaturedImage? = this.defaultType
    ): JavaTypeAttributes = JavaTypeAttributes(
        typeUsage,
        flexibility,
        raw,
        forAnnotationParameter,
        visitedTypeParameters,
        defaultType
    )

    /**
     * Leaves out visitedTypeParameters, just as hashCode does, so equal objects always produce
     * equal hashes.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is JavaTypeAttributes) {
            other.defaultType == this.defaultType &&
                    other.typeUsage == this.typeUsage &&
                    other.flexibility == this.flexibility &&
                    other.raw == this.raw &&
                    other.forAnnotationParameter == this.forAnnotationParameter
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        var result = this.defaultType?.hashCode() ?: 0

        // Each step adds the previous value once more on top of 31 * result
        result = typeUsage.hashCode() + 31 * result + result
        result = flexibility.hashCode() + 31 * result + result
        // With a running value of 2 and raw true, this gives 31*2 + 1 + 2 = 65.
        result = 31 * result + (if (this.raw) 1 else 0) + result
        result = 31 * result + (if (this.forAnnotationParameter) 1 else 0) + result

        return result
    }

    /**
     * The output includes visitedTypeParameters even though equality ignores it, and labels two
     * fields with longer names.
     */
    override fun toString(): String =
        "JavaTypeAttributes(howThisTypeIsUsed=$typeUsage, flexibility=$flexibility, " +
                "isRaw=$raw, isForAnnotationParameter=$forAnnotationParameter, " +
                "visitedTypeParameters=$visitedTypeParameters, defaultType=$defaultType)"
}
