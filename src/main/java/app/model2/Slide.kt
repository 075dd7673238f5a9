/*
 * Maps a JSON slide record and puts it in a Parcel. The id is written with the generic writeValue,
 * then the five strings follow in declaration order, and SlideCreator reads them back in that same
 * order.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import json.JsonKey
import kotlin.jvm.JvmField

data class Slide(
    @JsonKey("id")
    val id: Int? = null,
    @JsonKey("caption")
    val caption: String? = null,
    @JsonKey("type")
    val type: String? = null,
    @JsonKey("thumbnail_url")
    val thumbnailUrl: String? = null,
    @JsonKey("credit")
    val credit: String? = null,
    @JsonKey("url")
    val url: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue tags the value with its type, so a null id survives the round trip without a
        // separate presence flag.
        parcel.writeValue(id)
        parcel.writeString(caption)
        parcel.writeString(type)
        parcel.writeString(thumbnailUrl)
        parcel.writeString(credit)
        parcel.writeString(url)
    }

    class SlideCreator : Parcelable.Creator<Slide> {
        /**
         * The safe cast as? Int gives null when the stored value is null or is not an Int.
         */
        override fun createFromParcel(parcel: Parcel): Slide {
            return Slide(
                parcel.readValue(Int::class.java.classLoader) as? Int,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Slide?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: SlideCreator = SlideCreator()
    }
}
