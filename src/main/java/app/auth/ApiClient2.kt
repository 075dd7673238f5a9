package app.auth

import android.content.Context

import com.google.gson.Gson

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

import nu.b_2
import nu.c_2
import nu.d_2
import nu.u_2
import nu.v_2

import okhttp3.Cache
import okhttp3.Request

abstract class ApiClient2(val context: Context) {

    val cache: Cache

    init {
        // 10 * 1024 * 1024 = 10,485,760 bytes (10 MiB), kept under context.cacheDir.
        val cacheSize = 10 * 1024 * 1024
        cache = Cache(context.cacheDir, cacheSize.toLong())
    }

    // Only adapts calls whose body type is Result<T>
    class CallAdapterFactory : c_2.a_2() {
        /**
         * Returns null unless e maps returnType to b_2 and its first type argument maps to Result.
         */
        override fun a(returnType: Type, annotations: Array<Annotation>, retrofit: v_2): c_2<*, *>? {
            if (retrofit2.b_2.e(returnType) != b_2::class.java) return null
            val callType = retrofit2.b_2.d(0, returnType as ParameterizedType)
            if (retrofit2.b_2.e(callType) != Result::class.java) return null
            // The adapter receives the type inside Result; for b_2<Result<User>> that is User.
            val resultType = retrofit2.b_2.d(0, callType as ParameterizedType)
            return ResultCallAdapter(resultType)
        }
    }

    class ResultCallAdapter(private val type: Type) : c_2<Type, b_2<Result<Type>>> {
        override fun a() = type

        override fun b(call: b_2<Type>) =
                ResultCall(call)
    }

    abstract class CallDelegate<TIn, TOut>(protected val delegate: b_2<TIn>)
        : b_2<TOut> {
        override fun b(): Request = delegate.b()

        override fun cancel() = delegate.cancel()

        override fun execute(): u_2<TOut> =
                throw NotImplementedError()

        override fun f() = delegate.f()

    }

    class ResultCall<T>(delegate: b_2<T>) :
            CallDelegate<T, Result<T>>(delegate) {

        companion object {
            @JvmStatic
            val GSON = Gson()
        }

        /**
         * The clone stays wrapped, so the copy also yields Result values.
         */
        public override fun clone(): b_2<Result<T>> =
                ResultCall(delegate.clone())

        /**
         * The callback is wrapped so this ResultCall, not the inner delegate, is reported as the
         * call.
         */
        override fun u(callback: d_2<Result<T>>) {
            delegate.u(ResultCallback(callback, this))
        }
    }
}
