package media

/**
 * What a video's SMIL document resolves to: the content video and its caption tracks.
 */
class MediaPlaylist {
    var content: ContentInfo? = null
    val subtitles: MutableList<SubtitleTrack> = mutableListOf()
}
