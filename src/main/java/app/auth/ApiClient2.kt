/*
 * Creates a 10 MiB OkHttp disk cache in the app cache directory and supplies the Retrofit pieces
 * that turn service methods returning Call<Result<X>> into calls whose outcome always arrives as a
 * Result. CallAdapterFactory picks out those return types, ResultCallAdapter tells Retrofit to
 * parse the body as X and wraps each raw call in ResultCall, and ResultCall.enqueue hands the raw
 * response to ResultCallback. CallDelegate forwards request, cancel, status and timeout to the
 * wrapped call; its execute throws NotImplementedError, so callers must use enqueue.
 */
package app.auth

import android.content.Context

import com.google.gson.Gson

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

import okhttp3.Cache
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

abstract class ApiClient2(val context: Context) {

    val cache: Cache

    init {
        // 10 * 1024 * 1024 = 10,485,760 bytes; Cache takes the size as a Long.
        val cacheSize = 10 * 1024 * 1024
        cache = Cache(context.cacheDir, cacheSize.toLong())
    }

    // Only adapts calls whose body type is Result<T>
    class CallAdapterFactory : CallAdapter.Factory() {
        /**
         * Returns null unless returnType is a Call and its first type argument is Result.
         */
        override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
            // Returning null lets Retrofit try the next registered adapter factory.
            if (getRawType(returnType) != Call::class.java) return null
            val callType = getParameterUpperBound(0, returnType as ParameterizedType)
            if (getRawType(callType) != Result::class.java) return null
            // The adapter receives the type inside Result; for Call<Result<User>> that is User.
            val resultType = getParameterUpperBound(0, callType as ParameterizedType)
            return ResultCallAdapter(resultType)
        }
    }

    /**
     * Retrofit reads responseType to pick the converter, so bodies are parsed as the inner type,
     * not as Result.
     */
    class ResultCallAdapter(private val type: Type) : CallAdapter<Type, Call<Result<Type>>> {
        override fun responseType() = type

        override fun adapt(call: Call<Type>) =
                ResultCall(call)
    }

    abstract class CallDelegate<TIn, TOut>(protected val delegate: Call<TIn>)
        : Call<TOut> {
        override fun request(): Request = delegate.request()

        override fun cancel() = delegate.cancel()

        override fun execute(): Response<TOut> =
                throw NotImplementedError()

        override fun isCanceled() = delegate.isCanceled

        override fun isExecuted() = delegate.isExecuted

        override fun timeout(): Timeout = delegate.timeout()

    }

    class ResultCall<T>(delegate: Call<T>) :
            CallDelegate<T, Result<T>>(delegate) {

        companion object {
            /**
             * One Gson instance is shared by every ResultCallback for error bodies.
             */
            @JvmStatic
            val GSON = Gson()
        }

        /**
         * The clone wraps the cloned delegate so the copy also delivers Result.
         */
        public override fun clone(): Call<Result<T>> =
                ResultCall(delegate.clone())

        override fun enqueue(callback: Callback<Result<T>>) {
            // Passing this makes the caller's callback see the wrapping call rather than the raw
            // one.
            delegate.enqueue(ResultCallback(callback, this))
        }
    }
}
