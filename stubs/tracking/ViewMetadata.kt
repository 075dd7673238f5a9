// Stand-in for the Parse.ly SDK's page metadata (com.parsely.parselyandroid.ParselyMetadata, under
// the short package name the app's code uses). Holds the fields of one page and hands them out as
// the map that goes into an event's "metadata".
package tracking

import java.util.Calendar

open class ViewMetadata(
    val authors: ArrayList<String>?,
    val link: String?,
    val section: String?,
    val tags: ArrayList<String>?,
    val thumbUrl: String?,
    val title: String?,
    val pubDate: Calendar?
) {
    open fun toMap(): MutableMap<String, Any?> {
        val map = HashMap<String, Any?>()
        authors?.let { map["authors"] = it }
        link?.let { map["link"] = it }
        section?.let { map["section"] = it }
        tags?.let { map["tags"] = it }
        thumbUrl?.let { map["thumb_url"] = it }
        title?.let { map["title"] = it }
        pubDate?.let { map["pub_date_tmsp"] = it.timeInMillis / 1000 }
        return map
    }
}
