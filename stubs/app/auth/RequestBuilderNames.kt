// Stand-in for OkHttp's Request.Builder.header(name, value) under the short name `d` that the
// app's interceptor calls; it hands on to the real OkHttp method.
package app.auth

import okhttp3.Request

/** Sets the header [name] to [value], replacing any earlier value (Request.Builder.header). */
internal fun Request.Builder.d(name: String, value: String): Request.Builder = header(name, value)
