/*
 * Gathers unrelated static helpers on one class's companion, visible to Java through @JvmStatic
 * and @JvmField. They cover location checks, a reduce and a filter over f_2 arrays,
 * Kotlin-reflection helpers for inline-class calls and type bounds, a char binary search, bit
 * packing, map overlays turned into GeoJSON features, string resource lookups and a SHA-256 hex
 * digest. The only mutable shared state is the instance and lastHandledLocation fields, which any
 * caller can overwrite. The reflection helpers chain together: wrapInlineCaller and unboxValue
 * both start from getUnderlyingType, and unboxValue goes on through getJavaClassForType,
 * toJavaClass and findUnboxMethod. overlayToStyledFeature builds on overlayToFeature and the
 * LatLng conversion extensions. Instances of Utils serve only as callback objects whose methods
 * forward, log or do nothing.
 */
package app.util2

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.media.ExifInterface

import app.media.Location as Location2
import bits.BitField

import com.criteo.publisher.Bid
import com.google.android.gms.internal.ads.cm0
import com.google.android.gms.internal.ads.go0
import com.google.android.gms.internal.ads.he0
import com.google.android.gms.internal.ads.lq0
import com.google.android.gms.internal.ads.pn0
import com.google.android.gms.internal.ads.rm2
import com.google.android.gms.internal.ads.x1_2
import com.google.android.gms.internal.measurement.f_2
import com.google.android.gms.internal.measurement.i_2
import com.google.android.gms.internal.measurement.j_2
import com.google.android.gms.internal.measurement.l_2
import com.google.android.gms.internal.measurement.n5
import com.google.android.gms.internal.measurement.p_2
import com.google.android.gms.internal.measurement.q_2
import com.google.android.gms.internal.measurement.r9_2
import com.google.android.gms.internal.measurement.s4_2
import com.google.android.gms.internal.measurement.u9_2
import com.google.gson.JsonObject
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.LineString
import com.mapbox.geojson.MultiLineString
import com.mapbox.geojson.MultiPoint
import com.mapbox.geojson.MultiPolygon
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.nbcuni.telemundostation.houston.R
import com.weather.pangea.geom.LatLng
import com.weather.pangea.geom.Polyline
import com.weather.pangea.internal.LogUtil
import com.weather.pangea.model.overlay.IconMarker
import com.weather.pangea.model.overlay.Marker
import com.weather.pangea.model.overlay.MultiMarker
import com.weather.pangea.model.overlay.MultiPolygonPath
import com.weather.pangea.model.overlay.MultiPolylinePath
import com.weather.pangea.model.overlay.Overlay
import com.weather.pangea.model.overlay.Path
import com.weather.pangea.model.overlay.PolygonPath
import com.weather.pangea.model.overlay.PolylinePath

import h8.c2_2
import h8.z_2

import java.lang.reflect.Member
import java.lang.reflect.Method
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.AbstractCollection
import java.util.ArrayList
import java.util.Locale

import kotlin.NoWhenBranchMatchedException
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.f
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt

import kr.H
import kr.K
import kr.b_5
import kr.l

import xs.H0
import xs.K0
import xs.b
import xs.c
import xs.n_2
import xs.r_2
import xs.v_2

class Utils : Callback, go0, lq0, rm2, pj.a_2, c2_2 {
    /**
     * The argument is cast to pn0 without a check, so any other type throws ClassCastException
     * before zza is reached.
     */
    override fun zza_5(itemVoid: Any?) = (itemVoid as pn0).zza()

    override fun zza_3(): Any? {
        // reading the flag list makes sure its class is initialized first
        z_2.a_5
        return (r9_2.b.get() as u9_2).zzt()
    }

    /**
     * Both callbacks ignore their arguments, so any Utils instance passed as one of these
     * interfaces performs no work there.
     */
    override fun a(bitmap: Bitmap?) {}
    override fun h(flag: Boolean, context: Context?, ad: cm0?) {}

    override fun onFailure(errorMessage: String?) {
        // reading the field makes sure its class is initialized first
        com.taboola.android.tblnative.o_2.a
        ia.b_2.h("o", errorMessage)
    }

    companion object {

        @JvmField
        var instance: Utils? = null

        // The consent SDK list's colouring (SdkListObserver): a colour "#RRGGBB"; null or empty
        // leaves the view as it is.
        @JvmStatic
        fun applyTint(view: android.view.View, color: String?) {
            // Color.parseColor accepts "#RRGGBB" and "#AARRGGBB" as well as a set of named
            // colours, and throws IllegalArgumentException for anything else. Because of that, a
            // malformed non-empty string fails here instead of being skipped.
            if (!color.isNullOrEmpty()) view.setBackgroundColor(android.graphics.Color.parseColor(color))
        }

        @JvmStatic
        fun applyImageTint(view: android.widget.ImageView, color: String?) {
            // This follows the same null-or-empty rule as applyTint, but tints the image through a
            // colour filter and leaves the view background alone.
            if (!color.isNullOrEmpty()) view.setColorFilter(android.graphics.Color.parseColor(color))
        }

        @JvmStatic
        fun isSupportedLocation(location: Location2): Boolean {
            // The three fixed placeIds are accepted whatever their country. Every other location
            // must carry exactly "US", "PR" or "CA"; the comparison is case-sensitive, so "us" is
            // rejected.
            return isTwcLocationTwo(location) ||
                    isTwcLocationOne(location) ||
                    isTestLocation(location) ||
                    location.countryCode == "US" || location.countryCode == "PR" || location.countryCode == "CA"
        }

        @JvmStatic
        fun isTwcLocationOne(location: Location2) =
            location.placeId == "TwcLocation 1"

        @JvmStatic
        fun isTwcLocationTwo(location: Location2) =
            location.placeId == "TwcLocation 2"

        @JvmStatic
        fun isTestLocation(location: Location2) =
            location.placeId == "Test Location 0"

        /** The location the weather map was last moved to (DeferredAction), null until one is. */
        @JvmField
        var lastHandledLocation: Location2? = null

        /** Records [location] as the one the weather map is moving to. */
        @JvmStatic
        fun handleLocation(location: Location2) {
            // A later call overwrites the previous value, and nothing here resets it to null.
            lastHandledLocation = location
        }

        /**
         * Whether [location] can be shown on the map: a latitude within -90..90 and a longitude
         * within -180..180 that are not both 0 (the position of a location never resolved).
         */
        @JvmStatic
        fun isValid(location: Location2): Boolean =
            location.latitude in -90.0..90.0 && location.longitude in -180.0..180.0 &&
                !(location.latitude == 0.0 && location.longitude == 0.0)



        @JvmField
        val criteoAttrs: IntArray = intArrayOf(
            R.attr.criteoAdUnitHeight, R.attr.criteoAdUnitId, R.attr.criteoAdUnitWidth
        )


        /**
         * The range is half-open, so fromIndex is cleared and toIndex is not. When fromIndex >=
         * toIndex nothing happens. Indices outside the array throw ArrayIndexOutOfBoundsException,
         * which can come after the earlier slots have already been nulled.
         */
        @JvmStatic
        fun clearRange(fromIndex: Int, toIndex: Int, array: Array<Any?>) {
            for (i in fromIndex until toIndex) {
                array[i] = null
            }
        }

        @JvmStatic
        fun arrayOfCapacity(capacity: Int): Array<Any?> {
            // A negative capacity fails with IllegalArgumentException from require. Zero gives an
            // empty array.
            require(capacity >= 0) { "capacity must be non-negative." }
            return arrayOfNulls<Any>(capacity)
        }

        @JvmStatic
        fun addNonNull(item: Any?, items: AbstractCollection<Any>) {
            if (item != null) items.add(item)
        }

        @JvmStatic
        fun appendValue(old: Any?, element: Any?): Any? = when (old) {
            // A single value is kept as is, with no list around it. The first append turns it into
            // a list, for example appendValue("a", "b") gives ["a", "b"]. A later
            // appendValue(list, "c") adds to that same list in place and returns it. A first value
            // that is already an ArrayList is therefore treated as the accumulated list itself.
            null -> element
            is ArrayList<*> -> {
                val oldList = old as ArrayList<Any?>
                oldList.add(element)
                oldList
            }
            else -> ArrayList<Any?>(4).apply {
                add(old)
                add(element)
            }
        }

        @JvmField
        val DEFAULT_COUNTER = he0(0)
        /**
         * Utils has no instance fields, so these four instances share no state. They are separate
         * objects only by identity.
         */
        @JvmField
        val NOOP_A = Utils()
        @JvmField
        val NOOP_B = Utils()
        @JvmField
        val DEFAULT_ZERO = x1_2()


        @JvmField
        val NOOP_C = Utils()
        @JvmField
        val NOOP_D = Utils()

        @JvmField
        val REMOVED_TASK = q1.c_2("REMOVED_TASK", 1)
        @JvmField
        val CLOSED_EMPTY = q1.c_2("CLOSED_EMPTY", 1)



        @JvmStatic
        fun loadClassOrNull(loader: ClassLoader, name: String): Class<*>? {
            try {
                // Passing false for initialization means the class is loaded without running its
                // static initializers. Only ClassNotFoundException becomes null; errors such as
                // LinkageError propagate.
                return Class.forName(name, false, loader)
            } catch (e: ClassNotFoundException) {
                return null
            }

        }

        @JvmStatic
        fun toWrapperClass(c: Class<*>): Class<*> = if (c.isPrimitive) when (c) {
            Int::class.javaPrimitiveType -> Int::class.javaObjectType
            Long::class.javaPrimitiveType -> Long::class.javaObjectType
            Byte::class.javaPrimitiveType -> Byte::class.javaObjectType
            Void.TYPE -> Void::class.java
            Short::class.javaPrimitiveType -> Short::class.javaObjectType
            Float::class.javaPrimitiveType -> Float::class.javaObjectType
            Double::class.javaPrimitiveType -> Double::class.javaObjectType
            Boolean::class.javaPrimitiveType -> Boolean::class.javaObjectType
            Char::class.javaPrimitiveType -> Char::class.javaObjectType
            else -> c
        } else  c


        @JvmStatic
        fun reduceArray(
            array: f_2,
            executionContext: n5,
            arguments: ArrayList<p_2>,
            leftToRight: Boolean
        ): p_2? {
            s4_2.k(arguments, "reduce", 1)
            s4_2.n(arguments, "reduce", 2)
            // The first argument is resolved through the execution context, and the when picks the
            // first matching case in order. A callback that is not an l_2 throws even when the
            // array is empty. When a second argument exists it becomes the initial value. Only
            // when there is no second argument and the array length is 0 does the call fail.
            val callback = executionContext.b(arguments[0])
            val initialValue: p_2? = when {
                callback !is l_2 -> throw IllegalArgumentException("Callback should be a method")
                arguments.size == 2 -> executionContext.b(arguments[1])
                array.l() == 0 -> throw IllegalStateException("Empty array with no initial value error")
                else -> null
            }

            val length = array.l()

            if (initialValue is j_2) throw IllegalArgumentException("Failed to parse initial value")

            // index, end and step describe the walk in either direction. For leftToRight on length
            // 3 the walk is index 0, end 2, step 1. Right-to-left on the same array starts at
            // index 2 with end 0 and step -1.
            var index = if (leftToRight)  0 else  length - 1
            val end = if (leftToRight) length - 1 else 0
            val step = if (leftToRight) 1 else -1
            var previousValue: p_2? = initialValue

            // Without an initial value, the first visited element seeds the accumulator and the
            // walk starts one step further on. Left-to-right on length 3, element 0 becomes
            // previous and the callback runs for indices 1 and 2.
            if (previousValue == null) {
                previousValue = array.j(index)
                index += step
            }

            // (end - index) * step stays non-negative exactly while index has not passed end in
            // the walking direction. Right-to-left with end 0: at index 1 it gives (0-1)*-1 = 1,
            // so the loop runs; at index -1 it gives -1, so it stops. An empty array with an
            // initial value gives -1 on the first check, so the initial value is returned
            // untouched.
            while ((end - index) * step >= 0) {
                // Indices for which array.q returns false are skipped without calling the
                // callback, and the accumulator carries over unchanged.
                if (array.q(index)) {
                    // The callback receives four arguments in a fixed order: the accumulator, the
                    // current element, the index converted to Double and the array itself.
                    previousValue = (callback as l_2).a(
                        executionContext,
                        listOf(previousValue, array.j(index), i_2(index.toDouble()), array)
                    )
                    if (previousValue is j_2) {
                        throw IllegalStateException("Reduce operation failed")
                    }

                }
                index += step
            }
            return previousValue
        }

        @JvmStatic
        fun filterArray(
            array: f_2,
            executionContext: n5,
            callback: q_2,
            expectedReturnValue: Boolean?,
            optionalDefaultIfNotFound: Boolean?
        ): f_2 {
            // The result starts as a new f_2, and the source array is never written to.
            val arrayResult = f_2()
            val iterator = array.r()
            var index: Int
            var res: p_2

            while (iterator.hasNext()) {
                // Each value from the iterator is narrowed to Int and used as an index into the
                // source array. Indices for which array.q is false never reach the callback.
                index = iterator.next().toInt()
                if (array.q(index)) {
                    res = callback.a(
                        executionContext,
                        listOf(array.j(index), i_2(index.toDouble()), array)
                    )
                    when {
                        res.zzd() == expectedReturnValue -> return arrayResult
                        optionalDefaultIfNotFound != null && res.zzd() != optionalDefaultIfNotFound -> continue
                        else -> {
                        }
                    }
                    // Each kept result is stored at its source index, so results keep their
                    // positions instead of being packed to the front.
                    arrayResult.p(index, res)
                }
            }
            return arrayResult
        }


        @JvmStatic
        fun asFlexibleType(type: r_2): n_2 {
            // This is an unchecked cast, so a type whose K0() is not an n_2 throws
            // ClassCastException. isFlexibleType is the non-throwing test.
            return type.K0() as n_2
        }

        @JvmStatic
        fun checkNotNullFromProvides(value: Any?) {
            // This guard turns a null result into an NPE carrying a message, instead of letting
            // the null reach the caller.
            if (value == null) {
                throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
        }

        @JvmStatic
        fun toJavaClass(classifier: kr.f_2?): Class<*>? {
            // Any classifier that is not a kr.b_2, or that fails js.e_2.b, gives null. A
            // classifier that passes the test but has no class found is an error rather than a
            // null.
            if (classifier is kr.b_2 && js.e_2.b(classifier)) {
                return er.i_2.j(classifier)
                    ?: throw KotlinReflectionInternalError(
                        "Class object for the class ${classifier.name} cannot be found (classId=${DescriptorUtilsKt.getClassId(classifier as kr.d_2)})"
                    )
            }
            return null
        }

        @JvmStatic
        fun getJavaClassForType(type: r_2): Class<*>? {
            // A type whose classifier maps to no Java class yields null immediately.
            val cls = toJavaClass(type.H0().b()) ?: return null
            // When q_2.g(type) is false, the class found is the answer. Otherwise js.e_2.f must
            // give a type that is neither q_2.g nor primitive, or the result is null.
            if (!kotlin.reflect.jvm.internal.impl.types.q_2.g(type)) return cls

            val arrayElement = js.e_2.f(type) ?: return null
            if (kotlin.reflect.jvm.internal.impl.types.q_2.g(arrayElement) ||
                kotlin.reflect.jvm.internal.impl.builtins.e_2.isPrimitiveType(arrayElement))
                return null

            return cls
        }

        /**
         * If the given descriptor needs inline class handling, wraps the passed caller into
         * [kotlin.reflect.jvm.internal.calls.c_2]. Otherwise returns the given caller as is.
         */
        @JvmStatic
        fun <M : Member?> wrapInlineCaller(
            caller: kotlin.reflect.jvm.internal.calls.a_2<M>,
            descriptor: kotlin.reflect.jvm.internal.impl.descriptors.e_2,
            isDefault: Boolean
        ): kotlin.reflect.jvm.internal.calls.a_2<M> {
            // The four tests are joined with || and evaluated in order. The last one, which calls
            // getUnderlyingType, runs only when the caller is not an fr.b_2 and none of the
            // earlier tests matched.
            val needsWrapping: Boolean =
                js.e_2.a(descriptor) ||
                        descriptor.f().any { js.e_2.c(it.type) } ||
                        descriptor.returnType?.let { js.e_2.c(it)} == true ||
                        (caller !is fr.b_2 &&  run {
                            val unboxType = getUnderlyingType(descriptor)
                            unboxType != null && js.e_2.c(unboxType)
                        })

            return if (needsWrapping) kotlin.reflect.jvm.internal.calls.c_2(caller, descriptor, isDefault) else caller
        }

        @JvmStatic
        fun unboxValue(value: Any?, callable: CallableMemberDescriptor): Any? {
            // The value is returned unchanged when this first check holds, and also when there is
            // no underlying type or that type maps to no Java class. Only otherwise is the lookup
            // method invoked on the value.
            if (callable is kr.a0_2 && js.e_2.d(callable)) {
                return value
            } else {
                val type = getUnderlyingType(callable)
                if (type != null) {
                    val javaClass = getJavaClassForType(type)
                    if (javaClass != null) {
                        // The method is invoked with the value as receiver and no arguments. If
                        // value is not an instance of javaClass, Method.invoke throws
                        // IllegalArgumentException.
                        return findUnboxMethod(javaClass, callable).invoke(value)
                    }
                }
                return value
            }
        }

        // Inline classes have a member method "unbox-impl"
        @JvmStatic
        fun findUnboxMethod(inlineClass: Class<*>, descriptor: CallableMemberDescriptor): Method {
            try {
                // getDeclaredMethod finds only methods declared on this exact class, not inherited
                // ones. A lookup that fails becomes KotlinReflectionInternalError naming both the
                // class and the descriptor.
                return inlineClass.getDeclaredMethod("unbox-impl")
            } catch (e: NoSuchMethodException) {
                throw KotlinReflectionInternalError("No unbox method found in inline class: $inlineClass (calling $descriptor)")
            }

        }

        @JvmStatic
        fun getUnderlyingType(descriptor: CallableMemberDescriptor): r_2? {
            val extensionReceiver = descriptor.H()
            val dispatchReceiverParameter = descriptor.K()

            // An extension receiver takes precedence over a dispatch receiver.
            return if (extensionReceiver != null) {
                extensionReceiver.type
            } else if (dispatchReceiverParameter != null && descriptor is kotlin.reflect.jvm.internal.impl.descriptors.c_2) {
                dispatchReceiverParameter.type
            } else if (dispatchReceiverParameter != null) {
                (descriptor.b_5() as? kr.b_2)?.l()
            } else {
                null
            }
        }

        @JvmStatic
        fun isFlexibleType(type: r_2): Boolean {
            // This is the non-throwing counterpart of asFlexibleType: the same K0() test without
            // the cast.
            return type.K0() is n_2
        }

        @JvmStatic
        fun upperBound(type: r_2): v_2 = with (type.K0()) {
            when (this) {
                is v_2 -> this
                is n_2 -> c
                else -> throw NoWhenBranchMatchedException()
            }
        }

        @JvmStatic
        fun lowerBound(type: r_2): v_2 = with (type.K0()) {
            when (this) {
                is v_2 -> this
                is n_2 -> b
                else -> throw NoWhenBranchMatchedException()
            }
        }

        @JvmStatic
        fun hashLong(value: Long): Int {
            // The high 32 bits are folded into the low 32 by xor, the same way Long.hashCode does
            // it. For 0x1_0000_0001: 0x1_0000_0001 xor 0x1 = 0x1_0000_0000, and toInt keeps 0.
            return (value xor (value ushr 32)).toInt()
        }

        /**
         * Searches the first [size] chars of a sorted array. Returns the index of [key],
         * or -(insertion point + 1) when it is absent.
         */
        @JvmStatic
        fun binarySearch(chars: CharArray, size: Int, key: Char): Int {
            // When the key is above the last element, the answer is known without searching: the
            // insertion point is size. With size 0 the loops do not run and the result is -1.
            if (size > 0 && chars[size - 1] < key) {
                return -size - 1
            }

            var low = 0
            var high = size - 1

            // bisect while the range is wide, then scan the rest linearly
            while (low + 32 <= high) {
                val mid = (low + high).ushr(1)
                val midVal = chars[mid]
                when {
                    midVal < key -> low = mid + 1
                    midVal == key -> return mid
                    else -> high = mid - 1
                }
            }
            // The linear scan relies on ascending order. For ['a','c','e'] and key 'd', low moves
            // past 'a' and 'c', stops at 'e', and the method returns -(2+1) = -3.
            while (low <= high) {
                val value = chars[low]
                if (value < key) {
                    low++
                    continue
                }
                if (value == key) return low
                break
            }
            return -(low + 1)
        }

        /** Writes each field's value into its bit range of one packed int. */
        @JvmStatic
        fun packBits(vararg fields: BitField): Int {
            var packed = 0
            for (field in fields) {
                // mask has width ones, so width 4 gives 0xF. The field's old bits at offset are
                // cleared before its value is added. Packing width 4 offset 0 value 5 and then
                // width 4 offset 4 value 3 gives 5, then 5 + 48 = 53 (0x35).
                val mask = (1 shl field.width) - 1
                val offset = field.offset
                packed = (packed and (mask shl offset).inv()) + (field.value shl offset)
            }
            return packed
        }

        @JvmStatic
        fun <T> compact(list: ArrayList<T>): List<T> = when (list.size) {
            // Two or more elements return the same list instance after trimToSize drops spare
            // capacity, so later changes to it are visible to whoever holds the result. An empty
            // list returns emptyList() instead, and a single element goes through ci.c_2.q.
            0 -> emptyList()

            1 -> ci.c_2.q(kotlin.collections.e_2.s0(list))
            else -> list.apply { trimToSize() }
        }

        @JvmStatic
        fun checkToIndex(toIndex: Int, size: Int) {
            // toIndex is an exclusive bound, so toIndex == size passes. Negative values are not
            // checked here.
            if (toIndex > size) throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
        }

        @JvmStatic
        fun overlayToFeature(overlay: Overlay): Feature {
            // A when takes the first branch that matches, so the order matters wherever one
            // overlay class extends another. Polygon shapes come from each polygon's polylines,
            // one point list per polyline.
            val geometry: Geometry =
                when (overlay) {
                    is MultiMarker ->
                        MultiPoint.fromLngLats(overlay.geoPoints.toPointList())
                    is Marker -> overlay.geoPoint.toPoint()
                    is PolygonPath ->
                        Polygon.fromLngLats(overlay.polygon.polylines.toNestedPoints())
                    is PolylinePath ->
                        LineString.fromLngLats(overlay.geoPoints.toPointList())
                    is MultiPolygonPath ->
                        MultiPolygon.fromLngLats(overlay.polygons.map { it.polylines.toNestedPoints() })
                    is MultiPolylinePath ->
                        MultiLineString.fromLngLats(overlay.polylines.toNestedPoints())
                    else -> {
                        LogUtil.w("GeoJsonGenerator", "Could not recognize Overlay instance %1\$s. Return default.", overlay)
                        // An unrecognised overlay still produces a feature: a warning is logged
                        // and the overlay's geoCenter becomes a single point.
                        overlay.geoCenter.toPoint()
                    }
                }
            // The overlay id serves both as the feature id and as the "overlayId" property, next
            // to its minimum and maximum zoom.
            return Feature.fromGeometry(geometry, JsonObject(), overlay.id).apply {
                addStringProperty("overlayId", overlay.id)
                addNumberProperty("minZoom", overlay.minimumZoom)
                addNumberProperty("maxZoom", overlay.maximumZoom)
            }
        }

        @JvmStatic
        fun LatLng.toPoint() = Point.fromLngLat(this.adjustedLongitude, this.latitude)

        @JvmStatic
        fun List<LatLng>.toPointList() = ArrayList<Point>().also {
            // Each point is converted in list order into a new ArrayList, and the source list is
            // left as it is.
            forEach { point -> it.add(point.toPoint()) }
        }

        @JvmStatic
        fun List<Polyline>.toNestedPoints(): List<List<Point>> = ArrayList<ArrayList<Point>>().also {
            forEach { polyline -> it.add(polyline.points.toPointList()) }
        }

        @JvmStatic
        fun overlayToStyledFeature(overlay: Overlay): Feature {
            val feature = overlayToFeature(overlay)
            when (overlay) {
                is Path -> {
                    // Style ids come from System.identityHashCode. Overlays sharing one style
                    // object share an id, while equal but distinct style objects get different
                    // ids, and identity hashes are not guaranteed unique. Overlays that are
                    // neither Path nor Marker get no style properties.
                    feature.addStringProperty("fillId", System.identityHashCode(overlay.fillStyle).toString())
                    feature.addStringProperty("strokeId", System.identityHashCode(overlay.strokeStyle).toString())
                }
                is Marker -> {
                    feature.addStringProperty("textId", System.identityHashCode(overlay.textStyle).toString())
                    feature.addStringProperty("text", overlay.text)
                    // Only icon markers add an "iconId". Plain markers carry text properties
                    // alone.
                    if (overlay is IconMarker) {
                        feature.addStringProperty("iconId", System.identityHashCode(overlay.icon).toString())
                    }
                }
            }
            return feature
        }

        @JvmStatic
        fun <T> castComponent(c: Class<T>, component: Any): T {
            // Holders of type zn.b_2 are unwrapped through f() recursively until a zn.a_2 is
            // reached. c.cast throws ClassCastException if that component is not a T, and any
            // other kind of object fails with IllegalStateException.
            return if (component is zn.a_2) {
                c.cast(component)
            } else if (component is zn.b_2) {
                castComponent(c, component.f())
            } else {
                throw IllegalStateException(
                    String.format(
                        "Given component holder %s does not implement %s or %s",
                        component.javaClass, zn.a_2::class.java, zn.b_2::class.java
                    )
                )
            }
        }

        @JvmStatic
        fun getLayerIcon(layer: String): Int {
            // Names are matched exactly and case-sensitively. Any other name returns 0, which
            // Android never uses as a valid resource id.
            return when (layer) {
                "RadarSmooth" -> R.drawable.radar_smoothed
                "Radar" -> R.drawable.radar
                "RadarOverSatellite" -> R.drawable.radar_satellite_combo
                "Satellite" -> R.drawable.satellite_clouds
                "Temperature" -> R.drawable.surface_temp
                "TemperatureWater" -> R.drawable.surface_water
                "TemperatureLand" -> R.drawable.surface_temp_land
                "Snowfall" -> R.drawable.snowfall
                "Live Radar" -> R.drawable.smart_radar
                "WindSpeed" -> R.drawable.wind_speed
                "RoadWeather" -> R.drawable.road_weather
                else -> 0
            }
        }

        @JvmStatic
        fun exifOrientationToDegrees(orientation: Int): Int {
            // All other EXIF orientations, including the flipped and transposed ones and the
            // undefined value, map to 0, so any mirroring is dropped.
            return when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                else -> 0
            }
        }

        @JvmStatic
        fun dpToPx(dp: Int): Int {
            val displayMetrics = Resources.getSystem().displayMetrics
            // The system display density is used, and adding 0.5 before truncating rounds to the
            // nearest pixel. With density 2.625, 10 dp gives 26.25 + 0.5 = 26.75, which becomes
            // 26.
            return (dp * displayMetrics.density + 0.5f).toInt()
        }

        @JvmStatic
        fun getLocalizedString(ctx: Context, prefix: String, name: String): String {
            // The resource looked up is named prefix + name, so prefix "layer_" and name "Radar"
            // search for "layer_Radar". getIdentifier returns 0 when no such string exists, and
            // the bare name is returned in that case.
            val id = ctx.resources.getIdentifier(prefix + name, "string", ctx.packageName)

            return if (id != 0) ctx.getString(id) else name
        }

        @JvmStatic
        fun getEnglishString(ctx: Context, prefix: String, name: String): String {
            val locale = Locale.ENGLISH
            val resources = ctx.resources
            // The configuration is copied before its locale is changed, so the context's own
            // configuration is not modified. The lookup then runs in a separate English context,
            // while the package name still comes from ctx.
            val configuration = Configuration(resources.configuration)
            configuration.setLocale(locale)
            val localeContext = ctx.createConfigurationContext(configuration)
            val id = localeContext.resources.getIdentifier(prefix + name, "string", ctx.packageName)

            return if (id != 0) localeContext.getString(id) else name
        }

        @JvmStatic
        fun Bid.toHexId() = Integer.toHexString(this.hashCode())

        @JvmStatic
        fun sha256Hex(source: String): String {
            return try {
                val digest = MessageDigest.getInstance("SHA-256")
                // The bytes come from the platform default charset, so the same string can hash
                // differently where that charset differs.
                digest.update(source.toByteArray(Charset.defaultCharset()))
                val messageDigest: ByteArray = digest.digest()
                val hexString = StringBuilder()
                for (i in messageDigest.indices) {
                    // Masking with 0xff stops a negative byte from being sign-extended: byte -1
                    // becomes 255 and then "ff". The padding loop turns a byte such as 10 into
                    // "0a", so the result is always 64 lowercase hex characters.
                    var hex = Integer.toHexString(0xff and messageDigest[i].toInt())
                    while (hex.length < 2) hex = "0$hex"
                    hexString.append(hex)
                }
                hexString.toString()
            } catch (exception: NoSuchAlgorithmException) {
                // A missing SHA-256 provider is logged under the "SecurityUtils" tag, and the
                // method returns an empty string instead of throwing.
                ia.b_2.i("SecurityUtils", "NoSuchAlgorithmException: ", exception)
                ""
            }
        }
    }
}
