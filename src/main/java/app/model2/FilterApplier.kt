package app.model2

import android.os.Parcel
import json.JsonKey

/**
 * Base of the media content items (Video, Slideshow): a post ([Article]) with the media item's
 * description, so a video or gallery in a feed is carded, opened and shared as the post it is
 * (the callers test feed posts with `is Video` and map videos through the post card mapper).
 * Parcelled after the [Article] part and before the subclass's own fields.
 */
open class FilterApplier : Article {

    @JsonKey("description")
    var description: String? = null

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        description = parcel.readString()
    }

    /** The key a stream is looked up by when the item has no own id: its network object id. */
    fun streamKey(): String? = networkObjectId

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(description)
    }
}
