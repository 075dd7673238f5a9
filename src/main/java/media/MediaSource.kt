package media

/**
 * A media file named by a playlist: its URL and its type (a MIME type as the SMIL gives it, such
 * as "video/mp4" or "text/vtt").
 */
open class MediaSource {
    var url: String? = null
    var type: String? = null
}
