// Stands for OkHttp's Request.Builder.header(name, value) under the short name d the app's
// basic-auth interceptor calls.
package okhttp3

/** Sets the header [name] to [value], replacing any values already set under that name. */
fun Request.Builder.d(name: String, value: String): Request.Builder = header(name, value)

/** Stands for Request.Builder.url(url) under the short name g the app's web-view auth calls. */
fun Request.Builder.g(url: String): Request.Builder = url(url)

/** Stands for Request.Builder.addHeader(name, value) under the short name a. */
fun Request.Builder.a(name: String, value: String): Request.Builder = addHeader(name, value)
