/*
 * Gathers unrelated helpers behind one class that implements several interfaces at once: a
 * reflective FLAC extractor lookup, an empty cookie store, a key serializer, and list and value
 * suppliers. The companion holds several separate SharedUtils instances and other ready objects as
 * static fields. It also has stateless helpers for C-style byte escaping and for building and
 * reading codec header data. The class has no instance fields, so any instance behaves like any
 * other.
 */
package app.shared

import app.cookies.CookieStore
import com.google.android.gms.internal.ads.a42
import com.google.android.gms.internal.ads.go0
import com.google.android.gms.internal.ads.jq0
import com.google.android.gms.internal.ads.l0_2
import com.google.android.gms.internal.ads.m02
import com.google.android.gms.internal.ads.n02
import com.google.android.gms.internal.ads.nl_2
import com.google.android.gms.internal.ads.q32
import com.google.android.gms.internal.ads.q72
import com.google.android.gms.internal.ads.s0_2
import com.google.android.gms.internal.ads.sm0
import com.google.android.gms.internal.ads.sy1
import com.google.android.gms.internal.ads.y62
import com.google.android.gms.internal.ads.zzgss
import com.google.android.gms.internal.ads.zzgve
import com.google.android.gms.internal.measurement.r9_2
import com.google.android.gms.internal.measurement.u9_2
import com.google.gson.internal.i_2

import graph.GraphTraversal
import marker.NamedMarker
import strings.truncate
import supplier.ValueSupplier

import java.lang.reflect.Constructor
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.GeneralSecurityException

import kotlinx.coroutines.sync.Mutex

import okhttp3.Cookie
import okhttp3.HttpUrl

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor

class SharedUtils : l0_2, go0, q32, i_2, ValueSupplier, GraphTraversal.NeighborSource, CookieStore {

    /**
     * Looks the library up by reflection and returns the extractor's int-argument constructor only
     * when isAvailable() returns Boolean true. Reflective failures, such as a missing class, are
     * thrown to the caller and do not become null.
     */
    override fun zza(): Constructor<out s0_2>? {
        val isAvailable: Any? = Class.forName("androidx.media3.decoder.flac.FlacLibrary")
            .getMethod("isAvailable")
            .invoke(null)
        if (true == isAvailable) {
            return Class.forName("androidx.media3.decoder.flac.FlacExtractor")
                .asSubclass(s0_2::class.java)
                .getConstructor(Int::class.javaPrimitiveType)
        }
        return null
    }

    companion object {
        @JvmField
        var instance: SharedUtils? = null

        @JvmField
        val descriptorProvider = SharedUtils()

        @JvmField
        val cookieSaver = SharedUtils()

        @JvmField
        val mutexFactory = nl_2(0)

        @JvmField
        val listFactory = SharedUtils()

        @JvmField
        val jqFactory = jq0(1)

        @JvmField
        val flacExtractorFactory = SharedUtils()

        @JvmField
        val settingsSupplier = SharedUtils()

        @JvmField
        val releaser = SharedUtils()

        @JvmField
        val NO_OWNER = NamedMarker("NO_OWNER", 1)

        @JvmStatic
        fun createMutex(): Mutex = Mutex(false)

        @JvmStatic
        fun withCriteoPrefix(str: String): String = truncate(23, "CriteoSdk" + str)

        /** Escapes the bytes C-style: named escapes, printable ASCII as is, everything else as octal. */
        @JvmStatic
        fun escapeBytes(input: zzgve): String {
            val builder = StringBuilder(input.k())
            var i: Int
            i = 0
            while (i < input.k()) {
                val c: Byte = input.d(i)
                if (c == 7.toByte()) {
                    builder.append("\\a")
                } else if (c == 8.toByte()) {
                    builder.append("\\b")
                } else if (c == 12.toByte()) {
                    builder.append("\\f")
                } else if (c == 10.toByte()) {
                    builder.append("\\n")
                } else if (c == 13.toByte()) {
                    builder.append("\\r")
                } else if (c == 9.toByte()) {
                    builder.append("\\t")
                } else if (c == 11.toByte()) {
                    builder.append("\\v")
                } else if (c == 92.toByte()) {
                    builder.append("\\\\")
                } else if (c == 39.toByte()) {
                    builder.append("\\'")
                } else if (c == 34.toByte()) {
                    builder.append("\\\"")
                } else if (c >= 32.toByte() && c <= 126.toByte()) {
                    builder.append(c.toInt().toChar())
                } else {
                    builder.append('\\')
                    // Infix calls apply left to right, so this is ((0xff and c) ushr 6) and 3. For
                    // byte 0xC8 (200) the digits are 3, (200 ushr 3) and 7 = 1, and 200 and 7 = 0,
                    // giving \310.
                    builder.append((48 + (0xff and c.toInt() ushr 6 and 3)).toChar())
                    builder.append((48 + (0xff and c.toInt() ushr 3 and 7)).toChar())
                    builder.append((48 + (c.toInt() and 7)).toChar())
                }
                i += 1
            }
            return builder.toString()
        }

        private const val SAMPLE_RATE = 48000L

        @JvmStatic
        fun createFlacCodecPackets(streamInfoBytes: ByteArray): ArrayList<Any> {
            // Reads a 16-bit little-endian value from bytes 10 (low) and 11 (high); the array
            // needs at least 12 bytes or indexing throws.
            val maxBlockSize = (streamInfoBytes[11].toInt() and 0xFF shl 8) or (streamInfoBytes[10].toInt() and 0xFF)
            val result = ArrayList<Any>(3)
            result.add(streamInfoBytes)
            // Converts that value to nanoseconds at SAMPLE_RATE: 312 becomes 312 * 1,000,000,000 /
            // 48,000 = 6,500,000, computed in Long so even 65,535 fits.
            result.add(ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(maxBlockSize * 1000000000L / SAMPLE_RATE).array())
            // A constant 8-byte value, 2,500,000 * 32 = 80,000,000, written in native byte order
            // like the one above.
            result.add(ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(2500000L * 32).array())
            return result
        }

        @JvmStatic
        fun parseFlacFrameDuration(firstPayloadByte: Byte, secondPayloadByte: Byte): Long {
            // The low two bits pick the multiplier: 0 gives 1, 1 or 2 give 2, and 3 takes the
            // count from the low six bits of the second byte.
            val blockingStrategy = firstPayloadByte.toInt() and 0xFF and 0x03
            val blockNumberLength = when (blockingStrategy) {
                1, 2 -> 2
                3 -> secondPayloadByte.toInt() and 0x3f
                else -> 1
            }

            // The top five bits pick the per-unit value; toInt() sign-extends, but the 0x1F mask
            // removes the extra bits, so 0xFB yields 31.
            val frameSampleSize = firstPayloadByte.toInt() shr 3 and 0x1F
            // Example: first byte 0xFB and second byte 0x05 give multiplier 5 and selector 31, so
            // 2500 shl 3 = 20,000 and the result is 100,000.
            return blockNumberLength.toLong() * when {
                frameSampleSize >= 16 -> 2500 shl (frameSampleSize and 3)
                // Selectors 12 to 15 give only 10,000 or 20,000. Below 12, selectors ending in
                // binary 11 give 60,000 and the rest give 10,000, 20,000 or 40,000.
                frameSampleSize >= 12 -> 10000 shl (frameSampleSize and 1)
                (frameSampleSize and 3) == 3 -> 60000
                else -> 10000 shl (frameSampleSize and 3)
            }
        }
    }

    override fun get(): Any? {
        return (r9_2.b.get() as u9_2).zzo()
    }

    /**
     * Never returns stored cookies; saveCookies below discards its input, so this store keeps
     * nothing between calls.
     */
    override fun loadCookies(url: HttpUrl): List<Cookie> {
        return emptyList()
    }

    override fun zza(o: Any?) {
        (o as sm0).zzr()
    }

    override fun getOverriddenDescriptors(callable: Any?): Iterable<*> {
        val descriptor = callable as CallableMemberDescriptor
        return descriptor.a().d() as Iterable<*>
    }

    /**
     * Returns a fresh list on every call, so callers never share one.
     */
    override fun e(): Any = ArrayList<Any?>()

    override fun saveCookies(url: HttpUrl, cookies: List<Cookie>) {}

    @Throws(GeneralSecurityException::class)
    override fun j(symmetricKey: sy1): a42 {
        val parameters = symmetricKey as n02
        val keyData = q72.x()
        // Tags the serialized data with the Tink AES-GCM key type URL; the key size and variant
        // come from the parameters.
        keyData.l("type.googleapis.com/google.crypto.tink.AesGcmKey")
        val format = y62.z()
        val keySize = parameters.a
        format.j()
        y62.C(format.b as y62, keySize)
        keyData.m((format.g() as y62).a())
        val variant = parameters.b
        // Exactly three variants map to output prefixes; any other variant throws
        // GeneralSecurityException.
        val outputPrefix = if (m02.b == variant) {
            zzgss.TINK
        } else if (m02.c == variant) {
            zzgss.CRUNCHY
        } else {
            if (m02.d != variant) {
                throw GeneralSecurityException("Unable to serialize variant: $variant")
            }
            zzgss.RAW
        }
        keyData.k(outputPrefix)
        return a42.a(keyData.g() as q72)
    }
}
