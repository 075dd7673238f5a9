/*
 * Runtime exception for Kotlin metadata reading; the constructor that takes only a cause supplies
 * a fixed message.
 */
package dagger.spi.shaded.androidx.room.jarjarred.kotlinx.metadata

class InconsistentKotlinMetadataException : RuntimeException {

    constructor(message: String) : super(message, null)

    constructor(cause: Throwable) : super("Exception occurred when reading Kotlin metadata", cause)
}
