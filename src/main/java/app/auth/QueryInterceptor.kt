/*
 * Adds os=android to every outgoing request URL, leaving the rest of the request unchanged.
 */
package app.auth

import okhttp3.Interceptor
import okhttp3.Response

class QueryInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()

        val originalHttpUrl = original.url

        // addQueryParameter appends, so an existing os parameter stays and a second one is added.
        val url = originalHttpUrl.newBuilder()
                .addQueryParameter("os", "android")
                .build()

        val requestBuilder = original.newBuilder()
                .url(url)

        val request = requestBuilder.build()
        return chain.proceed(request)
    }
}
