/*
 * Holds three nullable strings, each tagged with its JSON key, and moves them through Android
 * Parcels: writeToParcel writes link, label and uri in that order, and the CREATOR rebuilds an
 * Eyebrow from them.
 */
package app.model2

import json.JsonKey

import android.os.Parcel
import android.os.Parcelable

data class Eyebrow(
        @JsonKey("link")
        val link: String? = null,

        @JsonKey("label")
        val label: String? = null,

        @JsonKey("uri")
        val uri: String? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeString(link)
        out.writeString(label)
        out.writeString(uri)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Eyebrow> = EyebrowCreator()
    }

    class EyebrowCreator : Parcelable.Creator<Eyebrow> {
        override fun createFromParcel(parcel: Parcel): Eyebrow {
            // The parcel is read by position, so the argument order must match writeToParcel;
            // swapping two writes would silently swap the fields.
            return Eyebrow(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<Eyebrow?> {
            return arrayOfNulls(size)
        }
    }
}
