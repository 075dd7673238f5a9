package app.auth

import java.io.IOException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ResultCallback<T>(
        private val delegate: Callback<Result<T>>,
        private val adapter: ApiClient2.ResultCall<T>
) : Callback<T> {
    override fun onResponse(call: Call<T>, response: Response<T>) {
        val code = response.code()

        // Only 200..299 count as success, and a success without a body is delivered as Result.Error.
        val result: Result<T> = if (code in 200..299) {
            response.body()?.let { Result.Success(it) } ?: Result.Error(Exception("Empty response body"))
        } else {
            // The error body is parsed as ErrorResponse; a null message gives an Exception with a
            // null message.
            val errorBody = ApiClient2.ResultCall.GSON.fromJson(response.errorBody()?.charStream(), ErrorResponse::class.java)
            Result.Error(Exception(errorBody?.message))
        }
        // Failures are also delivered through onResponse, so callers see errors only as Result.Error.
        val body = Response.success(result)
        delegate.onResponse(adapter, body)
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        // Any IOException becomes a generic "Network Error", and its own message is dropped.
        val networkError = if (t is IOException) {
            Result.Error(Exception("Network Error"))
        } else {
            t.printStackTrace()
            Result.Error(Exception(t.message))
        }
        val body = Response.success<Result<T>>(networkError)
        delegate.onResponse(adapter, body)
    }
}
