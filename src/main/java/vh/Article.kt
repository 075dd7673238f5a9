/*
 * Holds one article card of a feed: a wrapped post plus flat display fields that default to empty
 * strings, zero or false, where an empty value means the item is absent. The derived properties
 * and visibility helpers read only these fields (and, for a few of them, the post's attributes and
 * lead video) and turn them into view decisions: which parts show, which icon, what lead media,
 * what time text. equals, hashCode and toString cover every constructor property and skip extras.
 * Parcelling writes and reads the constructor properties in one fixed order, and the companion
 * rebuilds cards from a parcel and formats video lengths.
 */
package vh

import app.article.FeedItem

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred

import com.cylara.news.news.ui.atoms.LeadMediaType
import com.nbcuni.telemundostation.houston.R

/**
 * Every property is a mutable var, and equals and hashCode read them all, so changing a field
 * after the card has been put into a hash-based set or used as a map key leaves it stored under a
 * stale hash.
 */
@StabilityInferred(parameters = 0)
class Article(
    val post: app.model2.Article?,
    override var layoutId: Int = -1,
    var title: String = "",
    var summary: String = "",
    var subtitle: String = "",
    var timeStamp: String = "",
    var eyebrow: String = "",
    var thumbnailImage: String = "",
    var largeImage: String = "",
    var url: String = "",
    var id: Int = 0,
    var type: String = "",
    var urlParam: String = "",
    var isDeescalating: Boolean = false,
    var eyebrowBackground: Int = 0,
    var eyebrowColor: Int = 0,
    var isEyeBrowClickable: Boolean = false,
    var kind: String = "",
    var leadVideoUri: String = "",
    var tagUri: String = "",
    var state:  String = "",
    var size: String = "",
    var length: Long = 0L,
    var isLiveStream: Boolean = false,
    var networkObjectID: String = "",
    var syndicateId: String = "",
    var isSponsored: Boolean = false,
    var sponsorName: String = "",
    var brandingLogo: String = "",
    var bylineDisplayNames: List<String> = emptyList(),
    var publishDateString: String = "",
    var updatedDateString: String = "",
    var dartPixelUrl: String = "",
    var credit: String = "",
    var caption: String = "",
    var path: String = "",
    var tags: String = "",
    var collections: String = "",
    var actionName: String = "",
    var categories: List<String> = emptyList(),
    var isFirstPost: Boolean = false
) : FeedItem, Parcelable {

    /** The post's "extras" as the feed mapper copies them (not part of equality, not parcelled). */
    var extras: Map<String, Any?>? = null

    /**
     * Three rules must all hold: there is a tag link, the card is not in the
     * "BREAKING_WITH_EYEBROW" state, and the card is not sponsored. A sponsored card never shows
     * the tag, even when tagUri is set.
     */
    val isTagVisible: Boolean
        get() = tagUri.isNotEmpty() &&
                state != "BREAKING_WITH_EYEBROW" && !isSponsored

    /**
     * Needs webLinkout exactly true and integratedWebView anything but true, so a null
     * integratedWebView still counts. For example, kind "POST" with webLinkout true and
     * integratedWebView null gives true here and false for isFeaturedPost. A null post makes both
     * false.
     */
    val isExternalPost: Boolean
        get() = (kind == "LINKOUT" || kind == "POST") &&
                post?.attributes?.webLinkout == true &&
                post.attributes?.integratedWebView != true

    /**
     * The opposite case of isExternalPost on integratedWebView, so the two are never both true. It
     * is also limited to kind "POST": a "LINKOUT" item with an integrated web view is neither
     * external nor featured.
     */
    val isFeaturedPost: Boolean
        get() = kind == "POST" &&
                post?.attributes?.webLinkout == true &&
                post.attributes?.integratedWebView == true

    /**
     * The link a share of this card points to: the article's own page.
     */
    val shareUrl: String
        get() = url

    /**
     * The picture a shared link of this card shows: the large image, or the thumbnail when there
     * is none.
     */
    val imageUrl: String
        get() = largeImage.ifEmpty { thumbnailImage }

    /**
     * The same value for every Article, whatever its layoutId or kind.
     */
    override val viewType: Int
        get() = 0x03

    /**
     * Returns GONE rather than INVISIBLE, so an empty subtitle takes no space in the layout. The
     * title, summary and time stamp helpers below follow the same empty-means-gone rule.
     */
    fun subtitleVisibility(): Int {
        return if (subtitle.isNotEmpty()) View.VISIBLE else View.GONE
    }

    fun timeStampVisibility(): Int {
        return if (timeStamp.isNotEmpty()) View.VISIBLE else View.GONE
    }

    fun titleVisibility(): Int {
        return if (title.isNotEmpty()) View.VISIBLE else View.GONE
    }

    fun summaryVisibility(): Int {
        return if (summary.isNotEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Text appearance for the label (eyebrow). The feed sets only the eyebrow's color and
     * background, never a style, so this is 0 and the layout's own style stays.
     */
    val labelStyle: Int
        get() = 0

    /**
     * Hidden only for kind "LINKOUT"; every other kind, including an empty one, shows it.
     */
    fun linkOutVisibility(): Int {
        return if (kind == "LINKOUT") View.GONE else View.VISIBLE
    }

    /**
     * A live stream never shows a length, and neither does a length of exactly 0. A non-zero
     * length under one second still shows, and formatLength prints it as "0:00".
     */
    fun lengthVisibility(): Int {
        return if (isLiveStream || length == 0L) View.GONE else View.VISIBLE
    }

    /**
     * 0 declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Hidden when there is no eyebrow text or when the card is de-escalating; the eyebrow's colors
     * and clickability do not affect visibility.
     */
    fun eyebrowVisibility(): Int {
        return if (eyebrow.isEmpty() || isDeescalating) View.GONE else View.VISIBLE
    }

    /**
     * Compares every constructor property in declaration order and returns at the first
     * difference. extras is not compared, so two cards that differ only in extras are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Article) return false

        // Uses the post's own equals; two null posts compare equal.
        if (post != other.post) return false
        if (layoutId != other.layoutId) return false
        if (title != other.title) return false
        if (summary != other.summary) return false
        if (subtitle != other.subtitle) return false
        if (timeStamp != other.timeStamp) return false
        if (eyebrow != other.eyebrow) return false
        if (thumbnailImage != other.thumbnailImage) return false
        if (largeImage != other.largeImage) return false
        if (url != other.url) return false
        if (id != other.id) return false
        if (type != other.type) return false
        if (urlParam != other.urlParam) return false
        if (isDeescalating != other.isDeescalating) return false
        if (eyebrowBackground != other.eyebrowBackground) return false
        if (eyebrowColor != other.eyebrowColor) return false
        if (isEyeBrowClickable != other.isEyeBrowClickable) return false
        if (kind != other.kind) return false
        if (leadVideoUri != other.leadVideoUri) return false
        if (tagUri != other.tagUri) return false
        if (state != other.state) return false
        if (size != other.size) return false
        if (length != other.length) return false
        if (isLiveStream != other.isLiveStream) return false
        if (networkObjectID != other.networkObjectID) return false
        if (syndicateId != other.syndicateId) return false
        if (isSponsored != other.isSponsored) return false
        if (sponsorName != other.sponsorName) return false
        if (brandingLogo != other.brandingLogo) return false
        if (bylineDisplayNames != other.bylineDisplayNames) return false
        if (publishDateString != other.publishDateString) return false
        if (updatedDateString != other.updatedDateString) return false
        if (dartPixelUrl != other.dartPixelUrl) return false
        if (credit != other.credit) return false
        if (caption != other.caption) return false
        if (path != other.path) return false
        if (tags != other.tags) return false
        if (collections != other.collections) return false
        if (actionName != other.actionName) return false
        if (categories != other.categories) return false
        if (isFirstPost != other.isFirstPost) return false

        return true
    }

    /**
     * The first matching branch wins, so kind takes priority over the lead video. A "GALLERY" card
     * with a leadVideoUri gets the gallery icon, and only cards of other kinds fall through to the
     * video-article check.
     */
    fun iconRes(): Int {
        return when {
            kind == "VIDEO" -> R.drawable.ic_video
            kind == "GALLERY" -> R.drawable.ic_gallery
            leadVideoUri.isNotEmpty() -> R.drawable.ic_article_video
            else -> R.drawable.ic_article
        }
    }

    /**
     * length is in milliseconds. For example, 125000 ms gives 125 % 60 = 5 seconds and 2 % 60 = 2
     * minutes, printed as "2:05". Seconds are padded to two digits and minutes are not, except
     * that an hour or longer adds a leading hours field and pads minutes too, as in "1:02:05".
     */
    fun formatLength(): String = formatLength(length)

    /**
     * Only "POST" and "CONTEST" cards with a lead video report VIDEO. A "VIDEO" kind card, or a
     * post without leadVideoUri, gets NONE.
     */
    fun leadMediaType(): LeadMediaType {
        return if ((kind == "POST" || kind == "CONTEST") && leadVideoUri.isNotEmpty()) {
            LeadMediaType.VIDEO
        } else {
            LeadMediaType.NONE
        }
    }

    /**
     * Mixes the same properties that equals compares, each step multiplying by 31, so equal cards
     * hash equally. Int overflow simply wraps. A null post contributes 0 to the starting value.
     */
    override fun hashCode(): Int {
        var result = post?.hashCode() ?: 0
        result = 31 * result + layoutId
        result = 31 * result + title.hashCode()
        result = 31 * result + summary.hashCode()
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + timeStamp.hashCode()
        result = 31 * result + eyebrow.hashCode()
        result = 31 * result + thumbnailImage.hashCode()
        result = 31 * result + largeImage.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + id
        result = 31 * result + type.hashCode()
        result = 31 * result + urlParam.hashCode()
        result = 31 * result + isDeescalating.hashCode()
        result = 31 * result + eyebrowBackground
        result = 31 * result + eyebrowColor
        result = 31 * result + isEyeBrowClickable.hashCode()
        result = 31 * result + kind.hashCode()
        result = 31 * result + leadVideoUri.hashCode()
        result = 31 * result + tagUri.hashCode()
        result = 31 * result + state.hashCode()
        result = 31 * result + size.hashCode()
        result = 31 * result + length.hashCode()
        result = 31 * result + isLiveStream.hashCode()
        result = 31 * result + networkObjectID.hashCode()
        result = 31 * result + syndicateId.hashCode()
        result = 31 * result + isSponsored.hashCode()
        result = 31 * result + sponsorName.hashCode()
        result = 31 * result + brandingLogo.hashCode()
        result = 31 * result + bylineDisplayNames.hashCode()
        result = 31 * result + publishDateString.hashCode()
        result = 31 * result + updatedDateString.hashCode()
        result = 31 * result + dartPixelUrl.hashCode()
        result = 31 * result + credit.hashCode()
        result = 31 * result + caption.hashCode()
        result = 31 * result + path.hashCode()
        result = 31 * result + tags.hashCode()
        result = 31 * result + collections.hashCode()
        result = 31 * result + actionName.hashCode()
        result = 31 * result + categories.hashCode()
        result = 31 * result + isFirstPost.hashCode()

        return result
    }

    /**
     * Reads the string resource through the view's context and substitutes sponsorName into it.
     * The view is used only for its resources.
     */
    fun sponsoredLabel(view: TextView): String {
        val resources = view.context.resources

        return resources.getString(R.string.sponsored_timeStamp, sponsorName)
    }

    /**
     * The sponsored label is used only when the card is sponsored and has a sponsor name. A
     * sponsored card with an empty sponsorName falls back to the plain timeStamp.
     */
    fun displayTimeStamp(view: TextView): String {
        return when {
            isSponsored && sponsorName.isNotEmpty() -> sponsoredLabel(view)
            else -> timeStamp
        }
    }

    /**
     * Reads the wrapped post's lead video URL, not the leadVideoUri field. With a null post, a
     * null lead video or an empty URL it returns false, even if leadVideoUri is set.
     */
    fun hasKicker(): Boolean {
        return post?.leadVideo?.url.isNullOrEmpty() == false
    }

    /**
     * Lists every constructor property, printing the post through its own toString; extras is left
     * out.
     */
    override fun toString(): String {
        return "Article(post=$post, layoutId=$layoutId, title=$title, summary=$summary, " +
                "subtitle=$subtitle, timeStamp=$timeStamp, eyebrow=$eyebrow, " +
                "thumbnailImage=$thumbnailImage, largeImage=$largeImage, url=$url, id=$id, " +
                "type=$type, urlParam=$urlParam, isDeescalating=$isDeescalating, " +
                "eyebrowBackground=$eyebrowBackground, eyebrowColor=$eyebrowColor, " +
                "isEyeBrowClickable=$isEyeBrowClickable, kind=$kind, leadVideoUri=$leadVideoUri, " +
                "tagUri=$tagUri, state=$state, size=$size, length=$length, " +
                "isLiveStream=$isLiveStream, networkObjectID=$networkObjectID, " +
                "syndicateId=$syndicateId, isSponsored=$isSponsored, sponsorName=$sponsorName, " +
                "brandingLogo=$brandingLogo, bylineDisplayNames=$bylineDisplayNames, " +
                "publishDateString=$publishDateString, updatedDateString=$updatedDateString, " +
                "dartPixelUrl=$dartPixelUrl, credit=$credit, caption=$caption, path=$path, " +
                "tags=$tags, collections=$collections, actionName=$actionName, " +
                "categories=$categories, isFirstPost=$isFirstPost)"
    }

    /**
     * The write order here must match the argument order in createFromParcel exactly. Inserting,
     * removing or reordering a field on only one side shifts every later read onto the wrong
     * value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The post may be null; it is read back with the post class's class loader.
        parcel.writeParcelable(post, flags)
        parcel.writeInt(layoutId)
        parcel.writeString(title)
        parcel.writeString(summary)
        parcel.writeString(subtitle)
        parcel.writeString(timeStamp)
        parcel.writeString(eyebrow)
        parcel.writeString(thumbnailImage)
        parcel.writeString(largeImage)
        parcel.writeString(url)
        parcel.writeInt(id)
        parcel.writeString(type)
        parcel.writeString(urlParam)
        // Booleans go out as one byte, 1 or 0, and are read back as true for any non-zero byte.
        parcel.writeByte(if (isDeescalating) 1 else 0)
        parcel.writeInt(eyebrowBackground)
        parcel.writeInt(eyebrowColor)
        parcel.writeByte(if (isEyeBrowClickable) 1 else 0)
        parcel.writeString(kind)
        parcel.writeString(leadVideoUri)
        parcel.writeString(tagUri)
        parcel.writeString(state)
        parcel.writeString(size)
        parcel.writeLong(length)
        parcel.writeByte(if (isLiveStream) 1 else 0)
        parcel.writeString(networkObjectID)
        parcel.writeString(syndicateId)
        parcel.writeByte(if (isSponsored) 1 else 0)
        parcel.writeString(sponsorName)
        parcel.writeString(brandingLogo)
        // String lists are written whole and rebuilt with createStringArrayList on read, which
        // falls back to an empty list if it gets null.
        parcel.writeStringList(bylineDisplayNames)
        parcel.writeString(publishDateString)
        parcel.writeString(updatedDateString)
        parcel.writeString(dartPixelUrl)
        parcel.writeString(credit)
        parcel.writeString(caption)
        parcel.writeString(path)
        parcel.writeString(tags)
        parcel.writeString(collections)
        parcel.writeString(actionName)
        parcel.writeStringList(categories)
        parcel.writeByte(if (isFirstPost) 1 else 0)
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that the Parcelable
     * framework looks up to rebuild Article instances.
     */
    companion object CREATOR : Parcelable.Creator<Article> {

        /**
         * Passes values positionally in constructor order. A null string read from the parcel
         * becomes "" and a null list becomes empty, so the rebuilt card keeps the
         * empty-means-absent rule. extras is not restored and stays null.
         */
        override fun createFromParcel(parcel: Parcel): Article {
            return Article(
                parcel.readParcelable(app.model2.Article::class.java.classLoader),
                parcel.readInt(),
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readInt(),
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readByte() != 0.toByte(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readByte() != 0.toByte(),
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readLong(),
                parcel.readByte() != 0.toByte(),
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readByte() != 0.toByte(),
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.createStringArrayList() ?: emptyList(),
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.createStringArrayList() ?: emptyList(),
                parcel.readByte() != 0.toByte()
            )
        }

        /**
         * The framework fills the slots; each one starts as null.
         */
        override fun newArray(size: Int): Array<Article?> {
            return arrayOfNulls(size)
        }

        /** A video length in milliseconds as the cards show it; see the instance formatLength. */
        fun formatLength(length: Long): String {
            // Integer division truncates instead of rounding. For example, 59999 ms gives 59999 /
            // 1000 = 59 seconds and 0 minutes, printed as "0:59", and 999 ms prints "0:00".
            val seconds = length / 1000 % 60
            val minutes = length / MILLISECONDS_PER_MINUTE % 60
            // Hours are not reduced modulo anything. For example, 90000000 ms gives 90000000 /
            // 3600000 = 25 hours, with 1500 % 60 = 0 minutes and 90000 % 60 = 0 seconds, printed
            // as "25:00:00".
            val hours = length / (MILLISECONDS_PER_MINUTE * 60L)

            if (hours > 0) return String.format("%d:%02d:%02d", hours, minutes, seconds)
            return String.format("%d:%02d", minutes, seconds)
        }

        /**
         * An Int constant; multiplying it by 60L produces the Long 3600000 used for hours, and
         * dividing the Long length by it yields a Long.
         */
        private const val MILLISECONDS_PER_MINUTE = 60000
    }
}
