package app.article

import com.nbcuni.telemundostation.houston.R

data class DeescalatingHeader(val title: String, val eyebrow: String, val uri: String, val url: String, val isContinuingCoverage: Boolean) : FeedItem {
    /** The feed mapper's form: the tag is the eyebrow, the stream the uri, isStream marks continuing coverage. */
    constructor(title: String, tag: String, stream: String, isStream: Boolean, url: String) :
        this(title, tag, stream, url, isStream)

    /**
     * Each feed item here returns a distinct view type, so keep 7 unique.
     */
    override val viewType: Int get() = 7

    override val layoutId: Int get() {
        return R.layout.continuing_coverage_header
    }
}
