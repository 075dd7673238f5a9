// Stands for Airship's UrlBuilder under the name the first commit's code uses: a base URL (null
// when none is known) that paths are added to; build() gives the Uri, or null without a base.
package app.remoteconfig

import android.net.Uri

class Attributes2(val url: String?) {
    private val paths = mutableListOf<String>()

    fun appendEncodedPath(path: String): Attributes2 {
        paths += path
        return this
    }

    fun build(): Uri? {
        val base = url ?: return null
        val builder = Uri.parse(base).buildUpon()
        paths.forEach { builder.appendEncodedPath(it) }
        return builder.build()
    }
}
