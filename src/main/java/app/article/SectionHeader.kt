/*
 * Feed item for a section title with an optional link, shown as view type 22.
 */
package app.article

import android.net.Uri

data class SectionHeader(
    override val layoutId: Int,
    val title: String = "",
    val uri: String = "",
    val url: String = ""
) : FeedItem {
    override val viewType get() = 22

    fun hasScheme(): Boolean {
        return uri.isNotEmpty() && Uri.parse(uri).scheme.isNullOrEmpty().not()
    }
}
