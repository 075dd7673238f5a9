/*
 * Returns the single extension in the list whose type matches, and throws IllegalStateException
 * when none match or when several do.
 */
package dagger.spi.shaded.androidx.room.jarjarred.kotlinx.metadata.internal.extensions

import metadatatypes.KmExtensionType
import metadataextensions.KmExtension

internal fun ArrayList<KmExtension>.findSingleExtension(type: KmExtensionType): KmExtension =
    filter { it.type == type }.let {
        // Every match is counted, so two extensions of the same type also throw.
        when(it.size) {
            1 -> it.single()
            0 -> throw IllegalStateException("No extensions handle the extension type: $type")
            else -> throw IllegalStateException("Multiple extensions handle the same extension type: $type")
        }
    }
