/*
 * Describes a playable video on top of FilterApplier: ids, links, show details, stream sources,
 * flags and ad settings. The parcel constructor and writeToParcel mirror each other: each lets the
 * base class handle its own part first, then moves seventeen fields in one fixed order. isM3u8Only
 * and playbackKey choose between the base-class stream key and the video id, while posterUrl and
 * pageUrl read values held by the base class.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import json.JsonKey

class Video : FilterApplier {
    @JsonKey("pid")
    private var _pid: String? = null

    @JsonKey("videoID")
    var videoId: String? = null
        private set

    /**
     * legacyTag has no JsonKey and is not parcelled, so it comes back null on an unparcelled copy.
     */
    var legacyTag: String? = null

    @JsonKey("canonicalUrl")
    var canonicalUrl: String? = null
        private set

    @JsonKey("feature")
    private var _feature: String? = null

    @JsonKey("show")
    var show: String? = null
        private set

    @JsonKey("event")
    var event: String? = null
        private set

    @JsonKey("genre")
    var genre: String? = null
        private set

    @JsonKey("m3u8Url")
    var m3u8Url: String? = null
        private set

    @JsonKey("smil")
    var smil: String? = null
        private set

    @JsonKey("length")
    var length: Long = 0
        private set

    @JsonKey("liveStream")
    var liveStream: Boolean? = null
        private set

    @JsonKey("disablePreroll")
    var disablePreroll: Boolean? = null
        private set

    /** True when the video plays without a preroll ad (disablePreroll set to true). */
    fun isAdFree(): Boolean = disablePreroll == true

    @JsonKey("fwSSID")
    var fwSSID: String? = null
        private set

    @JsonKey("sensitivity")
    var sensitivity: String? = null
        private set

    @JsonKey("dataSource")
    private var _dataSource: String? = null

    // The player's ranking, poster and ad tag of the video (app.player.ContentInfo)
    @JsonKey("rank")
    var rank: Int? = null
        private set

    @JsonKey("adTag")
    var adTag: String? = null
        private set

    /** The video's page address, as analytics reports it (videopageurl). */
    val pageUrl: String?
        get() = url

    /**
     * Prefers the large image and falls back to the small one; the result is null when neither is
     * present or when featuredImage is null.
     */
    val posterUrl: String?
        get() = featuredImage?.large ?: featuredImage?.small

    constructor() {
    }

    /**
     * super(parcel) must read the base class's part first, because writeToParcel calls super
     * before writing this class's fields.
     */
    constructor(parcel: Parcel) : super(parcel) {
        smil = parcel.readString()
        length = parcel.readLong()
        // readValue keeps null distinct from false, and the safe cast turns any non-Boolean value
        // into null instead of throwing.
        liveStream = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        disablePreroll = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        fwSSID = parcel.readString()
        sensitivity = parcel.readString()
        _dataSource = parcel.readString()
        _pid = parcel.readString()
        videoId = parcel.readString()
        canonicalUrl = parcel.readString()
        _feature = parcel.readString()
        show = parcel.readString()
        event = parcel.readString()
        genre = parcel.readString()
        m3u8Url = parcel.readString()
        rank = parcel.readValue(Int::class.java.classLoader) as? Int
        adTag = parcel.readString()
    }

    override fun describeContents(): Int = 0

    // Without a SMIL source the key comes from the base class, otherwise from the video id.
    val playbackKey: String
        get() = (if (isM3u8Only) streamKey() else videoId) ?: ""

    /**
     * True only when there is no SMIL source and m3u8Url is non-empty. Example: with smil null and
     * m3u8Url set, playbackKey uses streamKey(); with smil set, or with both missing, it uses
     * videoId. A null key becomes an empty string.
     */
    val isM3u8Only: Boolean
        get() {
            return smil.isNullOrEmpty() && !m3u8Url.isNullOrEmpty()
        }

    /**
     * The write order here must match the parcel constructor's read order exactly. The booleans
     * and rank go through writeValue so that their nulls survive the round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(smil)
        parcel.writeLong(length)
        parcel.writeValue(liveStream)
        parcel.writeValue(disablePreroll)
        parcel.writeString(fwSSID)
        parcel.writeString(sensitivity)
        parcel.writeString(_dataSource)
        parcel.writeString(_pid)
        parcel.writeString(videoId)
        parcel.writeString(canonicalUrl)
        parcel.writeString(_feature)
        parcel.writeString(show)
        parcel.writeString(event)
        parcel.writeString(genre)
        parcel.writeString(m3u8Url)
        parcel.writeValue(rank)
        parcel.writeString(adTag)
    }

    class VideoCreator : Parcelable.Creator<Video> {
        override fun createFromParcel(parcel: Parcel): Video =
            Video(parcel)

        override fun newArray(size: Int): Array<Video?> =
            arrayOfNulls<Video>(size)
    }

    companion object {
        @JvmField
        val CREATOR = VideoCreator()
    }
}
