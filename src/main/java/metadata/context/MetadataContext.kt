/*
 * Holds the string, type and version-requirement tables for reading metadata, and chains contexts
 * so that type parameters from enclosing scopes stay visible: withTypeParameters makes a child
 * that shares every table and has this context as its parent.
 */
package metadata.context

import dagger.spi.shaded.androidx.room.jarjarred.kotlinx.metadata.internal.extensions.MetadataExtensions
import dagger.spi.shaded.androidx.room.jarjarred.kotlinx.metadata.internal.metadata.ProtoBuf

import metadata.table.StringTable
import metadata.table.TypeTable
import metadata.table.VersionRequirementTable

class MetadataContext(
    val strings: StringTable,
    val types: TypeTable,
    val versionRequirements: VersionRequirementTable,
    val parent: MetadataContext?,
    val contextExtensions: List<Any>
) {
    // Type parameter id to name index
    val typeParameters: LinkedHashMap<Int, Int> = linkedMapOf()

    val extensions: List<MetadataExtensions> = MetadataExtensions.Companion.a()

    fun getString(index: Int): String = strings.getString(index)

    /**
     * Checks this context's map first, then each parent in turn, and yields null only when no
     * context in the chain has the id.
     */
    fun findTypeParameterId(typeParameterId: Int): Int? =
        typeParameters[typeParameterId] ?: parent?.findTypeParameterId(typeParameterId)

    fun withTypeParameters(parameters: List<ProtoBuf.TypeParameter>): MetadataContext =
        MetadataContext(strings, types, versionRequirements, this, contextExtensions)
            .apply { parameters.forEach { typeParameters[it.e] = it.d } }
}
