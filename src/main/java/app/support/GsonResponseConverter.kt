/*
 * Turns a Retrofit response body into an object using a Gson TypeAdapter. Only the
 * Gson/TypeAdapter constructor fills the slots that convert casts. The other two constructors
 * store a pair of counters, or an unlimited channel together with a hot shared flow over it.
 */
package app.support

import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonToken

import java.util.concurrent.atomic.AtomicInteger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.shareIn

import okhttp3.ResponseBody

import retrofit2.Converter

class GsonResponseConverter : Converter<ResponseBody, Any?> {
    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    constructor() {
        first = AtomicInteger()
        second = AtomicInteger()
    }

    constructor(gson: Gson, adapter: TypeAdapter<*>) {
        first = gson
        second = adapter
    }

    constructor(coroutineScope: CoroutineScope) {
        val channel = Channel<Any?>(Channel.UNLIMITED)
        first = channel
        // Eagerly starts collecting at once, and replay 0 means subscribers get only values sent
        // after they subscribe.
        second = channel.receiveAsFlow().shareIn(coroutineScope, SharingStarted.Eagerly, 0)
    }

    override fun convert(responseBody: ResponseBody): Any? {
        val gson = first as Gson
        val reader = gson.newJsonReader(responseBody.charStream())
        val result: Any?
        try {
            result = (second as TypeAdapter<*>).read(reader)
            // Trailing content after the parsed value, such as a second JSON value, makes
            // conversion fail instead of being ignored.
            if (reader.peek() != JsonToken.END_DOCUMENT) {
                throw JsonIOException("JSON document was not fully consumed.")
            }
        } finally {
            // The body is closed whether parsing succeeds or throws.
            responseBody.close()
        }
        return result
    }
}
