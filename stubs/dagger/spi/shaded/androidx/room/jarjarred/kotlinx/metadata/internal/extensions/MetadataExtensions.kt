// Stands for kotlinx-metadata's MetadataExtensions (as shaded in dagger-spi): the platform
// extensions registered with java.util.ServiceLoader; a() is the short name of its instance list.
package dagger.spi.shaded.androidx.room.jarjarred.kotlinx.metadata.internal.extensions

import java.util.ServiceLoader

interface MetadataExtensions {
    companion object {
        private val INSTANCES: List<MetadataExtensions> by lazy {
            ServiceLoader.load(MetadataExtensions::class.java, MetadataExtensions::class.java.classLoader).toList()
        }

        fun a(): List<MetadataExtensions> = INSTANCES
    }
}
