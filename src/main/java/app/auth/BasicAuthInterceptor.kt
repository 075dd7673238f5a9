/*
 * Adds HTTP Basic credentials to every request that passes through an OkHttp chain.
 */
package app.auth

import java.nio.charset.StandardCharsets

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.d

import okio.ByteString.Companion.encode

class BasicAuthInterceptor(user: String, password: String) : Interceptor {
    /**
     * Built once: user "a" and password "b" give "a:b", which is encoded as ISO-8859-1 and then
     * Base64, so the value is "Basic YTpi".
     */
    private val authHeader = "Basic " + "${user}:${password}".encode(StandardCharsets.ISO_8859_1).base64()

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val trueRequest = request.newBuilder()
            .d("Authorization", authHeader).build()
        // The rebuilt request, not the original, is what proceeds down the chain.
        return chain.proceed(trueRequest)
    }
}
