/*
 * Pairs a text form and a Date for a live event's time, filled by Gson and passed as a Parcelable.
 * The parcel holds the date first and the text second, the reverse of the constructor's parameter
 * order.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

class LiveEventTime constructor(
    @SerializedName("string") private val text: String?,
    @SerializedName("date") private val date: Date?
) : Parcelable {

    /**
     * Named arguments are evaluated in the order written, so the date is read before the text,
     * matching writeToParcel even though the primary constructor declares text first.
     */
    private constructor(input: Parcel) : this(
        date = input.readSerializable() as Date?,
        text = input.readString()
    )

    override fun describeContents() = 0

    override fun toString() = "LiveEventTime(date=$date, string=$text)"

    override fun writeToParcel(output: Parcel, flags: Int) {
        // Date is Serializable, so it is stored through Java serialization; a null date is written
        // and read back as null.
        output.writeSerializable(date)
        output.writeString(text)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LiveEventTime) return false

        if (date != other.date) return false
        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        var result = date?.hashCode() ?: 0
        result = 31 * result + (text?.hashCode() ?: 0)
        return result
    }

    companion object CREATOR : Parcelable.Creator<LiveEventTime> {
        override fun createFromParcel(parcel: Parcel) = LiveEventTime(parcel)
        override fun newArray(size: Int) = arrayOfNulls<LiveEventTime>(size)
    }
}
