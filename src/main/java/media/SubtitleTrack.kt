package media

/**
 * A sidecar caption file of a playlist, with its language.
 */
class SubtitleTrack : MediaSource() {
    var language: String? = null
}
