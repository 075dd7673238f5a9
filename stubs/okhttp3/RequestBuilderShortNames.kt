// Stands for OkHttp's Request.Builder.header(name, value) under the short name d the app's
// basic-auth interceptor calls.
package okhttp3

/** Sets the header [name] to [value], replacing any values already set under that name. */
fun Request.Builder.d(name: String, value: String): Request.Builder = header(name, value)
