// Stands for OkHttp's ResponseBody.string() under the short name z the first commit's Retrofit
// converters call.
package okhttp3

/** Reads the whole body as a string (and closes it), as [ResponseBody.string] does. */
fun ResponseBody.z(): String = string()
