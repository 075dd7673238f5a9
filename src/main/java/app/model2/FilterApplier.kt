package app.model2

import android.os.Parcel
import json.JsonKey

/**
 * Base of the media content items (Video, Slideshow): the post fields they share, read by Gson
 * through JsonKey, parcelled after the [KindParcel] part and before the subclass's own fields.
 */
open class FilterApplier : ArticleBase {

    @JsonKey("id")
    var articleId: Int? = null

    @JsonKey("title")
    var title: String? = null

    @JsonKey("summary")
    var summary: String? = null

    @JsonKey("description")
    var description: String? = null

    @JsonKey("sponsor")
    var sponsor: Sponsor? = null

    @JsonKey("eyebrow")
    var eyebrow: Eyebrow? = null

    @JsonKey("publishedDate")
    var publishedDate: DateInfo? = null

    @JsonKey("url")
    var url: String? = null

    @JsonKey("uri")
    var uri: String? = null

    @JsonKey("path")
    var path: String? = null

    @JsonKey("tags")
    var tags: List<String>? = null

    @JsonKey("collections")
    var collections: List<String>? = null

    @JsonKey("featuredImage")
    var featuredImage: FeaturedImage? = null

    @JsonKey("attributes")
    var attributes: Attributes2? = null

    @JsonKey("networkObjectID")
    var networkObjectId: String? = null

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

    @JsonKey("sport")
    var sport: String? = null

    @JsonKey("league")
    var league: String? = null

    @JsonKey("team")
    var team: String? = null

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        articleId = parcel.readValue(Int::class.java.classLoader) as? Int
        title = parcel.readString()
        summary = parcel.readString()
        description = parcel.readString()
        sponsor = parcel.readParcelable(Sponsor::class.java.classLoader)
        eyebrow = parcel.readParcelable(Eyebrow::class.java.classLoader)
        publishedDate = parcel.readParcelable(DateInfo::class.java.classLoader)
        url = parcel.readString()
        uri = parcel.readString()
        path = parcel.readString()
        tags = parcel.createStringArrayList()
        collections = parcel.createStringArrayList()
        featuredImage = parcel.readParcelable(FeaturedImage::class.java.classLoader)
        attributes = parcel.readParcelable(Attributes2::class.java.classLoader)
        networkObjectId = parcel.readString()
        byline = parcel.createTypedArrayList(Byline.CREATOR)
        originatingMarket = parcel.readString()
        contentSource = parcel.readString()
        nationalized = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        syndicateId = parcel.readString()
        localId = parcel.readString()
        sport = parcel.readString()
        league = parcel.readString()
        team = parcel.readString()
    }

    /** The key a stream is looked up by when the item has no own id: its network object id. */
    fun streamKey(): String? = networkObjectId

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeValue(articleId)
        parcel.writeString(title)
        parcel.writeString(summary)
        parcel.writeString(description)
        parcel.writeParcelable(sponsor, flags)
        parcel.writeParcelable(eyebrow, flags)
        parcel.writeParcelable(publishedDate, flags)
        parcel.writeString(url)
        parcel.writeString(uri)
        parcel.writeString(path)
        parcel.writeStringList(tags)
        parcel.writeStringList(collections)
        parcel.writeParcelable(featuredImage, flags)
        parcel.writeParcelable(attributes, flags)
        parcel.writeString(networkObjectId)
        parcel.writeTypedList(byline)
        parcel.writeString(originatingMarket)
        parcel.writeString(contentSource)
        parcel.writeValue(nationalized)
        parcel.writeString(syndicateId)
        parcel.writeString(localId)
        parcel.writeString(sport)
        parcel.writeString(league)
        parcel.writeString(team)
    }
}
