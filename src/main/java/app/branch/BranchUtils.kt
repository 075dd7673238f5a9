/*
 * Gathers static helpers: log wrappers, argument and state checks that throw when a condition
 * fails, host canonicalization, a "%s" formatter, map overlay hit-testing, boundary rule building
 * and two-decimal rounding, plus a class that implements several callback interfaces. Host text
 * goes through normalizeHost: text containing ':' goes to parseIpv6, which uses decodeIpv4Suffix
 * for a dotted tail, then out through inetAddress6ToAscii; other text goes through IDN.toASCII and
 * containsInvalidHostnameAsciiCodes. The companion's @JvmField properties compile to static fields
 * shared by the whole process. logDebug, logVerbose and logWarning print only after loggingEnabled
 * is set to true.
 */
package app.branch

import android.content.ContentResolver
import android.graphics.Color
import android.graphics.RectF
import android.net.Uri
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log

import a.a_2

import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.internal.ads.a52
import com.google.android.gms.internal.ads.a92
import com.google.android.gms.internal.ads.d0
import com.google.android.gms.internal.ads.go0
import com.google.android.gms.internal.ads.he0
import com.google.android.gms.internal.ads.ml1
import com.google.android.gms.internal.ads.oc0
import com.google.android.gms.internal.ads.t32
import com.google.android.gms.internal.ads.zl0
import com.google.android.gms.internal.measurement.r9_2
import com.google.android.gms.internal.measurement.u9_2
import com.mapbox.mapboxsdk.log.Logger
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.weather.pangea.PangeaConfig
import com.weather.pangea.layer.choropleth.AdministrationLevel
import com.weather.pangea.layer.choropleth.BoundaryRule
import com.weather.pangea.layer.choropleth.BoundaryRuleBuilder
import com.weather.pangea.layer.choropleth.BoundaryStyle
import com.weather.pangea.layer.choropleth.BoundaryStyleBuilder
import com.weather.pangea.mapbox.renderer.overlay.OverlaySearchUnit
import com.weather.pangea.model.overlay.Overlay
import com.weather.pangea.model.overlay.StrokeStyleBuilder
import com.weather.pangea.util.measurements.Dp
import com.wsi.mapcalloutsbasic.R

import ep.b0
import ep.l0_2

import h8.c2_2
import h8.z_2

import java.io.IOException
import java.net.IDN
import java.net.InetAddress
import java.security.GeneralSecurityException
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap

import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import kotlin.reflect.jvm.internal.impl.builtins.n
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor
import kotlin.reflect.jvm.internal.impl.types.k
import kotlin.reflect.jvm.internal.impl.types.Variance

import kr.b_5
import kr.g
import kr.j0_2

import okhttp3.ResponseBody
import okhttp3.z

import xs.a0_2
import xs.e0_2
import xs.r_2

/**
 * Each override below is the class's whole behaviour for that interface; the companion holds
 * several separate instances of it, so identity comparisons between them are false.
 */
class BranchUtils : go0, OnUserEarnedRewardListener, t32, com.google.gson.internal.i_2, c2_2, retrofit2.Converter<Any, Any> {

    override fun onUserEarnedReward(rewardItem: RewardItem) {
        // Nothing to do.
    }

    companion object
    {
        // Unlike logDebug, logVerbose and logWarning, this ignores loggingEnabled and prints every
        // non-empty message; an empty message is dropped.
        @JvmStatic
        fun logInfo(message: String)
        {
            if (message.isNotEmpty())
            {
                Log.i("BranchSDK", message)
            }
        }

        // Only the first upper bound is substituted, with OUT variance, through a substitutor
        // built from the fresh parameters. If the substitution yields null,
        // targetContainerWildCard.n() is returned instead. An empty upperBounds list makes first()
        // throw NoSuchElementException.
        @JvmStatic
        fun substituteUpperBound(freshTypeParameters: ArrayList<e0_2>, upperBounds: List<r_2>, targetContainerWildCard: kotlin.reflect.jvm.internal.impl.builtins.e_2): r_2 {
            val substitutor = TypeSubstitutor.create(
                a0_2(
                    freshTypeParameters
                ))
            val intersectionUpperBound = upperBounds.first()
            return substitutor.k(intersectionUpperBound, Variance.OUT_VARIANCE)
                ?: targetContainerWildCard.n()
        }

        // The declaration type decides where the type parameter list is read from; both supported
        // branches map each parameter through g() and pass the same bounds and built-ins to
        // substituteUpperBound. Any other declaration type is rejected with
        // IllegalArgumentException.
        @JvmStatic
        fun createStarProjection(
            typeParameter: j0_2,
        ): r_2 {
            return when (val declaration = typeParameter.b_5()) {
                is kr.e_2 -> {
                    val freshTypeParameters = declaration.g().parameters.map { it.g() }
                    substituteUpperBound(
                        ArrayList(
                            freshTypeParameters
                        ), typeParameter.upperBounds, DescriptorUtilsKt.getBuiltIns(typeParameter)
                    )
                }
                is kotlin.reflect.jvm.internal.impl.descriptors.e_2 -> {
                    val freshTypeParameters = declaration.typeParameters.map { it.g() }
                    substituteUpperBound(
                        ArrayList(
                            freshTypeParameters
                        ), typeParameter.upperBounds, DescriptorUtilsKt.getBuiltIns(typeParameter)
                    )
                }
                else -> throw IllegalArgumentException("Unsupported descriptor type to build star projection type based on type parameters of it")
            }
        }

        // Unlike the other log helpers this one takes a nullable message, so a null, an empty text
        // or a false loggingEnabled each print nothing.
        @JvmStatic
        fun logDebug(message: String?)
        {
            if (loggingEnabled && message != null && message.isNotEmpty())
            {
                Log.d("BranchSDK", message)
            }
        }

        @JvmStatic
        fun logVerbose(message: String)
        {
            if (loggingEnabled && message.isNotEmpty())
            {
                Log.v("BranchSDK", message)
            }
        }

        @JvmStatic
        fun logWarning(message: String)
        {
            if (loggingEnabled && message.isNotEmpty())
            {
                Log.w("BranchSDK", message)
            }
        }

        // Errors ignore loggingEnabled; e may be null, in which case only the message is logged.
        @JvmStatic
        fun logError(message: String, e: Exception?)
        {
            if (message.isNotEmpty())
            {
                Log.e("BranchSDK", message, e)
            }
        }

        // Parses input between pos and limit into 16 bytes and returns null for any malformed
        // text. b counts bytes written, delimiterOffset is the byte index just after a "::" and
        // compressLength is the digit count of the last group read, so a dotted IPv4 tail can
        // rewind over it. For example "::1" writes two reserved zero bytes, sets delimiterOffset
        // to 2, writes 00 01 at bytes 2 and 3, then shifts those to bytes 14 and 15 and zeroes
        // bytes 2 to 13.
        @JvmStatic
        fun parseIpv6(
            pos: Int,
            limit: Int,
            input: String,
        ): InetAddress? {
            var pos = pos
            val address = ByteArray(16)
            var b = 0
            var delimiterOffset = -1
            var compressLength = -1
            while (pos < limit) {
                // Reaching 16 bytes before another group is read means the text had more than
                // eight groups.
                if (b == address.size) return null // Too many groups.

                // Read a delimiter.
                if (pos + 2 <= limit && input.startsWith("::", pos)) {
                    // Compression "::" delimiter, which is anywhere in the input, including its prefix.
                    if (delimiterOffset != -1) return null // Multiple "::" delimiters.
                    // Two bytes are reserved for the "::" so the bytes written before and after it
                    // stay apart, and the shift below moves only what follows.
                    pos += 2
                    b += 2
                    delimiterOffset = b
                    // A trailing "::" leaves nothing to read, so the loop ends here instead of
                    // failing on an empty group.
                    if (pos == limit) break
                } else if (b != 0) {
                    // Group separator ":" delimiter.
                    if (input.startsWith(":", pos)) {
                        pos++
                    } else if (input.startsWith(".", pos)) {
                        // If we see a '.', rewind to the beginning of the previous group and parse as IPv4.
                        if (!decodeIpv4Suffix(
                                input,
                                pos - compressLength,
                                limit,
                                address,
                                b - 2
                            )
                        ) return null
                        b += 2 // We rewound two bytes and then added four.
                        break
                    } else {
                        return null // Wrong delimiter.
                    }
                }

                // Read a group, one to four hex digits.
                var value = 0
                val groupOffset = pos
                while (pos < limit) {
                    // A result of -1 from this lookup ends the current group.
                    val hexDigit = ut.b_2.r(input[pos])
                    if (hexDigit == -1) break
                    // Each digit shifts four bits, so four digits fill 16 bits; longer groups keep
                    // shifting but are rejected just below.
                    value = (value shl 4) + hexDigit
                    pos++
                }
                val groupLength = pos - groupOffset
                // An empty group (two separators in a row, or text ending in a single ':') or more
                // than four digits fails the whole parse.
                if (groupLength == 0 || groupLength > 4) return null // Group is the wrong size.

                // We've successfully read a group. Assign its value to our byte array.
                address[b++] = (value ushr 8 and 0xff).toByte()
                address[b++] = (value and 0xff).toByte()
                // Kept so a following '.' can step back by exactly this many characters.
                compressLength = groupLength
            }

            // All done. If compression happened, we need to move bytes to the right place in the
            // address. Here's a sample:
            //
            //      input: "1111:2222:3333::7777:8888"
            //     before: { 11, 11, 22, 22, 33, 33, 77, 77, 88, 88, 00, 00, 00, 00, 00, 00}
            //      after: { 11, 11, 22, 22, 33, 33, 00, 00, 00, 00, 00, 00, 77, 77, 88, 88}
            //
            if (b != address.size) {
                // Fewer than 16 bytes without a "::" is too few groups.
                if (delimiterOffset == -1) return null // Address didn't have compression or enough groups.
                // Moves the b - delimiterOffset bytes after the "::" to the end of the array; in
                // the sample above the four bytes at 8..11 go to 12..15.
                System.arraycopy(
                    address, delimiterOffset, address, address.size - (b - delimiterOffset),
                    b - delimiterOffset
                )
                // Zeroes the gap the move opened, 16 - b bytes starting at delimiterOffset.
                Arrays.fill(address, delimiterOffset, delimiterOffset + (address.size - b), 0.toByte())
            }

            // A 16-byte array creates the address without a name lookup; an IPv4-mapped value
            // comes back as an Inet4Address, which is why normalizeHost also handles a 4-byte
            // result.
            return InetAddress.getByAddress(address)
        }

        // Succeeds only when the text from pos to limit is exactly four dot-separated decimal
        // parts, each written as one byte into address from addressOffset on.
        private fun decodeIpv4Suffix(
            input: String,
            pos: Int,
            limit: Int,
            address: ByteArray,
            addressOffset: Int,
        ): Boolean {
            var b = addressOffset
            var i = pos
            while (i < limit) {
                if (b == address.size) return false // Too many groups.
                // A '.' is required between parts but not before the first one.
                if (b != addressOffset) {
                    if (input[i] != '.') return false // Wrong delimiter.
                    i++
                }

                // Read one or more decimal digits that represent a byte.
                var value = 0
                val groupOffset = i
                while (i < limit) {
                    val c = input[i]
                    if (c < '0' || c > '9') break
                    // "0" alone is allowed, but "01" is rejected at its second digit because value
                    // is still 0 and this is not the first digit.
                    if (value == 0 && groupOffset != i) return false // Reject unnecessary leading '0's.
                    value = value * 10 + c.code - '0'.code
                    // Checked after every digit, so "256" fails at its third digit.
                    if (value > 255) return false // Value out of range for a byte.
                    i++
                }
                val groupLength = i - groupOffset
                if (groupLength == 0) return false // No digits.

                // We've successfully read a byte.
                address[b++] = value.toByte()
            }
            // "1.2.3" leaves b at addressOffset + 3 and returns false.
            return b == addressOffset + 4 // Too few groups. We wanted exactly four.
        }

        // Returns the canonical form of host, or null when it cannot be parsed. Text containing
        // ':' is treated as IPv6, with surrounding brackets stripped; anything else goes through
        // IDNA.
        @JvmStatic
        fun normalizeHost(host: String): String? {
            // If the input contains a :, it’s an IPv6 address.
            return if (":" in host) {
                // Parse the string into a 16 byte array, and then convert it back
                // to a string in canonical form.
                val inetAddress = if (host.startsWith("[") && host.endsWith("]")) {
                    parseIpv6(1, host.length - 1, host)
                } else {
                    parseIpv6(0, host.length, host)
                } ?: return null

                val address = inetAddress.address
                // A 16-byte address is printed as compressed hex groups; an IPv4-mapped address
                // arrives as 4 bytes and is printed in dotted decimal through hostAddress.
                when (address.size) {
                    16 -> inetAddress6ToAscii(address)
                    4 ->{
                        inetAddress.hostAddress
                    }
                    else -> throw AssertionError("Invalid IPv6 address: '$host'")
                }
            } else {
                // If the input is encodable as IDNA, that’s the result.
                try {
                    // Lowercasing with Locale.US keeps the result independent of the device
                    // locale's case rules; IDN.toASCII throws IllegalArgumentException for input
                    // it cannot convert, which the catch below turns into null.
                    val result = IDN.toASCII(host).lowercase(Locale.US)
                    if (result.isEmpty()) {
                        null
                    } else {

                        // Confirm that the IDNA ToASCII result doesn't contain any illegal characters.
                        if (containsInvalidHostnameAsciiCodes(result)) {
                            null

                        } else {
                            result
                        }
                    }
                } catch (_: IllegalArgumentException) {
                    null
                }
            }
        }
        // Expects exactly 16 bytes. A zero run must span at least two groups (four bytes) to
        // become "::", and because the comparison is strict, the first of several equal runs wins.
        private fun inetAddress6ToAscii(address: ByteArray): String {
            // Go through the address looking for the longest run of 0s. Each group is 2-bytes.
            // A run must be longer than one group.
            // If there are multiple equal runs, the first one is used.
            var longestRunOffset = -1
            var longestRunLength = 0
            run {
                var i = 0
                while (i < address.size) {
                    val currentRunOffset = i
                    // i stays even, so reading address[i + 1] stays within the 16 bytes.
                    while (i < 16 && address[i].toInt() == 0 && address[i + 1].toInt() == 0) {
                        i += 2
                    }
                    val currentRunLength = i - currentRunOffset
                    if (currentRunLength > longestRunLength && currentRunLength >= 4
                    ) {
                        longestRunOffset = currentRunOffset
                        longestRunLength = currentRunLength
                    }
                    // Steps past the group that ended the run, which is either nonzero or beyond
                    // the end.
                    i += 2
                }
            }

            // Emit each 2-byte group in hex, separated by ':'. The longest run of zeroes is "::".
            val result = gu.e_2()
            var i = 0
            while (i < address.size) {
                // For 1:0:0:0:0:0:0:1 the run starts at byte 2 with length 12: group 0 prints "1",
                // the run prints one ':', and byte 14 adds its own ':' before "1", giving "1::1".
                if (i == longestRunOffset) {
                    result.M0(':'.code)
                    i += longestRunLength
                    // A run reaching the end gets no following group to supply a second ':', so
                    // one is added here: "1::" rather than "1:".
                    if (i == 16) result.M0(':'.code)
                } else {
                    if (i > 0) result.M0(':'.code)
                    // Masking with 0xff stops negative bytes from sign-extending; bytes 0xab and
                    // 0xcd form the group 0xabcd.
                    val group = ((address[i].toInt() and 0xff) shl 8) or (address[i + 1].toInt() and 0xff)
                    result.O0(group.toLong())
                    i += 2
                }
            }

            return result.D0()
        }
        // Returns true at the first disallowed character; an empty string returns false, but
        // normalizeHost rejects empty results before calling this.
        private fun containsInvalidHostnameAsciiCodes(hostnameAscii: String): Boolean {

            for (i in hostnameAscii.indices) {

                val c = hostnameAscii[i]

                // Control characters and DEL are not allowed.
                if (c <= '\u001f' || c >= '\u007f') {
                    return true
                }
                // Neither are space, "#", "%", "/", ":", "?", "@", "[", "\" and "]".
                if (" #%/:?@[\\]".indexOf(c) != -1) {
                    return true
                }
            }

            return false
        }

        // Returns 1 when any of d, f or g is negative. Otherwise the factor starts at 1 and grows
        // until the larger of g and f, divided by the factor with integer division, is no greater
        // than maxSize. It doubles when c is a_2.f and otherwise grows by one. For a larger
        // dimension of 4000 and maxSize 1000, doubling gives 4 and counting by one also stops at
        // 4.
        @JvmStatic
        fun computeSampleSize(image: b5.d_2, maxSize: Int): Int {
            var sampleSize = 1
            if (!(image.d >= 0 && image.f >= 0 && image.g >= 0)) {
                return 1
            }
            checkNotFalse(image.d >= 0 && image.f >= 0 && image.g >= 0)
            image.F()
            image.F()
            val firstDimension = image.g
            image.F()
            val maxDimension = Math.max(firstDimension, image.f)
            val limit = maxSize.toFloat()
            while (maxDimension / sampleSize > limit) {
                image.F()
                if (image.c === a_2.f) {
                    sampleSize *= 2
                } else {
                    sampleSize++
                }
            }
            return sampleSize
        }

        @JvmStatic
        fun isMediaUri(uri: Uri?): Boolean {

            // A null uri is false; otherwise both the content scheme and the MediaStore authority
            // must match.
            return if (uri != null) ContentResolver.SCHEME_CONTENT == uri.scheme && MediaStore.AUTHORITY == uri.authority else false
        }

        @JvmStatic
        fun checkArgument(condition: Boolean, message: String?) {
            if (condition.not()) {
                throw IllegalArgumentException(message)
            }
        }

        @JvmStatic
        fun checkArgumentNotNull(reference: Any?, errorMessage: String?) {
            if (reference == null) {
                throw IllegalArgumentException(errorMessage)
            }
        }

        // The message is converted with toString(), so a null errorMessage yields the text "null".
        @JvmStatic
        fun checkNotNull(reference: Any?, errorMessage: String?) {
            if (reference == null) {
                throw NullPointerException(errorMessage.toString())
            }
        }

        @JvmStatic
        fun checkNotEmpty(string: String?, errorMessage: String?) {
            if (TextUtils.isEmpty(string)) {
                throw IllegalArgumentException(errorMessage)
            }
        }

        // A null condition passes; only an explicit false throws.
        @JvmStatic
        fun checkNotFalse(condition: Boolean?) {
            if (condition == false) {
                throw IllegalArgumentException()
            }
        }

        @JvmStatic
        fun checkNonNegative(longValue: Long, errorMessage: String) {
            if (longValue < 0) {
                val message = StringBuilder(errorMessage.length + 36).append(errorMessage)
                    .append(" (").append(longValue).append(") must be >= 0")
                throw java.lang.IllegalArgumentException(message.toString())
            }
        }

        @JvmStatic
        fun checkState(expression: Boolean) {
            if (expression.not()) {
                throw IllegalStateException()
            }
        }

        // Requires f to be true and g to be false; the not-started check runs first, so a session
        // in neither state reports "not started".
        @JvmStatic
        fun checkSessionStarted(session: pd.e_2) {
            if (session.f.not()) {
                throw IllegalStateException("AdSession is not started")
            }
            checkSessionNotFinished(session)
        }

        @JvmStatic
        fun checkSessionNotFinished(session: pd.e_2) {
            if (session.g) {
                throw IllegalStateException("AdSession is finished")
            }
        }

        // Which implementation is returned depends only on whether l0_2.e is null at call time.
        @JvmStatic
        fun createDelegate(): b0 {
            return if (l0_2.e == null) {
                l0_2()
            } else {
                c8.i_2()
            }
        }


        // Read by logDebug, logVerbose and logWarning only; with @JvmField, Java code reads and
        // writes it as a static field of BranchUtils.
        @JvmField
        var loggingEnabled: Boolean = false

        @JvmField
        var testModeEnabled: Boolean = false

        @JvmField
        var workerThread: Thread? = null

        @JvmField
        var logLevel = 2

        @JvmField
        val helper = BranchUtils()

        @JvmField
        val adsHandler = oc0(3)

        @JvmField
        val adsState = ml1()

        @JvmField
        val sharedInstance = BranchUtils()

        @JvmField
        val defaultInstance = BranchUtils()

        // A one-element attribute array, so index 0 of a TypedArray obtained with it holds
        // maxNumberOfLines.
        @JvmField
        val maxLinesAttrs = intArrayOf(R.attr.maxNumberOfLines)

        // The order of this array sets the TypedArray indices used when reading it, for example
        // textColor at index 3, so entries must not be reordered without updating those reads.
        @JvmField
        val textAppearanceAttrs = intArrayOf(
            R.attr.descenders, com.wsi.mapsdk.R.attr.fontFamily, R.attr.pack, R.attr.textColor,
            R.attr.textColorHighlight, R.attr.textColorHint, R.attr.textColorLink, R.attr.textSize, R.attr.textStyle,
            R.attr.typeface, R.attr.underline
        )

        @JvmField
        val singleton = BranchUtils()

        // Replaces each "%s" in order with the next object and appends surplus objects in
        // brackets; surplus placeholders stay as written. format("a %s b %s", 1) gives "a 1 b %s",
        // and format("x=%s", 1, 2, 3) gives "x=1 [2, 3]". A null object is appended as "null".
        @JvmStatic
        fun format(message: String, vararg objects: Any?): String {
            val capacity = message.length + 16 * objects.size

            val builder = StringBuilder(capacity)
            var indexOfStart = 0
            var indexOfSubStr: Int
            var i = 0
            while (i < objects.size) {
                indexOfSubStr = message.indexOf("%s",indexOfStart)
                if (indexOfSubStr == -1) {
                    break
                }
                builder.append(message, indexOfStart, indexOfSubStr)
                builder.append(objects[i])
                // Skips the two placeholder characters so the next search starts after them.
                indexOfStart = indexOfSubStr + 2
                i++
            }
            builder.append(message, indexOfStart, message.length)

            if (i < objects.size) {
                builder.append(" [")
                builder.append(objects[i++])
                while (i < objects.size) {
                    builder.append(", ")
                    builder.append(objects[i++])
                }
                builder.append(']')
            }

            return builder.toString()
        }

        // Walks the class and its superclasses, so subclasses of the named exception also match. A
        // class with no canonical name, such as an anonymous one, compares unequal and the walk
        // continues. The loop ends once the superclass is null.
        @JvmStatic
        fun isProcessCanceled(throwable: Throwable): Boolean {
            var c: Class<*>? = throwable.javaClass
            do {
                val name = c!!.canonicalName
                if (name == "com.intellij.openapi.progress.ProcessCanceledException") return true
                c = c.superclass
            } while (c != null)

            return false
        }

        @JvmStatic
        fun newCancellationException(message: String?, causeThrowable: Throwable?): CancellationException {
            // CancellationException has no constructor that takes a cause, so the cause is
            // attached with initCause; a null cause is allowed.
            val exception = CancellationException(message)
            exception.initCause(causeThrowable)
            return exception
        }

        @JvmStatic
        fun logMapboxHttp(level: Int, message: String?) {
            Logger.log(level, "Mbgl-HttpRequest", message)
        }

        // All three rules share one stroke style: black at 0.2 opacity, 0.5 dp wide, converted to
        // pixels with the config's context, so the width depends on screen density. The
        // administration level switches at zoom 3.5 and 6.0, and adjacent ranges share those
        // endpoints. The returned list cannot be modified.
        @JvmStatic
        fun createBoundaryRules(config: PangeaConfig): List<BoundaryRule> {
            val context = config.applicationContext
            val strokeStyle = StrokeStyleBuilder()
                .setColor(Color.BLACK)
                .setOpacity(0.2f)
                .setWidth(Dp.toPixel(0.5f, context))
                .build()

            val boundaryStyle: BoundaryStyle = BoundaryStyleBuilder()
                .setStrokeStyle(strokeStyle)
                .build()

            return Collections.unmodifiableList(
                listOf<BoundaryRule>(
                    BoundaryRuleBuilder()
                        .setBoundaryStyle(boundaryStyle)
                        .setAdministrationLevel(AdministrationLevel.LEVEL_0)
                        .modifyZoomRange(0.0, 3.5)
                        .build(),

                    BoundaryRuleBuilder()
                        .setBoundaryStyle(boundaryStyle)
                        .setAdministrationLevel(AdministrationLevel.LEVEL_1)
                        .modifyZoomRange(3.5, 6.0)
                        .build(),

                    BoundaryRuleBuilder()
                        .setBoundaryStyle(boundaryStyle)
                        .setAdministrationLevel(AdministrationLevel.LEVEL_2)
                        .modifyZoomRange(6.0, 24.0)
                        .build(),
                )
            )
        }

        // Visits units in iterator order and returns the first overlay in a unit's b whose id is
        // among the features that unit reports at point; later units are not queried after a hit.
        // A null map returns null without touching the iterator. A null overlay entry throws at
        // the !! below.
        @JvmStatic
        fun findFirstOverlay(point: RectF, mapbox: MapboxMap?, units: Iterator<OverlaySearchUnit>): Overlay? {
            var hit: Overlay? = null
            if (mapbox != null) {
                while (units.hasNext()) {
                    val nextUnit = units.next()
                    val features = nextUnit.a(mapbox, point)
                    if (features.isNotEmpty()) {
                        for (overlay in nextUnit.b) {
                            if (features.contains(overlay!!.id)) {
                                hit = overlay
                                break
                            }
                        }
                    }
                    if (hit != null) {
                        return hit
                    }
                }
            }
            return null
        }

        // Like findFirstOverlay but collects every matching overlay from every unit, in unit
        // order; a null map returns an empty immutable list.
        @JvmStatic
        fun findOverlays(point: RectF, mapbox: MapboxMap?, units: Iterator<OverlaySearchUnit>): List<Overlay> {
            if (mapbox == null) {
                return Collections.emptyList()
            }
            val hits: MutableList<Overlay> = ArrayList()
            while (units.hasNext()) {
                val nextUnit = units.next()
                val features = nextUnit.a(mapbox, point)
                if (features.isEmpty()) {
                    continue
                }
                nextUnit.b.forEach { overlay ->
                    if (features.contains(overlay!!.id)) {
                        hits.add(overlay)
                    }
                }
            }
            return hits
        }

        @JvmField
        val converter = he0(1)

        @JvmField
        val instance = BranchUtils()

        // Formats value with US symbols, half-up rounding and exactly two fraction digits, then
        // parses the text back. 3.14159 becomes "3.14" and 3.14, and 2.5 becomes "2.50" and 2.5.
        // Any failure is logged through ia.b_2.h and rethrown as a plain Exception.
        @JvmStatic
        @Throws(Exception::class)
        fun roundToTwoDecimals(value: Double): Double {
            try {
                val formatter: java.text.NumberFormat = java.text.NumberFormat.getInstance(
                    java.util.Locale.US)
                formatter.maximumFractionDigits = 2
                formatter.minimumFractionDigits = 2
                formatter.roundingMode = java.math.RoundingMode.HALF_UP
                // Without grouping separators the formatted text stays parseable.
                formatter.isGroupingUsed = false
                return formatter.format(value).toDouble()
            } catch (t: Throwable) {
                ia.b_2.h("e", "Unable to round double number")
            }
            throw Exception("Unable to round double number")
        }
    }

    /**
     * A null value, or a value that is not a zl0, makes the cast throw before zzb is called.
     */
    override fun zza_5(value: Any?) {
        (value as zl0).zzb()
    }

    override fun zza_3(): Any? {
        // Touches z_2 so that its static state is initialized.
        z_2.a_5
        // The object stored in r9_2.b must be a u9_2, or the cast throws.
        return (r9_2.b.get() as u9_2).zzn()
    }

    @Throws(GeneralSecurityException::class)
    override fun a(input: d0): Any {
        // Only a52 input is accepted; any other d0 makes the cast throw ClassCastException.
        return a92(input as a52)
    }

    @Throws(IOException::class)
    override fun convert(value: Any?): Any? {
        // value must be a ResponseBody; its z() result must have exactly one character, so "x"
        // gives 'x', while "" or "xy" throws IOException reporting the length.
        val body = (value as ResponseBody).z()
        if (body.length != 1) {
            throw IOException("Expected body of length 1 for Character conversion but was " + body.length)
        }
        return body[0]
    }

    override fun e(): Any {
        // Each call returns a new empty map, and like any ConcurrentHashMap it rejects null keys
        // and values.
        return ConcurrentHashMap<Any, Any>()
    }
}
