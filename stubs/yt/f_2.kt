// Stands for OkHttp's interceptor chain (okhttp3.internal.http.RealInterceptorChain) under the
// short names the app's network interceptor uses: e = the chain's request, a(request) = proceed.
// Every chain OkHttp hands an interceptor is an Interceptor.Chain, so the alias names that type.
package yt

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

typealias f_2 = Interceptor.Chain

/** The request this chain carries (RealInterceptorChain.request). */
val f_2.e: Request
    get() = request()

/** Proceeds down the chain with [request] (RealInterceptorChain.proceed). */
fun f_2.a(request: Request): Response = proceed(request)
