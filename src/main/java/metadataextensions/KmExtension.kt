package metadataextensions

import metadatatypes.KmExtensionType

/** A platform-specific part of Kotlin metadata, tagged with the type of extension it handles. */
interface KmExtension {
    val type: KmExtensionType
}
