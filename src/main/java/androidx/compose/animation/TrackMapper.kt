/*
 * Maps a Track through the MP4 extractor and offers static helpers for a reflected mutable
 * property, five-part string building and running composable content.
 */
package androidx.compose.animation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.media3.extractor.mp4.Mp4Extractor
import androidx.media3.extractor.mp4.Track

import common.Transformer

import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KMutableProperty1

class TrackMapper : Transformer {

    override fun apply(t: Any) : Any {
        // A non-Track argument fails the cast with a ClassCastException.
        return Mp4Extractor.b(t as Track)
    }

    companion object {
        @JvmStatic
        fun mutableProperty(owner: Class<*>, name: String, signature: String, flags: Int): KMutableProperty1<*, *> {
            // Wraps the owner, property name and JVM signature in a reference and passes it
            // through Reflection before returning it.
            return Reflection.mutableProperty1(MutablePropertyReference1Impl(owner, name, signature, flags))
        }

        @JvmStatic
        fun concat(first: String, second: String, third: String, fourth: String, fifth: String): StringBuilder {
            // Returns the builder, not a String, so callers can keep appending.
            return StringBuilder(first).append(second).append(third).append(fourth).append(fifth)
        }

        @JvmStatic
        fun invokeContent(changed: Int, content: (Composer, Int) -> Unit, composer: Composer): Boolean {
            content.invoke(composer, changed)
            // The trace flag is read only after content has run.
            return isTraceInProgress()
        }
    }
}
