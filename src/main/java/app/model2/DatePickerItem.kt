/*
 * Holds one date entry (week text, day text and Date) that data binding can observe and that can
 * travel through a Parcel. Its label is not a constructor property, so it is left out of equality
 * and parcelling and is rebuilt from day and week whenever an instance is created.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable
import app.data.DateLabel
import java.util.Date

data class DatePickerItem(
    val week: String? = null,
    val day: String? = null,
    val date: Date? = null
) : BaseObservable(), Parcelable {
    /** The day and week-day texts the date strip's cell binds (TextPairBinding reads item.label). */
    @JvmField val label = DateLabel(day, week)

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes week, day, then date; createFromParcel reads them back in this same order, so any
     * change here must be mirrored there.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(week)
        out.writeString(day)
        out.writeSerializable(date)
    }

    class DatePickerItemCreator: Parcelable.Creator<DatePickerItem> {
        override fun createFromParcel(parcel: Parcel): DatePickerItem {
            return DatePickerItem(
                parcel.readString(), parcel.readString(), parcel.readSerializable() as Date?
            )
        }

        override fun newArray(size: Int): Array<out DatePickerItem?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * when unparcelling; the work is delegated to a DatePickerItemCreator.
     */
    companion object CREATOR: Parcelable.Creator<DatePickerItem> by DatePickerItemCreator() {}
}
