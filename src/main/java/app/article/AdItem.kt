/*
 * Ad row in the article feed, view type 1, holding the ad unit, phone and tablet sizes and
 * targeting strings. Path, section, subsection and label live in the body, so equals, hashCode,
 * copy and the custom toString ignore them.
 */
package app.article

import com.nbcuni.telemundostation.houston.R

data class AdItem(
    var adUnitId: String = "",
    var width: Int = 0,
    var height: Int = 0,
    var widthTablet: Int = 0,
    var heightTablet: Int = 0,
    var sponsorId: String = "",
    var context: String = "",
    val fluidAd: Boolean = false) : FeedItem {

    override val viewType: Int get() {
        return 1
    }

    override val layoutId: Int get() {
        return R.layout.layout_box_ad
    }

    var section = ""
    var subsection = ""

    // Setting the path also fills section and subsection from its first two segments
    var path = ""
    set(value) {
        field = value
        // Example: "/news/local" sets section to news and subsection to local; a one-segment path
        // leaves subsection at its previous value.
        val parts: List<String> = value.removePrefix("/").split("/")
        parts.getOrNull(0)?.let {
            section = it
            parts.getOrNull(1)?.let {
                subsection = it
            }
        }
    }

    var label = ""

    override fun toString(): String {
        return "Ads(adUnitId=$adUnitId, width=$width, height=$height, widthTablet=$widthTablet, heightTablet=$heightTablet, sponsorId=$sponsorId, context=$context, fluidAd=$fluidAd)"
    }
}
