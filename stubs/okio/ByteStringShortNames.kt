// Stands for okio's ByteString construction from a byte array (ByteString.of / toByteString; the
// constructor itself is internal to okio) and ByteString.base64() under the short name b, as the
// app's web-view basic-auth header code calls them.
package okio

import okio.ByteString.Companion.toByteString

/** A ByteString holding a copy of [data]. */
fun ByteString(data: ByteArray): ByteString = data.toByteString()

/** The bytes as standard Base64 text. */
fun ByteString.b(): String = base64()
