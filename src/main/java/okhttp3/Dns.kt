/*
 * Resolves a hostname to addresses, throwing UnknownHostException on failure; T holds a default
 * instance.
 */
package okhttp3

import java.net.InetAddress
import java.net.UnknownHostException

interface Dns {
    @Throws(UnknownHostException::class)
    fun lookup(hostname: String): List<InetAddress>

    companion object {
        @JvmField
        val T: Dns = com.google.gson.internal.j_2()
    }
}
