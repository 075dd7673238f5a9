/*
 * Holds a date value and its display text, both read from JSON, and parcels them as two strings in
 * declared order. The creator reads them back in that same order, relying on Kotlin evaluating
 * constructor arguments left to right.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import json.JsonKey

class DateInfo(
    @JsonKey("date")
    val date: String?,

    @JsonKey("string")
    val displayString: String?,
) : Parcelable {

    /**
     * Both values start as null.
     */
    constructor() : this(
        null,
        null
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(date)
        out.writeString(displayString)
    }

    class DateInfoCreator : Parcelable.Creator<DateInfo> {
        override fun createFromParcel(parcel: Parcel): DateInfo {
            return DateInfo(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DateInfo?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DateInfo> = DateInfoCreator()
    }
}
