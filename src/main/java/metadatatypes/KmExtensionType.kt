package metadatatypes

import metadataextensions.KmExtension
import kotlin.reflect.KClass

/** The kind of a metadata extension, told apart by the extension's class. */
class KmExtensionType(private val klass: KClass<out KmExtension>) {
    override fun equals(other: Any?): Boolean = other is KmExtensionType && klass == other.klass

    override fun hashCode(): Int = klass.hashCode()

    override fun toString(): String = klass.java.name
}
