/*
 * Holds small and large image strings plus a caption and credit, all nullable and keyed for JSON,
 * and parcels them for Android. The writer and FeaturedImageCreator exchange the four strings
 * strictly by position.
 */
package app.model2

import json.JsonKey

import android.os.Parcel
import android.os.Parcelable

data class FeaturedImage(
        @JsonKey("small")
        val small: String? = null,

        @JsonKey("large")
        val large: String? = null,

        @JsonKey("caption")
        val caption: String? = null,

        @JsonKey("credit")
        val credit: String? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeString(small)
        out.writeString(large)
        out.writeString(caption)
        out.writeString(credit)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeaturedImage> = FeaturedImageCreator()
    }

    class FeaturedImageCreator : Parcelable.Creator<FeaturedImage> {
        override fun createFromParcel(parcel: Parcel): FeaturedImage {
            // The arguments follow the write order small, large, caption, credit; reordering
            // either side shifts values into the wrong fields.
            return FeaturedImage(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<FeaturedImage?> {
            return arrayOfNulls(size)
        }
    }
}
