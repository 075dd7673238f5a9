package app.article

import com.nbcuni.telemundostation.houston.R

data class DeescalatingHeader(val title: String, val eyebrow: String, val uri: String, val url: String, val isContinuingCoverage: Boolean) : FeedItem {
    /**
     * Each feed item here returns a distinct view type, so keep 7 unique.
     */
    override val viewType: Int get() = 7

    override val layoutId: Int get() {
        return R.layout.continuing_coverage_header
    }
}
