package media

/**
 * The content video of a playlist, with its title and, where the source names one, its id
 * (read as the video's legacy tag for analytics; SMIL and M3U8 sources leave it null).
 */
class ContentInfo : MediaSource() {
    var title: String? = null
    var id: String? = null
}
