/*
 * Holds a single nullable uri string keyed for JSON and parcels it as an ArticleBase subtype.
 */
package app.model2

import json.JsonKey

import android.os.Parcel
import android.os.Parcelable

data class ScheduleKind(

        @JsonKey("uri")
        val uri: String? = null
) : ArticleBase() {

    override fun writeToParcel(out: Parcel, i: Int) {
        // The uri is the only value written, so createFromParcel reads exactly one string back.
        out.writeString(uri)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScheduleKind> = ScheduleKindCreator()
    }

    class ScheduleKindCreator : Parcelable.Creator<ScheduleKind> {
        override fun createFromParcel(parcel: Parcel): ScheduleKind {
            return ScheduleKind(parcel.readString())
        }

        override fun newArray(size: Int): Array<ScheduleKind?> {
            return arrayOfNulls(size)
        }
    }

}
