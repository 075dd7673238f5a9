/*
 * A Room entity for a saved place, holding its coordinates, naming details, a list position and
 * switches for each alert kind and for selection. Most fields are var, so callers edit an instance
 * in place, while placeId, countryCode, isEnabled and canDelete stay fixed. The place crosses
 * component boundaries as a Parcel, with each Boolean stored as an Int.
 */
package app.media

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class Location(
    @PrimaryKey val placeId: String,
    var position: Int,
    var latitude: Double,
    var longitude: Double,
    var name: String,
    var postalCode: String,
    val countryCode: String,
    var state: String,
    var isNWSAlertOn: Boolean,
    var isLightningAlertOn: Boolean,
    var isPrecipitationAlertOn: Boolean,
    var isSelected: Boolean,
    val isEnabled: Boolean,
    val canDelete: Boolean
) : Parcelable {
    /**
     * Appends the state only when it is non-empty: name "Springfield" with state "IL" gives
     * "Springfield, IL", and with an empty state gives "Springfield".
     */
    fun getDisplayName(): String {
        return when (state.isEmpty()) {
            true -> name
            else -> "$name, $state"
        }
    }

    /**
     * The order here must match the named arguments in createFromParcel, which read the values
     * back in sequence; each Boolean is written as 1 or 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(placeId)
        out.writeInt(position)
        out.writeDouble(latitude)
        out.writeDouble(longitude)
        out.writeString(name)
        out.writeString(postalCode)
        out.writeString(countryCode)
        out.writeString(state)
        out.writeInt(if (isNWSAlertOn) 1 else 0)
        out.writeInt(if (isLightningAlertOn) 1 else 0)
        out.writeInt(if (isPrecipitationAlertOn) 1 else 0)
        out.writeInt(if (isSelected) 1 else 0)
        out.writeInt(if (isEnabled) 1 else 0)
        out.writeInt(if (canDelete) 1 else 0)
    }

    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR makes it the static creator field that Parcelable lookup
     * expects.
     */
    companion object CREATOR : Parcelable.Creator<Location> {
        override fun createFromParcel(parcel: Parcel): Location{
            return Location(
                placeId = parcel.readString()!!,
                position = parcel.readInt(),
                latitude = parcel.readDouble(),
                longitude = parcel.readDouble(),
                name = parcel.readString()!!,
                postalCode = parcel.readString()!!,
                countryCode = parcel.readString()!!,
                state = parcel.readString()!!,
                isNWSAlertOn = parcel.readInt() != 0,
                isLightningAlertOn = parcel.readInt() != 0,
                isPrecipitationAlertOn = parcel.readInt() != 0,
                isSelected = parcel.readInt() != 0,
                isEnabled = parcel.readInt() != 0,
                canDelete = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Location?> = arrayOfNulls(size)
    }
}
