// Stand-in for the Parse.ly SDK's video metadata (com.parsely.parselyandroid.ParselyVideoMetadata,
// under the short package name the app's code uses): the video id is the link, and the duration
// (seconds) goes into the metadata map.
package tracking

import java.util.Calendar

class VideoViewMetadata(
    authors: ArrayList<String>?,
    videoId: String,
    section: String?,
    tags: ArrayList<String>?,
    thumbUrl: String?,
    title: String?,
    pubDate: Calendar?,
    val duration: Int
) : ViewMetadata(authors, videoId, section, tags, thumbUrl, title, pubDate) {
    override fun toMap(): MutableMap<String, Any?> {
        val map = super.toMap()
        map["duration"] = duration
        return map
    }
}
