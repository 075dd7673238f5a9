/*
 * Models a content item read from JSON and carries it between Android components as a Parcelable
 * built on KindParcel. JSON binding uses JsonKey annotations on mutable nullable properties, but
 * parcelling is written by hand. The parcel constructor and writeToParcel each hand off to the
 * superclass first, then read and write the same fields in exactly the same order. Any field that
 * is added, removed or moved must therefore change in both places together. The extras map is read
 * from JSON but never parcelled, while flagged and extraText are parcelled but have no JSON key.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import json.JsonKey

open class Article : KindParcel {
    @JsonKey("id")
    var articleId: Int? = null

    @JsonKey("title")
    var title: String? = null

    @JsonKey("summary")
    var summary: String? = null

    /** The post's free-form "extras" object as read (not parcelled). */
    @JsonKey("extras")
    var extras: Map<String, Any?>? = null

    @JsonKey("sponsor")
    var sponsor: Sponsor? = null

    @JsonKey("eyebrow")
    var eyebrow: Eyebrow? = null

    @JsonKey("dateString")
    var dateString: String? = null

    @JsonKey("publishedDate")
    var publishedDate: DateInfo? = null

    @JsonKey("updatedDate")
    var updatedDate: DateInfo? = null

    @JsonKey("url")
    var url: String? = null

    @JsonKey("uri")
    var uri: String? = null

    @JsonKey("path")
    var path: String? = null

    @JsonKey("tags")
    var tags: List<String>? = null

    @JsonKey("terms")
    var terms: List<String>? = null

    @JsonKey("collections")
    var collections: List<String>? = null

    @JsonKey("featuredImage")
    var featuredImage: FeaturedImage? = null

    @JsonKey("primaryCategory")
    var primaryCategory: PrimaryCategory? = null

    @JsonKey("attributes")
    var attributes: Attributes2? = null

    @JsonKey("networkObjectID")
    var networkObjectId: String? = null

    @JsonKey("primaryTag")
    var primaryTag: PrimaryTag? = null

    @JsonKey("categories")
    var categories: List<String>? = null

    @JsonKey("urlParams")
    var urlParams: String? = null

    @JsonKey("leadVideo")
    var leadVideo: VideoStream? = null

    @JsonKey("assets")
    var assets: Assets? = null

    @JsonKey("byline")
    var byline: ArrayList<Byline>? = null

    @JsonKey("originatingMarket")
    var originatingMarket: String? = null

    @JsonKey("contentSource")
    var contentSource: String? = null

    @JsonKey("nationalized")
    var nationalized: Boolean? = null

    @JsonKey("syndicateID")
    var syndicateId: String? = null

    @JsonKey("localID")
    var localId: String? = null

    @JsonKey("subtitle")
    var subtitle: String? = null

    /**
     * Has no JSON key, so it stays false unless code sets it. It travels through the parcel as a
     * single byte, 1 for true and 0 for false.
     */
    var flagged: Boolean = false

    @JsonKey("sport")
    var sport: String? = null

    @JsonKey("league")
    var league: String? = null

    @JsonKey("team")
    var team: String? = null

    /**
     * Also has no JSON key, and it is the last value written to and read from the parcel.
     */
    var extraText: String?=null

    /**
     * Leaves every property at its declared default: null for all of them except flagged, which is
     * false.
     */
    constructor() {
        // Default constructor
    }

    /**
     * Must consume the parcel in the order writeToParcel produced it, because reading one field
     * out of turn shifts every later read onto the wrong bytes.
     */
    constructor(parcel: Parcel) : super(parcel) {
        // readValue returns the type-tagged value that writeValue stored, so a null id stays null.
        // The as? cast also turns any non-Int value into null.
        articleId = parcel.readValue(Int::class.java.classLoader) as? Int
        title = parcel.readString()
        summary = parcel.readString()
        sponsor = parcel.readParcelable(Sponsor::class.java.classLoader)
        eyebrow = parcel.readParcelable(Eyebrow::class.java.classLoader)
        dateString = parcel.readString()
        publishedDate = parcel.readParcelable(DateInfo::class.java.classLoader)
        updatedDate = parcel.readParcelable(DateInfo::class.java.classLoader)
        url = parcel.readString()
        uri = parcel.readString()
        path = parcel.readString()
        // createStringArrayList returns null for a list that was written as null, so absent lists
        // survive the round trip.
        tags = parcel.createStringArrayList()
        terms = parcel.createStringArrayList()
        collections = parcel.createStringArrayList()
        featuredImage = parcel.readParcelable(FeaturedImage::class.java.classLoader)
        primaryCategory = parcel.readParcelable(PrimaryCategory::class.java.classLoader)
        attributes = parcel.readParcelable(Attributes2::class.java.classLoader)
        networkObjectId = parcel.readString()
        primaryTag = parcel.readParcelable(PrimaryTag::class.java.classLoader)
        categories = parcel.createStringArrayList()
        urlParams = parcel.readString()
        leadVideo = parcel.readParcelable(VideoStream::class.java.classLoader)
        assets = parcel.readParcelable(Assets::class.java.classLoader)
        // readTypedList fills an existing list, so one is created first. As a result, a byline
        // that was written as null comes back as an empty list, not null.
        byline = ArrayList()
        parcel.readTypedList(byline, Byline.CREATOR)
        originatingMarket = parcel.readString()
        contentSource = parcel.readString()
        nationalized = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        syndicateId = parcel.readString()
        localId = parcel.readString()
        subtitle = parcel.readString()
        // Any non-zero byte counts as true.
        flagged = parcel.readByte().toInt() != 0
        sport = parcel.readString()
        league = parcel.readString()
        team = parcel.readString()
        extraText = parcel.readString()

    }

    /**
     * Reports no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Superclass state goes first because the parcel constructor's super(parcel) call reads it
     * before anything else.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // writeValue tags the value with its type, which lets a null id be written and then
        // matched by readValue on the other side.
        parcel.writeValue(articleId)
        parcel.writeString(title)
        parcel.writeString(summary)
        parcel.writeParcelable(sponsor, flags)
        parcel.writeParcelable(eyebrow, flags)
        parcel.writeString(dateString)
        parcel.writeParcelable(publishedDate, flags)
        parcel.writeParcelable(updatedDate, flags)
        parcel.writeString(url)
        parcel.writeString(uri)
        parcel.writeString(path)
        parcel.writeStringList(tags)
        parcel.writeStringList(terms)
        parcel.writeStringList(collections)
        parcel.writeParcelable(featuredImage, flags)
        parcel.writeParcelable(primaryCategory, flags)
        parcel.writeParcelable(attributes, flags)
        parcel.writeString(networkObjectId)
        parcel.writeParcelable(primaryTag, flags)
        parcel.writeStringList(categories)
        parcel.writeString(urlParams)
        parcel.writeParcelable(leadVideo, flags)
        parcel.writeParcelable(assets, flags)
        // Written as a count followed by each Byline, and a null list is written as a count of -1.
        parcel.writeTypedList(byline)
        parcel.writeString(originatingMarket)
        parcel.writeString(contentSource)
        parcel.writeValue(nationalized)
        parcel.writeString(syndicateId)
        parcel.writeString(localId)
        parcel.writeString(subtitle)
        parcel.writeByte(if (flagged) 1 else 0)
        parcel.writeString(sport)
        parcel.writeString(league)
        parcel.writeString(team)
        parcel.writeString(extraText)
    }

    class ArticleCreator : Parcelable.Creator<Article> {
        /**
         * Delegates to the parcel constructor, so every field is restored there.
         */
        override fun createFromParcel(parcel: Parcel): Article {
            return Article(parcel)
        }

        override fun newArray(size: Int): Array<Article?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android Parcelable
         * machinery looks for it.
         */
        @JvmField
        val CREATOR = ArticleCreator()
    }
}
