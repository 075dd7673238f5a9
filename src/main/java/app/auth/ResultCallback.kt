package app.auth

import java.io.IOException

import nu.b_2
import nu.d_2
import nu.u_2

class ResultCallback<T>(
        private val delegate: d_2<Result<T>>,
        private val adapter: ApiClient2.ResultCall<T>
) : d_2<T> {
    override fun a(call: b_2<T>, response: u_2<T>) {
        val code = response.a.code

        // Only 200..299 count as success, and a success without a body b is delivered as Result.Error.
        val result: Result<T> = if (code in 200..299) {
            response.b?.let { Result.Success(it) } ?: Result.Error(Exception("Empty response body"))
        } else {
            // The error body is parsed as ErrorResponse; a null message gives an Exception with a
            // null message.
            val errorBody = ApiClient2.ResultCall.GSON.fromJson(response.c?.charStream(), ErrorResponse::class.java)
            Result.Error(Exception(errorBody?.message))
        }
        // Failures are also delivered through a, so callers see errors only as Result.Error.
        val body = u_2.a(result)
        delegate.a(adapter, body)
    }

    override fun c(call: b_2<T>, t: Throwable) {
        // Any IOException becomes a generic "Network Error", and its own message is dropped.
        val networkError = if (t is IOException) {
            Result.Error(Exception("Network Error"))
        } else {
            t.printStackTrace()
            Result.Error(Exception(t.message))
        }
        val body = u_2.a<Result<T>>(networkError)
        delegate.a(adapter, body)
    }
}
