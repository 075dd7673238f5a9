package media

/**
 * The content video of a playlist, with its title.
 */
class ContentInfo : MediaSource() {
    var title: String? = null
}
