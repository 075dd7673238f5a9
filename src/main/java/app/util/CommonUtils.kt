/*
 * Collects unrelated static helpers in the companion object, together with one class that is used
 * through several interfaces and whose main instance work is a blocking HTTP request. The helpers
 * cover header collapsing, clamped rounding, lenient string formatting, copying Kotlin type
 * parameters, typed JSON field reads, view geometry as JSON, map flattening and small comparison
 * and precondition checks. Several helpers feed each other: execute collapses response headers
 * with toSingleValueMap, webViewBoundsJson converts through pxToDp and then rectToJson, and both
 * type-parameter methods report null arguments through reportNullArgument. The class declares no
 * fields, so INSTANCE, DEFAULT and any newly built instance behave the same, and no call order is
 * required between members.
 */
package app.util

import android.content.res.Resources
import android.database.sqlite.SQLiteDatabase
import android.graphics.Rect
import android.net.Uri
import android.view.View
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import collectionsupport.CollectionPlus
import collectionsupport.MapCapacities
import com.adobe.marketing.mobile.Event
import com.criteo.publisher.integration.Integration
import com.criteo.publisher.logging.LogMessage
import com.google.android.gms.internal.ads.a6_2
import com.google.android.gms.internal.measurement.r9_2
import com.google.android.gms.internal.measurement.u9_2
import com.google.common.base.VerifyException
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.internal.ObjectConstructor
import com.cylara.news.core.extensions.FragmentViewBindingPropertyDelegate
import com.nbcuni.telemundostation.houston.R
import com.urbanairship.UAirship
import com.urbanairship.android.layout.reporting.FormData
import com.urbanairship.http.RequestException
import com.urbanairship.json.JsonException
import comparison.SelectorComparator
import conversion.ResponseConverter
import coroutines.DeferredValue
import coroutines.DispatchingExecutor
import dagger.spi.shaded.androidx.room.compiler.processing.XProcessingEnv
import datautil.DataReader
import descriptorimpl.TypeParameterDescriptorImpl
import descriptors.DeclarationDescriptor
import descriptors.TypeParameterDescriptor
import formstate.FormState
import formstate.FormStateHolder
import http.HttpClient
import http.HttpResponse
import http.RequestBody
import http.ResponseParser
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.util.concurrent.Executor
import java.util.logging.Level
import java.util.logging.Logger
import javax.annotation.processing.Filer
import json.JsonList
import json.JsonMap
import json.JsonValue
import kotlin.reflect.KClass
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.m_2
import kotlin.reflect.jvm.internal.impl.types.n_2
import kotlin.reflect.jvm.internal.impl.types.p_2
import kotlin.reflect.jvm.internal.impl.types.typeUtil.TypeUtilsKt
import kotlinx.coroutines.o_2
import lifecycle.Shutdownable
import logging.AdLog
import measurement.FlagSupplier
import measurement.MeasurementFlags
import names.QualifiedName
import network.ConnectionUtils
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import properties.AccessibilityInfo
import properties.IdentifierInfo
import properties.ValidationInfo
import reflectstructure.ReflectAnnotation
import services.CoreLog
import services.ServiceProvider
import stream.SeekableInput
import support.Formatting
import support.Preconditions
import typesystem.TypeProjection
import typesystem.WrappedSubstitution

/**
 * Implements five unrelated interfaces; each override below is independent of the others and of
 * the companion helpers, except execute, which relies on toSingleValueMap.
 */
open class CommonUtils() : ObjectConstructor<Any>, FlagSupplier, Shutdownable, ResponseConverter, HttpClient {

    /**
     * Both arguments are ignored; the instance is the same as one built with the no-argument
     * constructor.
     */
    constructor(processingEnv: XProcessingEnv, filer: Filer?) : this()

    companion object {
        /** Index of messageCenterDividerColor in [MESSAGE_CENTER_ATTRS]. */
        const val MESSAGE_CENTER_DIVIDER_COLOR: Int = 0

        // Shared instance; because the class holds no state, it is interchangeable with DEFAULT.
        @JvmField
        val INSTANCE = CommonUtils()

        // Order is significant: index constants such as MESSAGE_CENTER_DIVIDER_COLOR = 0 address
        // positions in this array, so entry 0 must stay messageCenterDividerColor.
        @JvmField
        val MESSAGE_CENTER_ATTRS = intArrayOf(
            R.attr.messageCenterDividerColor, R.attr.messageCenterEmptyMessageText,
            R.attr.messageCenterEmptyMessageTextAppearance, R.attr.messageCenterItemBackground,
            R.attr.messageCenterItemDateTextAppearance, R.attr.messageCenterItemIconEnabled,
            R.attr.messageCenterItemIconPlaceholder, R.attr.messageCenterItemTitleTextAppearance,
            R.attr.messageNotSelectedText, R.attr.messageNotSelectedTextAppearance
        )

        @JvmField
        val DEFAULT = CommonUtils()

        /** Collapses multi-valued headers: several values become a JSON array string. */
        @JvmStatic
        fun toSingleValueMap(map: Map<*, *>): LinkedHashMap<Any?, String?> {
            val result = LinkedHashMap<Any?, String?>(MapCapacities.mapCapacity(map.size))
            for ((key, entryValue) in map) {
                // Every map value must be a List; any other value type fails the cast with
                // ClassCastException, and a null key (as HttpURLConnection gives for the status
                // line) is kept because the result allows null keys.
                val values = entryValue as List<*>
                val single: String?
                if (values.isEmpty()) {
                    // An empty list still produces an entry, so the key is never dropped from the
                    // result.
                    single = ""
                } else if (values.size > 1) {
                    single = JsonValue.wrap(values).toString()
                } else {
                    single = kotlin.collections.e_2.s0(values) as String?
                }
                // Iteration order of the source map is kept because the result is a LinkedHashMap.
                result[key] = single
            }
            return result
        }

        @JvmStatic
        fun maxValue(value: Float, vararg others: Float): Float {
            var result = value
            for (other in others) {
                result = Math.max(result, other)
            }
            return result
        }

        @JvmStatic
        fun interleave(first: String, second: String): String {
            // The first string must be as long as the second or exactly one character longer; for
            // example "ace" and "bd" give "abcde", while "ab" and "abc" are rejected.
            val difference = first.length - second.length
            if (difference < 0 || difference > 1) {
                throw IllegalArgumentException("Invalid input received")
            }
            val length = first.length
            val capacity = second.length + length
            val builder = StringBuilder(capacity)
            for (index in 0 until first.length) {
                builder.append(first[index])
                // Guards the last step when the first string is one longer, so only its final
                // character is appended.
                if (second.length > index) {
                    builder.append(second[index])
                }
            }
            return builder.toString()
        }

        @JvmStatic
        fun minValue(value: Float, vararg others: Float): Float {
            // Mirror of maxValue using Math.min, with the same NaN behaviour.
            var result = value
            for (other in others) {
                result = Math.min(result, other)
            }
            return result
        }

        @JvmStatic
        fun bidSetAsTargeting(integration: Integration, enrichment: String): LogMessage {
            // The integration is rendered with its own toString inside the message.
            return LogMessage(message = "$integration bid set as targeting: $enrichment")
        }

        @JvmStatic
        fun Map<*, *>.prettify(): String {
            // Indents nested content by four spaces; if JSONObject cannot be built or serialized
            // from this map, the plain map toString is returned.
            return try {
                JSONObject(this).toString(4)
            } catch (e: Exception) {
                toString()
            }
        }

        @JvmStatic
        fun roundDoubleToInt(value: Double): Int {
            if (value.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }
            // Clamps before converting, because Math.round(double) yields a Long that could
            // overflow Int; for example 3.0E9 gives Int.MAX_VALUE and -3.0E9 gives Int.MIN_VALUE.
            return if (value > 2.147483647E9) Int.MAX_VALUE
            else if (value < -2.147483648E9) Int.MIN_VALUE
            else Math.round(value).toInt()
        }

        @JvmStatic
        fun roundFloatToInt(value: Float): Int {
            if (value.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }
            // Math.round(float) already returns an Int and saturates at the Int limits, so only
            // NaN needs a separate check.
            return Math.round(value)
        }

        /** Picks the single qualifier that applies, given the low and high bounds and an own qualifier. */
        @JvmStatic
        fun selectQualifier(set: Set<Any?>, low: Enum<*>, high: Enum<*>, own: Any?, isCovariant: Boolean): Any? {
            // In the covariant case the supertype qualifier is low if the set holds it, otherwise
            // high if present, otherwise null.
            if (isCovariant) {
                val supertypeQualifier: Enum<*>? =
                    if (set.contains(low)) low else if (set.contains(high)) high else null
                // If the supertype qualifier is low and own is high, the result is null; otherwise
                // own wins when non-null. Example: set {high}, own null gives high.
                return if (supertypeQualifier == low && own == high) null else own ?: supertypeQualifier
            }
            // Outside the covariant case, own is added to the set before the final selection, and
            // the original set is used if the combined result is null.
            var effectiveSet: Set<*> = set
            if (own != null) {
                val withOwn = kotlin.collections.e_2.Z0(CollectionPlus.plusElement(set, own))
                if (withOwn != null) {
                    effectiveSet = withOwn
                }
            }
            return kotlin.collections.e_2.N0(effectiveSet)
        }

        /** Skips [count] bytes, reading single bytes where skip makes no progress; stops at end of stream. */
        @JvmStatic
        fun skipFully(stream: SeekableInput, count: Long) {
            // A negative count fails the precondition before any bytes are consumed.
            Preconditions.checkArgument(count >= 0L)
            var remaining = count
            while (remaining > 0L) {
                var skipped = stream.skip(remaining)
                // skip may return 0 without being at the end, so one byte is read to tell progress
                // from end of stream. Example: count 10, skip gives 4, then 0, then a read
                // succeeds, leaving 5.
                if (skipped <= 0L) {
                    if (stream.read() == -1) {
                        // Reaching end of stream ends the method quietly, so fewer than count
                        // bytes may have been skipped.
                        return
                    }
                    skipped = 1L
                }
                remaining -= skipped
            }
        }

        @JvmStatic
        fun substituteTypeParameters(
            typeParameters: List<*>,
            originalSubstitution: p_2?,
            newContainingDeclaration: DeclarationDescriptor?,
            result: MutableList<Any?>?
        ): TypeSubstitutor {
            // Indexes 1 to 3 make reportNullArgument name this method's parameters; that call
            // throws IllegalArgumentException itself.
            if (originalSubstitution == null) {
                reportNullArgument(1)
                throw NullPointerException()
            }
            if (newContainingDeclaration == null) {
                reportNullArgument(2)
                throw NullPointerException()
            }
            if (result == null) {
                reportNullArgument(3)
                throw NullPointerException()
            }
            // Delegates without change tracking; the new descriptors are appended to result as a
            // side effect.
            val substitutor = substituteTypeParametersWithChanges(
                typeParameters, originalSubstitution, newContainingDeclaration, result, null
            )
            // A null substitutor means some upper bound could not be substituted, which this entry
            // point treats as impossible.
            if (substitutor == null) {
                throw AssertionError("Substitution failed")
            }
            return substitutor
        }

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun substituteTypeParametersWithChanges(
            typeParameters: List<*>,
            originalSubstitution: p_2?,
            newContainingDeclaration: DeclarationDescriptor?,
            result: MutableList<Any?>?,
            wereChanges: BooleanArray?
        ): TypeSubstitutor? {
            // Uses indexes 6 to 8, which reportNullArgument maps to the same parameter names as 1
            // to 3.
            if (originalSubstitution == null) {
                reportNullArgument(6)
                throw NullPointerException()
            }
            if (newContainingDeclaration == null) {
                reportNullArgument(7)
                throw NullPointerException()
            }
            if (result == null) {
                reportNullArgument(8)
                throw NullPointerException()
            }
            // Maps each original type constructor to a projection of its copy's default type; it
            // must be complete before any bound is substituted, because a bound may refer to any
            // parameter in the list.
            val mutableSubstitution = HashMap<Any?, Any?>()
            val substitutedParameters = HashMap<Any?, Any?>()
            var index = 0
            for (descriptor in typeParameters as List<TypeParameterDescriptor>) {
                // Each copy takes the original's annotations, reification, variance, name and
                // source, but is re-owned by newContainingDeclaration and re-indexed by its
                // position in the list.
                val substituted = TypeParameterDescriptorImpl.createForFurtherModification(
                    newContainingDeclaration,
                    descriptor.getAnnotations(),
                    descriptor.isReified(),
                    descriptor.getVariance(),
                    descriptor.getName(),
                    index,
                    descriptor.getSource()
                )
                mutableSubstitution[descriptor.getTypeConstructor()] = TypeProjection(substituted.getDefaultType())
                substitutedParameters[descriptor] = substituted
                // Copies are appended in input order, so result[i] is the copy of
                // typeParameters[i] when result starts empty.
                result.add(substituted)
                index++
            }
            val substitutionCompanion = n_2.b
            val substitution = m_2(mutableSubstitution, false)
            // Two substitutors share the new mapping; they differ only in whether the original
            // substitution is wrapped in WrappedSubstitution.
            val substitutor = TypeSubstitutor.f(originalSubstitution, substitution)
            val wrappedSubstitutor = TypeSubstitutor.f(WrappedSubstitution(originalSubstitution), substitution)
            for (descriptor in typeParameters as List<TypeParameterDescriptor>) {
                val substitutedDescriptor = substitutedParameters[descriptor] as TypeParameterDescriptorImpl
                for (upperBound in descriptor.getUpperBounds()) {
                    val classifier = upperBound.getConstructor().getDeclarationDescriptor()
                    val boundSubstitutor: TypeSubstitutor
                    // The plain substitutor is used only for bounds whose classifier is a type
                    // parameter passing the TypeUtilsKt check; every other bound uses the wrapped
                    // one.
                    if (classifier is TypeParameterDescriptor) {
                        if (TypeUtilsKt.i(classifier, null, null)) {
                            boundSubstitutor = substitutor
                        } else {
                            boundSubstitutor = wrappedSubstitutor
                        }
                    } else {
                        boundSubstitutor = wrappedSubstitutor
                    }
                    // A single failed bound abandons the whole operation with null, leaving copies
                    // already added to result without their bounds set.
                    val substitutedBound = boundSubstitutor.k(upperBound, Variance.OUT_VARIANCE) ?: return null
                    // Change is detected by reference identity, so wereChanges[0] is set only when
                    // a bound comes back as a different object; it is never reset to false here.
                    if (substitutedBound !== upperBound && wereChanges != null) {
                        wereChanges[0] = true
                    }
                    substitutedDescriptor.checkUninitialized()
                    // Bounds accepted by this check are substituted but not recorded on the copy.
                    if (a6_2.d(substitutedBound)) {
                        continue
                    }
                    substitutedDescriptor.upperBounds.add(substitutedBound)
                }
                substitutedDescriptor.checkUninitialized()
                // Marks the copy as complete only after all its bounds are handled;
                // checkUninitialized guards against adding bounds after this point.
                substitutedDescriptor.initialized = true
            }
            return substitutor
        }

        /** Converts an unsigned 64-bit value to a double. */
        @JvmStatic
        fun ulongToDouble(value: Long): Double {
            // Splits the bits so each part converts exactly: the top 53 bits become a non-negative
            // double, are scaled by 2048, and the low 11 bits are added. Example: -1L gives (2^53
            // - 1) * 2048 + 2047, which is 2^64 - 1 rounded to 2^64.
            return (value ushr 11).toDouble() * 2048 + (value and 0x7ffL)
        }

        @JvmStatic
        fun verifyWithMessage(errorMessageTemplate: String?, expression: Boolean, arg: Any?) {
            if (!expression) {
                throw VerifyException(Formatting.formatMessage(errorMessageTemplate, arg))
            }
        }

        @JvmStatic
        fun verify(expression: Boolean) {
            if (!expression) {
                throw VerifyException()
            }
        }

        @JvmStatic
        fun <T : ViewBinding> Fragment.viewBinding(viewBinder: (View) -> T): FragmentViewBindingPropertyDelegate<T> {
            // Returns a delegate bound to this fragment, so the property must be declared in a
            // Fragment subclass.
            return FragmentViewBindingPropertyDelegate(this, viewBinder, null)
        }

        /** Replaces each %s in [template] with the next argument; leftover arguments are appended in brackets. */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun lenientFormat(template: String, vararg args: Any?): String {
            // The vararg array is reused and its entries are overwritten with their string forms
            // before formatting.
            val values = args as Array<Any?>
            var argIndex = 0
            var index = 0
            var count = 0
            while (true) {
                count = values.size
                if (index >= count) {
                    break
                }
                val original = values[index]
                val text: Any
                // Null arguments print as the text null instead of failing.
                if (original == null) {
                    text = "null"
                } else {
                    text = try {
                        original.toString()
                    } catch (e: Exception) {
                        // If an argument's toString throws, the failure is logged and the argument
                        // is replaced by a marker built from its class name, identity hash and the
                        // exception class, so formatting never fails on bad arguments.
                        val objectToString =
                            original.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(original))
                        Logger.getLogger("com.google.common.base.Strings")
                            .logp(
                                Level.WARNING, "com.google.common.base.Strings", "lenientToString",
                                "Exception during lenientFormat for " + objectToString, e
                            )
                        androidx.compose.foundation.c_2.e("<", objectToString, " threw ").append(e.javaClass.name)
                            .append(">").toString()
                    }
                }
                values[index] = text
                index++
            }
            // Capacity is an estimate of 16 characters per argument plus the template length;
            // StringBuilder grows if needed.
            val builder = StringBuilder(count * 16 + template.length)
            var templateStart = 0
            var argCount = 0
            while (true) {
                argCount = values.size
                if (argIndex >= argCount) {
                    break
                }
                // Placeholders are filled strictly left to right; when arguments run out,
                // remaining %s stay literal. Example: "a %s b %s" with one argument 1 gives "a 1 b
                // %s".
                val placeholder = template.indexOf("%s", templateStart)
                if (placeholder == -1) {
                    break
                }
                builder.append(template, templateStart, placeholder)
                builder.append(values[argIndex])
                templateStart = placeholder + 2
                argIndex++
            }
            builder.append(template, templateStart, template.length)
            // Arguments beyond the placeholders are appended in brackets. Example: "x %s" with 1,
            // 2, 3 gives "x 1 [2, 3]".
            if (argIndex < argCount) {
                builder.append(" [")
                builder.append(values[argIndex])
                for (extra in argIndex + 1 until values.size) {
                    builder.append(", ")
                    builder.append(values[extra])
                }
                builder.append(']')
            }
            return builder.toString()
        }

        @JvmStatic
        fun reportNullArgument(index: Int) {
            // Always throws: index 4 describes a null return value with an IllegalStateException,
            // every other index a null parameter with an IllegalArgumentException.
            val template = if (index != 4) "Argument for @NotNull parameter '%s' of %s.%s must not be null"
            else "@NotNull method %s.%s must not return null"
            val args = arrayOfNulls<Any>(if (index != 4) 3 else 2)
            // Indexes 1 and 6, 2 and 7, 3 and 8 name the same parameters; any unlisted index
            // reports typeParameters. Example: 7 yields a message naming parameter
            // 'newContainingDeclaration' of DescriptorSubstitutor.substituteTypeParameters.
            when (index) {
                1, 6 -> args[0] = "originalSubstitution"
                2, 7 -> args[0] = "newContainingDeclaration"
                3, 8 -> args[0] = "result"
                4 -> args[0] = "kotlin/reflect/jvm/internal/impl/types/DescriptorSubstitutor"
                else -> args[0] = "typeParameters"
            }
            if (index != 4) {
                args[1] = "kotlin/reflect/jvm/internal/impl/types/DescriptorSubstitutor"
            } else {
                args[1] = "substituteTypeParameters"
            }
            if (index != 4) {
                args[2] = "substituteTypeParameters"
            }
            val message = String.format(template, *args)
            throw if (index != 4) IllegalArgumentException(message) else IllegalStateException(message)
        }

        @JvmStatic
        fun newDeferred(): DeferredValue<Any?> {
            // Each call creates a new, separate DeferredValue started with null.
            return DeferredValue(null)
        }

        @JvmStatic
        @Throws(JsonException::class)
        fun accessibilityInfoFromJson(json: JsonMap): AccessibilityInfo {
            // A missing content_description field yields an AccessibilityInfo with a null
            // description; a present field is read as a string.
            val value = json.get("content_description")
            val contentDescription: String?
            if (value == null) {
                contentDescription = null
            } else {
                val type: KClass<*> = String::class
                if (type == String::class) {
                    contentDescription = value.getString()
                } else if (type == Boolean::class) {
                    contentDescription = value.getBoolean(false) as String?
                } else if (type == Long::class) {
                    contentDescription = value.getLong(0L) as String?
                } else if (type == ULong::class) {
                    contentDescription = value.getLong(0L).toULong() as String?
                } else if (type == Double::class) {
                    contentDescription = value.getDouble(0.0) as String?
                } else if (type == Int::class) {
                    contentDescription = value.getInt(0) as String?
                } else if (type == JsonList::class) {
                    contentDescription = value.getList() as String?
                } else if (type == JsonMap::class) {
                    contentDescription = value.getMap() as String?
                } else {
                    if (type != JsonValue::class) {
                        throw JsonException(
                            androidx.compose.animation.l_2.b(
                                String::class.java, StringBuilder("Invalid type '"),
                                "' for field 'content_description'"
                            )
                        )
                    }
                    contentDescription = value as String?
                }
            }
            return AccessibilityInfo(contentDescription)
        }

        @JvmStatic
        @Throws(JsonException::class)
        fun identifierInfoFromJson(json: JsonMap): IdentifierInfo {
            // Unlike the other two readers, a missing identifier is an error, not a null.
            val value = json.get("identifier") ?: throw JsonException("Missing required field: 'identifier'")
            val type: KClass<*> = String::class
            val identifier: String
            if (type == String::class) {
                identifier = value.getString() as String
            } else if (type == Boolean::class) {
                identifier = value.getBoolean(false) as String
            } else if (type == Long::class) {
                identifier = value.getLong(0L) as String
            } else if (type == Double::class) {
                identifier = value.getDouble(0.0) as String
            } else if (type == Int::class) {
                identifier = value.getInt(0) as String
            } else if (type == JsonList::class) {
                identifier = value.getList() as String
            } else if (type == JsonMap::class) {
                identifier = value.getMap() as String
            } else {
                if (type != JsonValue::class) {
                    throw JsonException(
                        androidx.compose.animation.l_2.b(
                            String::class.java, StringBuilder("Invalid type '"),
                            "' for field 'identifier'"
                        )
                    )
                }
                identifier = value as String
            }
            return IdentifierInfo(identifier)
        }

        @JvmStatic
        @Throws(JsonException::class)
        fun validationInfoFromJson(json: JsonMap): ValidationInfo {
            // A missing required field yields null, which the constructor call turns into false.
            val value = json.get("required")
            val required: Boolean?
            if (value == null) {
                required = null
            } else {
                val type: KClass<*> = Boolean::class
                if (type == String::class) {
                    required = value.getString() as Boolean?
                } else if (type == Boolean::class) {
                    required = value.getBoolean(false)
                } else if (type == Long::class) {
                    required = value.getLong(0L) as Boolean?
                } else if (type == ULong::class) {
                    required = value.getLong(0L).toULong() as Boolean?
                } else if (type == Double::class) {
                    required = value.getDouble(0.0) as Boolean?
                } else if (type == Int::class) {
                    required = value.getInt(0) as Boolean?
                } else if (type == JsonList::class) {
                    required = value.getList() as Boolean?
                } else if (type == JsonMap::class) {
                    required = value.getMap() as Boolean?
                } else {
                    if (type != JsonValue::class) {
                        throw JsonException(
                            androidx.compose.animation.l_2.b(
                                Boolean::class.java, StringBuilder("Invalid type '"),
                                "' for field 'required'"
                            )
                        )
                    }
                    required = value as Boolean?
                }
            }
            // Absent means not required.
            return ValidationInfo(required ?: false)
        }

        @JvmStatic
        fun checkProvided(instance: Any?) {
            // Called on a value returned from a provider method; only null is rejected, with a
            // fixed message.
            if (instance == null) {
                throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
        }

        @JvmStatic
        fun checkProvidedInstance(instance: Any?) {
            // Behaves exactly like checkProvided.
            if (instance == null) {
                throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
        }

        @JvmStatic
        fun compareBySelectors(vararg selectors: (Any?) -> Comparable<*>?): SelectorComparator {
            // At least one selector is needed, otherwise require throws IllegalArgumentException.
            require(selectors.isNotEmpty())
            return SelectorComparator(selectors)
        }

        @JvmStatic
        fun compareNullable(first: Comparable<Any>?, second: Comparable<Any>?): Int {
            // Same reference, including both null, compares equal; a lone null sorts before any
            // non-null value.
            if (first === second) {
                return 0
            }
            if (first == null) {
                return -1
            }
            if (second == null) {
                return 1
            }
            return first.compareTo(second)
        }

        @JvmStatic
        fun pxToDp(px: Int): Int {
            // Uses the system display density rather than a view's own resources, and integer
            // division truncates. Example: 300 px at 480 dpi gives 100, at 420 dpi gives 114.
            return px * 160 / Resources.getSystem().displayMetrics.densityDpi
        }

        @JvmStatic
        fun rectToJson(rect: Rect): JSONObject {
            try {
                val json = JSONObject()
                json.put("bottom", rect.bottom)
                json.put("height", rect.height())
                json.put("left", rect.left)
                json.put("right", rect.right)
                json.put("top", rect.top)
                json.put("width", rect.width())
                // x and y repeat left and top for readers that expect origin keys.
                json.put("x", rect.left)
                json.put("y", rect.top)
                return json
            } catch (e: JSONException) {
                AdLog.error("a", "createRectJSON :: " + e.toString())
                return JSONObject()
            }
        }

        @JvmStatic
        fun deleteCachedDatabase(databaseName: String?): Boolean {
            try {
                val cacheDir: File? = ServiceProvider.Holder.INSTANCE.deviceInfoService.getApplicationCacheDir()
                // Returns false without touching disk when there is no cache directory or the name
                // fails the check; otherwise SQLiteDatabase.deleteDatabase decides the result.
                if (cacheDir != null && !com.adobe.marketing.mobile.internal.util.f_2.d(databaseName)) {
                    return SQLiteDatabase.deleteDatabase(File(cacheDir, databaseName))
                }
                return false
            } catch (e: Exception) {
                CoreLog.warning("MobileCore", "SQLiteUtils", "Failed to delete (%s) in cache folder.", databaseName)
                return false
            }
        }

        @JvmStatic
        fun consequenceDetail(event: Event): Map<*, *>? {
            // Reads two nested maps in turn, triggeredconsequence then detail; a null at either
            // level passes null to the next lookup.
            val eventData: Map<String, Any?>? = event.e
            val consequence =
                if (eventData == null) null
                else DataReader.optTypedMap(Any::class.java, eventData, "triggeredconsequence", null)
            return DataReader.optTypedMap(Any::class.java, consequence, "detail", null)
        }

        @JvmStatic
        fun charArraysEqual(first: CharArray, firstLength: Int, second: CharArray, secondLength: Int): Boolean {
            // Compares only the first firstLength and secondLength characters of each array;
            // differing lengths fail before any character is read. Example: "abcX" and "abcY" with
            // lengths 3 are equal.
            if (firstLength != secondLength) {
                return false
            }
            var secondIndex = 0
            var firstIndex = 0
            while (firstIndex < firstLength && secondIndex < secondLength) {
                if (first[firstIndex] != second[secondIndex]) {
                    return false
                }
                firstIndex++
                secondIndex++
            }
            return true
        }

        @JvmStatic
        fun Array<Annotation>.findAnnotation(fqName: QualifiedName): ReflectAnnotation? {
            var found: Annotation? = null
            for (annotation in this) {
                // Returns the first annotation whose computed name equals fqName, wrapped; later
                // matches are ignored and no match gives null.
                if (ReflectClassUtilKt.a(annotation.annotationClass.java).b() == fqName) {
                    found = annotation
                    break
                }
            }
            return if (found != null) ReflectAnnotation(found) else null
        }

        @JvmStatic
        fun flattening(prefix: String, map: Map<*, *>): LinkedHashMap<String, Any?> {
            var keyPrefix = prefix
            // A non-empty prefix is joined to each key with a dot; an empty prefix leaves
            // top-level keys as they are.
            if (keyPrefix.length > 0) {
                keyPrefix = keyPrefix + "."
            }
            val flattened = LinkedHashMap<String, Any?>()
            for ((key, value) in map) {
                // Keys must be Strings; any other key type fails the cast.
                val expandedKey = androidx.compose.material3.c_2.b(keyPrefix).append(key as String).toString()
                if (value is Map<*, *>) {
                    // Nested maps are expanded recursively only when their key set passes this
                    // check; otherwise the map is stored whole under its dotted key. Example:
                    // prefix a with {b: {c: 1}} can yield a.b.c = 1.
                    if (com.adobe.marketing.mobile.internal.util.d_2.B(value.keys)) {
                        flattened.putAll(flattening(expandedKey, value))
                        continue
                    }
                }
                flattened[expandedKey] = value
            }
            return flattened
        }

        @JvmStatic
        fun toDispatcher(executor: Executor): o_2 {
            if (executor is DispatchingExecutor) {
                val dispatchingExecutor: DispatchingExecutor = executor
            }
            return o_2(executor)
        }

        @JvmStatic
        fun Array<Annotation>.toReflectAnnotations(): ArrayList<ReflectAnnotation> {
            // The list is pre-sized to the array length, and each annotation is wrapped in order.
            val annotations = ArrayList<ReflectAnnotation>(size)
            for (annotation in this) {
                annotations.add(ReflectAnnotation(annotation))
            }
            return annotations
        }

        @JvmStatic
        fun signOf(value: Int): Int {
            return if (value < 0) -1 else if (value > 0) 1 else 0
        }

        @JvmStatic
        fun webViewBoundsJson(view: WebView): JSONObject {
            val rect = Rect()
            val location = IntArray(2)
            // Screen position comes in pixels and each edge is converted to dp separately.
            // Example: at (100, 200) with size 300 by 150 px, right is pxToDp(400) and bottom is
            // pxToDp(350).
            view.getLocationOnScreen(location)
            rect.right = pxToDp(view.width + location[0])
            rect.left = pxToDp(location[0])
            rect.top = pxToDp(location[1])
            rect.bottom = pxToDp(view.height + location[1])
            return rectToJson(rect)
        }

        @JvmStatic
        fun visiblePercent(view: View): Int {
            // Returns -1 when the view is not shown or no part of it is visible; otherwise the
            // visible area as a truncated percentage of the full area.
            if (view.isShown) {
                val rect = Rect()
                if (view.getGlobalVisibleRect(rect)) {
                    val width = rect.width()
                    val visibleArea = (rect.height() * width).toDouble()
                    val viewWidth = view.width
                    val percent = (visibleArea * 100.0 / (view.height * viewWidth)).toInt()
                    AdLog.debug("a", "getVisiblePercent :: $percent")
                    return percent
                }
            }
            return -1
        }

        @JvmStatic
        fun FormStateHolder.formData(identifier: String): FormData<*>? {
            // The state must currently hold a Snapshot, or the cast throws; a missing or
            // non-FormData entry gives null.
            val snapshot = state.value as FormState.Snapshot
            val data = snapshot.data.get(identifier)
            return if (data is FormData<*>) data else null
        }

        @JvmStatic
        fun arrayIterator(array: Array<Any?>): kotlin.jvm.internal.a_2<Any?> {
            return kotlin.jvm.internal.a_2(array)
        }
    }

    @Throws(RequestException::class, JsonException::class, IOException::class)
    override fun <T> execute(
        url: Uri,
        method: String,
        headers: LinkedHashMap<String, String>,
        body: RequestBody?,
        instanceFollowRedirects: Boolean,
        parser: ResponseParser<T>
    ): HttpResponse<T> {
        // A URI that java.net.URL cannot parse is reported as a RequestException.
        val javaUrl = try {
            URL(url.toString())
        } catch (e: MalformedURLException) {
            throw RequestException("Failed to build URL", e)
        }
        var connection: HttpURLConnection? = null
        try {
            // The connection is opened through ConnectionUtils and cast to HttpURLConnection, so
            // only http or https URLs are expected.
            connection = ConnectionUtils.openSecureConnection(UAirship.b(), javaUrl) as HttpURLConnection
            connection.requestMethod = method
            connection.doInput = true
            connection.useCaches = false
            // Connect and read timeouts are both 60000 ms, so a stalled request can block the
            // calling thread for up to about a minute per phase.
            connection.connectTimeout = 60000
            connection.readTimeout = 60000
            connection.allowUserInteraction = false
            connection.instanceFollowRedirects = instanceFollowRedirects
            // Caller headers are set before the body headers, so a caller-supplied Content-Type is
            // overwritten when a body is sent.
            for ((name, value) in headers) {
                connection.setRequestProperty(name, value)
            }
            // The gzip Content-Encoding header is set only when the body asks for compression,
            // matching how the content is written.
            if (body != null) {
                val isCompressed = body.compress
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", body.contentType)
                if (isCompressed) {
                    connection.setRequestProperty("Content-Encoding", "gzip")
                }
                connection.outputStream.use { outputStream ->
                    com.adobe.marketing.mobile.internal.util.c_2.b(outputStream, body.content, isCompressed)
                }
            }
            // For error status codes getInputStream throws IOException, so the body is read from
            // the error stream instead; parsers therefore receive error bodies too.
            val responseString = try {
                com.adobe.marketing.mobile.internal.util.c_2.a(connection.inputStream)
            } catch (e: IOException) {
                com.adobe.marketing.mobile.internal.util.c_2.a(connection.errorStream)
            }
            // Multi-valued headers are collapsed before parsing, so the parser and the response
            // see one string per header name.
            val headerMap = toSingleValueMap(connection.headerFields)
            val result = parser.parseResponse(connection.responseCode, responseString, headerMap)
            return HttpResponse(connection.responseCode, result, responseString, headerMap)
        } finally {
            // Disconnecting in finally releases the connection on both success and failure,
            // including when the parser throws.
            connection?.disconnect()
        }
    }

    /**
     * Always reports the feature as enabled.
     */
    override fun isEnabled(): Boolean {
        return true
    }

    override fun convert(value: Any?): Any? {
        // The input must be a ResponseBody, or the cast throws ClassCastException.
        return (value as ResponseBody).z()
    }

    override fun construct(): Any {
        // Returns a new, empty map on each call, so constructed objects never share storage.
        return LinkedTreeMap<Any, Any>()
    }

    /**
     * Nothing to release, so shutdown does nothing.
     */
    override fun shutdown() {}

    override fun supply(): Any? {
        val flags = MeasurementFlags.all
        return (r9_2.b.get() as u9_2).zzm()
    }
}
